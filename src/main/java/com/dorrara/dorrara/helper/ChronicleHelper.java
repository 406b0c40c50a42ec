/*
 * Binds one chronicle entry into its views. It loads images with a placeholder fallback, plays the
 * entry's video, sets a tap handler on the text area and adds an author header. playVideo reads
 * the entry's stored local video path and falls back to a download; the download callback writes
 * the saved file path back onto the entry, so later calls play from disk. The helper keeps no
 * fields of its own, so each method works only on the views and entry passed in.
 */
package com.dorrara.dorrara.helper;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.dorrara.core.bean.chronicles.ChronicleEntry;
import com.dorrara.core.customview.FixedTextureVideoView;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.app.AppContext;
import com.dorrara.dorrara.common.callback.FileCallback;
import com.dorrara.dorrara.common.image.ImageLoader;
import com.dorrara.dorrara.common.manager.ActivityJumpManager;
import com.dorrara.dorrara.common.manager.AnalyticsTracker;
import com.dorrara.dorrara.databinding.ChroniclesTitleBinding;
import com.dorrara.dorrara.service.CommonService;
import com.dorrara.dorrara.utils.CommonUtils;
import com.dorrara.dorrara.utils.FileUtils;
import com.dorrara.dorrara.utils.UiUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Locale;

public class ChronicleHelper {

    /**
     * TextUtils.isEmpty treats null as empty, so a null or "" URL shows the default placeholder
     * drawable instead.
     */
    public final void loadImage(ImageView imageView, String imageUrl) {
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoader.getInstance().display(imageUrl, imageView);
        } else {
            ImageLoader.getInstance().displayResource(R.drawable.default_placeholder, imageView);
        }
    }

    public void playVideo(final FixedTextureVideoView videoView, final int videoWidth, final int videoHeight, final ChronicleEntry entry) {
        // A stored local path skips the network; otherwise the file is downloaded to a path built
        // by FileUtils from the video URL.
        if (!CommonUtils.isEmptyString(entry.getVideoLocalPath())) {
            startVideo(videoView, entry.getVideoLocalPath(), videoWidth, videoHeight);
        } else {
            final String path = FileUtils.getVideoPath(entry.getVideoUrl());
            CommonService.getInstance().downloadAsFile(entry.getVideoUrl(), path, new FileCallback() {
                @Override
                public void onReceived(File file) {
                    // If no file arrives, nothing is stored on the entry and the video view is
                    // left untouched.
                    if (file == null) {
                        return;
                    }
                    // Storing the path on the entry means the next playVideo for this entry takes
                    // the local branch.
                    entry.setVideoLocalPath(file.getPath());
                    startVideo(videoView, entry.getVideoLocalPath(), videoWidth, videoHeight);
                }
            });
        }
    }

    public void bindTextsView(final Context context, final ChronicleEntry entry, RelativeLayout relativeLayout, final ChronicleDotsView.TipActionListener actionListener) {
        RelativeLayout textsView = relativeLayout.findViewById(R.id.textsView);
        // Clears children left by an earlier bind of the same layout, so repeated binds do not
        // stack views.
        textsView.removeAllViews();

        textsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap is tracked even when no listener is given; the listener then gets the
                // entry's link type, link id and extra.
                AnalyticsTracker.getInstance().trackChronicleTap(entry.getId());
                if (actionListener != null) {
                    actionListener.onTipAction(entry.getLinkType(), entry.getLinkId(), entry.getExtra());
                }
            }
        });
    }

    public void addAuthorView(Context context, ChronicleEntry entry, RelativeLayout relativeLayout, LayoutInflater layoutInflater, ViewGroup container) {
        // A user id of 0 adds no header at all.
        if (entry.getUserId() == 0) {
            return;
        }
        // Inflated with attachToRoot false, so container only supplies layout params; the view is
        // added to relativeLayout instead.
        ChroniclesTitleBinding authorViewBinding = ChroniclesTitleBinding.inflate(layoutInflater, container, false);
        View containerView = authorViewBinding.getRoot();

        TextView typeView = containerView.findViewById(R.id.typeContainer).findViewById(R.id.type);
        String articleTitle = entry.getArticleTitle();
        // Prefers the article title; otherwise the label comes from the link type, e.g. link type
        // 7 yields the article label in upper case.
        String type = TextUtils.isEmpty(articleTitle) ? getChronicleTypeLabel(entry.getLinkType()) : articleTitle;
        Logger.d((Object) ("loadUserPortrait :     ---- ChronicleType :" + entry.getArticleTitle()  + ",  title:" + entry.getTitle()));
        UiUtils.setTextOrHide(typeView, type);

        UiUtils.setTextOrHide(containerView.findViewById(R.id.recipeName), entry.getTitle());

        ImageView authorProfileView = containerView.findViewById(R.id.authorProfile);
        // With neither name nor picture, the profile image is hidden and the header is added
        // without a name or click handler; the addView here is needed because of the early return.
        if (CommonUtils.isEmptyString(entry.getOwnerName()) && CommonUtils.isEmptyString(entry.getProfilePicUrl())) {
            authorProfileView.setVisibility(View.GONE);
            relativeLayout.addView(containerView);
            return;
        }
        TextView authorName = containerView.findViewById(R.id.authorName);
        authorName.setText(entry.getOwnerName());
        ImageLoader.getInstance().displayProfile(entry.getProfilePicUrl(), authorProfileView);

        authorProfileView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AnalyticsTracker.getInstance().trackChronicleProfile(entry.getId(), entry.getUserId());
                // The context is wrapped in a WeakReference before it is handed to the navigation
                // manager.
                ActivityJumpManager.getInstance().navigate(new WeakReference<Context>(context), "ChroniclesFragment",
                        "ProfileActivity", entry.getUserId(), entry.getId());
            }
        });
        relativeLayout.addView(containerView);
    }

    /**
     * Shows the view, points it at the local file and applies the given size before playback
     * starts.
     */
    private void startVideo(final FixedTextureVideoView videoView, String path, int videoWidth, int videoHeight) {
        videoView.setVisibility(View.VISIBLE);
        videoView.setVideoURI(Uri.parse(path));
        videoView.setVideoSize(videoWidth, videoHeight);
        videoView.invalidate();
        // Playback begins only once the media is prepared.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                videoView.start();
                videoView.requestFocus();
            }
        });

        // Starting again on completion makes the video loop.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                videoView.start();
                videoView.requestFocus();
            }
        });

        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                videoView.setVisibility(View.GONE);
                return true;
            }
        });
    }

    /**
     * Maps link type 2 to recipe, 1 to wiki and 7 to article; any other value also gets the recipe
     * label, and every label is upper-cased with the default locale.
     */
    private String getChronicleTypeLabel(int type) {
        String result;
        switch (type) {
            case 2:
                result = AppContext.getInstance().getContext().getString(R.string.chronicles_type_recipe).toUpperCase(Locale.getDefault());
                break;
            case 1:
                result = AppContext.getInstance().getContext().getString(R.string.chronicles_type_wiki).toUpperCase(Locale.getDefault());
                break;
            case 7:
                result = AppContext.getInstance().getContext().getString(R.string.chronicles_type_article).toUpperCase(Locale.getDefault());
                break;
            default:
                result = AppContext.getInstance().getContext().getString(R.string.chronicles_type_recipe).toUpperCase(Locale.getDefault());
                break;
        }
        return result;
    }
}

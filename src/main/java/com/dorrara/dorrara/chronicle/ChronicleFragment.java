/*
 * Shows one chronicle page: it looks up an entry in ChronicleStorage by the chroniclesIndex
 * argument, loads its cover image and, when memory allows and the entry has one, a video sized to
 * the area between the toolbar and the bottom bar. Texts, dots and the author portrait are bound
 * in a posted task after the view is created, all sharing one tip listener that turns tip actions
 * into screen launches. Video playback follows the lifecycle and the user-visible hint, pausing
 * when the page is hidden and restarting when it is shown while the fragment is resumed.
 */
package com.dorrara.dorrara.chronicle;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.orhanobut.logger.Logger;
import com.dorrara.core.bean.chronicles.ChronicleEntry;
import com.dorrara.core.customview.FixedTextureVideoView;
import com.dorrara.core.router.ActivityRouter;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.activity.ArticleActivity;
import com.dorrara.dorrara.activity.PreviewActivity;
import com.dorrara.dorrara.activity.SearchRecipeActivity;
import com.dorrara.dorrara.activity.WikiActivity;
import com.dorrara.dorrara.helper.ChronicleDotsView;
import com.dorrara.dorrara.helper.ChronicleHelper;
import com.dorrara.dorrara.recipe.ChildFragmentManagerResetFragment;
import com.dorrara.dorrara.utils.MemoryUtils;

public class ChronicleFragment extends ChildFragmentManagerResetFragment {

    /**
     * Passed on to the dots view; the field is read when the posted binding runs, so setCallback
     * must be called before then to take effect.
     */
    public interface ChronicleCallback {

        void onEntryChanged();
    }

    private RelativeLayout rootView;
    private ChronicleHelper mediaHelper;
    private ChronicleDotsView viewHelper;
    private ChronicleEntry entry;
    private ImageView imageView;
    private FixedTextureVideoView videoView;
    private ChronicleDotsView.TipActionListener clickListener;
    private LayoutInflater inflater;
    private ViewGroup container;
    private ChronicleCallback callback;

    /**
     * Set only once setupVideo has run; while it is false, onPause and onResume leave videoView
     * alone.
     */
    private boolean videoEnabled = false;

    public ChronicleFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mediaHelper = new ChronicleHelper();
        viewHelper = new ChronicleDotsView();
        // Maps tip action types to destinations: 1 wiki, 2 preview, 3 and 7 article, each with
        // targetId as id; 4 a recipe search with optionData[0] as title and keyword; 5 and 6 open
        // optionData[0] as a URL. Other types, or a detached fragment, do nothing.
        clickListener = new ChronicleDotsView.TipActionListener() {
            @Override
            public void onTipAction(int actionType, int targetId, String... optionData) {
                if (getActivity() != null && isAdded()) {
                    switch (actionType) {
                        case 1:
                            ActivityRouter.create().putIntentIntegerExtra("id", targetId)
                                    .setTargetClass(WikiActivity.class)
                                    .launch(getActivity());
                            break;
                        case 2:
                            ActivityRouter.create().putIntentIntegerExtra("id", targetId)
                                    .setTargetClass(PreviewActivity.class)
                                    .launch(getActivity());
                            break;
                        case 4:
                            // Actions 4, 5 and 6 need a string payload and are ignored without
                            // one.
                            if (optionData.length > 0) {
                                ActivityRouter.create().putIntentExtra("title", optionData[0])
                                        .putIntentExtra("search_keyword", optionData[0])
                                        .putIntentIntegerExtra("type", 1)
                                        .setTargetClass(SearchRecipeActivity.class)
                                        .launch(getActivity());
                            }
                            break;
                        case 5:
                        case 6:
                            if (optionData.length > 0) {
                                ActivityRouter.create().openUrl(getActivity(), optionData[0]);
                            }
                            break;
                        case 3:
                        case 7:
                            ActivityRouter.create().putIntentIntegerExtra("id", targetId)
                                    .setTargetClass(ArticleActivity.class)
                                    .launch(getActivity());
                            break;
                    }
                }
            }
        };
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = (RelativeLayout) inflater.inflate(R.layout.element_chronicles, container, false);
        // Kept for the posted task in bindEntry, which runs after onCreateView has returned.
        this.inflater = inflater;
        this.container = container;
        if (getActivity() != null && isAdded()) {
            bindEntry();
        }
        return rootView;
    }

    public void bindEntry() {
        // The storage index comes from the arguments; a missing key reads as 0, the first slot.
        int chroniclesIndex = getArguments().getInt("chroniclesIndex");
        entry = ChronicleStorage.INSTANCE.getChronicleEntry(chroniclesIndex);
        imageView = (ImageView) rootView.findViewById(R.id.chroniclesImage);
        mediaHelper.loadImage(imageView, entry.getCoverPicUrl());
        // On low memory the video is skipped and only the cover image is shown.
        if (!MemoryUtils.isOnLowMemory2() && entry.hasVideo()) {
            setupVideo(entry);
        }
        // Posting defers the rest of the binding until after the view is returned; the fragment
        // may have lost its activity by then, so that is checked again.
        rootView.post(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null) {
                    bindCardActions(entry);
                    renderRecipeView(entry, inflater, container);
                    bindPortraitView(entry, inflater, container);
                } else {
                    Logger.d((Object) "ACTIVITY WAS NULL IN CHRONICLES FRAGMENT!");
                    new Exception().printStackTrace();
                }
            }
        });
    }

    public void setCallback(ChronicleCallback chronicleCallback) {
        callback = chronicleCallback;
    }

    public static ChronicleFragment newInstance(Bundle args) {
        ChronicleFragment fragment = new ChronicleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void setupVideo(ChronicleEntry entry) {
        videoView = (FixedTextureVideoView) rootView.findViewById(R.id.videoView);
        int windowWidth;
        int windowHeight;

        // Width and height are those of the activity's content view at the moment this runs.
        final View window = getActivity().getWindow().findViewById(android.R.id.content);
        windowWidth = window.getWidth();
        windowHeight = window.getHeight();

        // The usable height excludes the toolbar and bottom bar; for example a 1920 px content
        // view with a 168 px toolbar and a 147 px bar leaves 1605 px.
        windowHeight -= getActivity().getResources().getDimensionPixelSize(R.dimen.toolbar_size);
        windowHeight -= getActivity().getResources().getDimensionPixelSize(R.dimen.nav_bottom_bar_height);

        mediaHelper.playVideo(videoView, windowWidth, windowHeight, entry);
        videoEnabled = true;
    }

    private void renderRecipeView(ChronicleEntry entry, LayoutInflater inflater, ViewGroup container) {
        viewHelper.showDots(getContext(), entry, rootView, inflater, container, callback, clickListener);
    }

    private void bindCardActions(ChronicleEntry entry) {
        mediaHelper.bindTextsView(getActivity(), entry, rootView, clickListener);
    }

    private void bindPortraitView(ChronicleEntry entry, LayoutInflater inflater, ViewGroup container) {
        RelativeLayout portraitView = (RelativeLayout) rootView.findViewById(R.id.userPortraitView);
        // Clearing first keeps repeated binding from stacking author views.
        portraitView.removeAllViews();
        mediaHelper.addAuthorView(getActivity(), entry, portraitView, inflater, container);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoEnabled) {
            if (videoView != null && videoView.getVisibility() == View.VISIBLE) {
                if (videoView.canPause() && videoView.isPlaying()) {
                    videoView.pause();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Playback restarts only when this page is the one the user sees, so off-screen pages in a
        // pager stay paused.
        if (videoEnabled && getUserVisibleHint()) {
            if (videoView != null && videoView.getVisibility() == View.VISIBLE) {
                videoView.start();
                videoView.requestFocus();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Calls the lifecycle methods directly so that becoming visible while resumed starts the
        // video and becoming hidden pauses it.
        if (isVisibleToUser && isResumed()) {
            onResume();
        }

        if (!isVisibleToUser) {
            onPause();
        }
    }
}

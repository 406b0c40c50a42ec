/*
 * A GSY video player view that uses its own layout, whose thumbnail ImageView shows a cover image
 * loaded with Glide. loadCover stores the url and placeholder. startWindowFullscreen can then load
 * the same cover into the fullscreen player that the base class creates.
 */
package com.dorrara.dorrara.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.dorrara.dorrara.R;

public class SampleCoverVideo extends StandardGSYVideoPlayer {

    private ImageView coverImage;
    private String coverUrl;
    int placeholderResId;
    public SampleCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        coverImage = (ImageView) findViewById(R.id.thumbImage);
        if (mThumbImageViewLayout != null &&
                (mCurrentState == -1
                        || mCurrentState == 0
                        || mCurrentState == 7)) {
            mThumbImageViewLayout.setVisibility(VISIBLE);
        }
    }

    public void loadCover(String url,int placeholderResId){
        this.coverUrl = url;
        this.placeholderResId = placeholderResId;
        // The application context keeps the request independent of an activity. frame takes
        // microseconds, so 1000000L asks for the frame at one second when the url is a video. The
        // placeholder also serves as the error image.
        Glide.with(getContext().getApplicationContext()).applyDefaultRequestOptions(new RequestOptions()
                .frame(1000000L).centerCrop().error(placeholderResId).placeholder(placeholderResId)).load(url).into(coverImage);
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        GSYBaseVideoPlayer gsyBaseVideoPlayer = super.startWindowFullscreen(context, actionBar, statusBar);
        // The fullscreen player is cast to this class so it can receive the stored cover.
        // Exceptions from loadCover are swallowed, so fullscreen still returns the player.
        SampleCoverVideo sampleCoverVideo = (SampleCoverVideo) gsyBaseVideoPlayer;
        try {
            sampleCoverVideo.loadCover(coverUrl, placeholderResId);
        } catch (Exception e) {}
        return gsyBaseVideoPlayer;
    }


    @Override
    public int getLayoutId() {
        return R.layout.video_layout_cover;
    }
}

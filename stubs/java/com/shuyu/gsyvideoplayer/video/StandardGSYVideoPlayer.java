package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/**
 * Stand-in for StandardGSYVideoPlayer of GSYVideoPlayer (not served by any registry). Without a
 * layout of its own it is the bare video surface; subclasses bring their layout through
 * getLayoutId (see GSYBaseVideoPlayer for the view ids it uses).
 */
public class StandardGSYVideoPlayer extends GSYBaseVideoPlayer {

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return 0;
    }
}

package com.shuyu.gsyvideoplayer.listener;

/**
 * Stand-in for GSYSampleCallBack of GSYVideoPlayer (not served by any registry): the player's
 * events, each with an empty default so that subclasses override only what they need. The
 * objects are extra values the real player passes along; this one passes none.
 */
public class GSYSampleCallBack {

    public void onClickStartIcon(String url, Object... objects) {
    }

    public void onStartPrepared(String url, Object... objects) {
    }

    public void onPrepared(String url, Object... objects) {
    }

    public void onAutoComplete(String url, Object... objects) {
    }

    public void onEnterFullscreen(String url, Object... objects) {
    }

    public void onQuitFullscreen(String url, Object... objects) {
    }
}

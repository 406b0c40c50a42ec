package com.youku.cloud.player;

import com.youku.cloud.module.PlayerErrorInfo;

/**
 * Stand-in for PlayerListener of the Youku cloud player SDK (not served by any registry): player
 * events, each with an empty default so that subclasses override only what they need.
 */
public class PlayerListener {

    public void onComplete() {
    }

    public void onError(int code, PlayerErrorInfo info) {
    }

    public void OnCurrentPositionChanged(int msec) {
    }

    public void onVideoNeedPassword(int code) {
    }

    public void onVideoSizeChanged(int width, int height) {
    }
}

package com.shuyu.gsyvideoplayer;

import android.media.MediaPlayer;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/**
 * Stand-in for GSYVideoManager of GSYVideoPlayer (not served by any registry): one video plays at
 * a time, and this is where the screens pause, resume, release and mute it.
 */
public class GSYVideoManager {

    private static final GSYVideoManager INSTANCE = new GSYVideoManager();

    private GSYBaseVideoPlayer listener;
    private MediaPlayer mediaPlayer;
    private boolean needMute;

    private GSYVideoManager() {
    }

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    public static void onPause() {
        if (INSTANCE.listener != null) {
            INSTANCE.listener.onVideoPause();
        }
    }

    public static void onResume() {
        if (INSTANCE.listener != null) {
            INSTANCE.listener.onVideoResume();
        }
    }

    public static void releaseAllVideos() {
        if (INSTANCE.listener != null) {
            INSTANCE.listener.release();
        }
    }

    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
        applyMute();
    }

    /** Used by the players: player becomes the one that plays, and the one before stops. */
    public void setListener(GSYBaseVideoPlayer player) {
        if (listener != null && listener != player) {
            listener.release();
        }
        listener = player;
        mediaPlayer = null;
    }

    /** Used by the players: the playing player's media is ready (null once released). */
    public void setMediaPlayer(GSYBaseVideoPlayer player, MediaPlayer mediaPlayer) {
        if (player == listener) {
            this.mediaPlayer = mediaPlayer;
            applyMute();
        }
    }

    private void applyMute() {
        if (mediaPlayer != null) {
            float volume = needMute ? 0f : 1f;
            mediaPlayer.setVolume(volume, volume);
        }
    }
}

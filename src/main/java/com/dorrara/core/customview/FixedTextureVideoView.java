/*
 * Plays a single video URI onto a Surface built from this view's SurfaceTexture. Both setVideoURI
 * and onSurfaceTextureAvailable call openVideo, which only proceeds once the uri and the surface
 * both exist, so they can come in either order. openVideo releases any old player, builds a new
 * MediaPlayer, forwards its callbacks to the listeners set here and prepares asynchronously. The
 * prepared flag gates start, pause and isPlaying, while startWhenPrepared carries a start request
 * made too early into the prepared callback. Destroying the surface releases player and surface,
 * and resume rebuilds the player.
 */
package com.dorrara.core.customview;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;

import java.io.IOException;

/**
 * Video view drawn on a TextureView, so it scrolls, fades and overlaps like any other view. The
 * size it shows the video at is fixed from outside (setFixedSize), otherwise it lays out as the
 * layout says. Plays one URI with a MediaPlayer and reports to the usual MediaPlayer listeners.
 */
public class FixedTextureVideoView extends TextureView implements TextureView.SurfaceTextureListener {
    private static final String TAG = "FixedTextureVideoView";

    private Uri uri;
    private MediaPlayer mediaPlayer;
    private Surface surface;
    /**
     * True only between the prepared callback and the next release; pause and isPlaying are only
     * called on the player while it is set.
     */
    private boolean prepared;
    /**
     * A pending start: set when start or resume comes before preparation, cleared by setVideoURI
     * and pause, read in the prepared callback.
     */
    private boolean startWhenPrepared;
    private int fixedWidth;
    private int fixedHeight;

    private MediaPlayer.OnPreparedListener onPreparedListener;
    private MediaPlayer.OnCompletionListener onCompletionListener;
    private MediaPlayer.OnErrorListener onErrorListener;
    private MediaPlayer.OnInfoListener onInfoListener;

    public FixedTextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    /** Width and height in pixels the view takes; 0 leaves the size to the layout. */
    public void setFixedSize(int width, int height) {
        fixedWidth = width;
        fixedHeight = height;
        requestLayout();
    }

    /** The area the video is shown in, as setFixedSize. */
    public void setVideoSize(int width, int height) {
        setFixedSize(width, height);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both sizes must be positive; a 0 in either, e.g. setFixedSize(640, 0), falls back to the
        // normal measure from the layout params.
        if (fixedWidth > 0 && fixedHeight > 0) {
            setMeasuredDimension(fixedWidth, fixedHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setVideoURI(Uri uri) {
        this.uri = uri;
        // A new URI does not auto-play: any pending start from the previous video is dropped, so
        // callers call start after this.
        startWhenPrepared = false;
        openVideo();
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnInfoListener(MediaPlayer.OnInfoListener listener) {
        onInfoListener = listener;
    }

    public void start() {
        if (mediaPlayer != null && prepared) {
            mediaPlayer.start();
        } else {
            // Not ready yet: the request is kept so the prepared callback starts playback.
            startWhenPrepared = true;
        }
    }

    public void pause() {
        // Cleared first so a pause before preparation also cancels an earlier start request.
        startWhenPrepared = false;
        if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    /** Continues after pause, or reopens the video if its surface was lost meanwhile. */
    public void resume() {
        // The player is null before the first open or after the surface was destroyed; openVideo
        // waits for a surface if none exists, and the flag starts playback once prepared.
        if (mediaPlayer == null) {
            startWhenPrepared = true;
            openVideo();
        } else {
            start();
        }
    }

    public boolean isPlaying() {
        return mediaPlayer != null && prepared && mediaPlayer.isPlaying();
    }

    public boolean canPause() {
        return mediaPlayer != null && prepared;
    }

    private void openVideo() {
        if (uri == null || surface == null) {
            // Opened once the surface is available.
            return;
        }
        // Drops any earlier player and resets prepared, so the view holds at most one player.
        release();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(mp -> {
            prepared = true;
            if (onPreparedListener != null) onPreparedListener.onPrepared(mp);
            // The isPlaying check avoids starting again when the outside listener already started
            // the player.
            if (startWhenPrepared && !mp.isPlaying()) mp.start();
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            if (onCompletionListener != null) onCompletionListener.onCompletion(mp);
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            Log.e(TAG, "error " + what + "/" + extra + " for " + uri);
            // Returning false, as when no listener is set, makes MediaPlayer go on to call the
            // completion listener.
            return onErrorListener != null && onErrorListener.onError(mp, what, extra);
        });
        mediaPlayer.setOnInfoListener((mp, what, extra) ->
                onInfoListener != null && onInfoListener.onInfo(mp, what, extra));
        try {
            mediaPlayer.setDataSource(getContext(), uri);
            mediaPlayer.setSurface(surface);
            mediaPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "cannot open " + uri + ": " + e);
            if (onErrorListener != null) {
                onErrorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
        }
    }

    private void release() {
        prepared = false;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        openVideo();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        release();
        if (surface != null) {
            surface.release();
            surface = null;
        }
        // Returning true lets TextureView release the SurfaceTexture, since the player and surface
        // built on it are already released above.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}

package com.youku.cloud.player;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.youku.cloud.module.PlayerErrorInfo;

/**
 * Stand-in for YoukuPlayerView of the Youku cloud player SDK (not served by any registry). The
 * Youku player service is not part of this build, so the view stays black and every play request
 * ends in PlayerListener.onError with ERROR_NOT_AVAILABLE.
 */
public class YoukuPlayerView extends FrameLayout {

    /** Error code reported for every video: no Youku player in this build. */
    private static final int ERROR_NOT_AVAILABLE = -1;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private PlayerListener playerListener;

    public YoukuPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    /** The real player follows the activity's lifecycle and orientation; this one has neither. */
    public void attachActivity(Activity activity) {
    }

    public void setPreferVideoDefinition(VideoDefinition definition) {
    }

    public void setPlayerListener(PlayerListener listener) {
        this.playerListener = listener;
    }

    /** The view has no controls, so the back and full-screen buttons are never shown. */
    public void setShowBackBtn(boolean show) {
    }

    public void setShowFullBtn(boolean show) {
    }

    public void setUseOrientation(boolean use) {
    }

    public void goFullScreen() {
        if (getLayoutParams() != null) {
            getLayoutParams().width = LayoutParams.MATCH_PARENT;
            getLayoutParams().height = LayoutParams.MATCH_PARENT;
            requestLayout();
        }
    }

    public void hideSystemUI() {
        setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public void playYoukuVideo(final String vid) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (playerListener != null) {
                    playerListener.onError(ERROR_NOT_AVAILABLE,
                            new PlayerErrorInfo(ERROR_NOT_AVAILABLE, "Youku player not available: " + vid));
                }
            }
        });
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        mainHandler.removeCallbacksAndMessages(null);
    }
}

package com.shuyu.gsyvideoplayer.video.base;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

import java.io.File;
import java.util.Map;

/**
 * Stand-in for GSYBaseVideoPlayer of GSYVideoPlayer (not served by any registry): a small player
 * view over android.widget.VideoView. The layout of getLayoutId() is inflated into it; these ids
 * in that layout (GSYVideoPlayer's own names) are used when present: "surface_container" holds
 * the video, "thumb" is the cover shown while no video is on screen, "start" starts or pauses,
 * "fullscreen" enters and leaves full screen.
 */
public abstract class GSYBaseVideoPlayer extends FrameLayout {

    // Player states, with GSYVideoPlayer's numbers (subclasses test them).
    protected static final int CURRENT_STATE_NONE = -1;
    protected static final int CURRENT_STATE_NORMAL = 0;
    protected static final int CURRENT_STATE_PREPAREING = 1;
    protected static final int CURRENT_STATE_PLAYING = 2;
    protected static final int CURRENT_STATE_PAUSE = 5;
    protected static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    protected static final int CURRENT_STATE_ERROR = 7;

    protected int mCurrentState = CURRENT_STATE_NONE;
    protected View mThumbImageViewLayout;

    private VideoView videoView;
    private String url;
    private Map<String, String> headers;
    private boolean looping;
    private GSYSampleCallBack callBack;
    /** Where to continue once the media is prepared (after switching to or from full screen). */
    private int resumePosition;
    private GSYBaseVideoPlayer fullPlayer;
    private GSYBaseVideoPlayer smallPlayer;
    private boolean hidStatusBar;
    private boolean hidActionBar;

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /** The layout with the player's controls and cover; 0 for none. */
    public abstract int getLayoutId();

    protected void init(Context context) {
        if (getLayoutId() != 0) {
            LayoutInflater.from(context).inflate(getLayoutId(), this);
        }
        videoView = new VideoView(context);
        View surface = findByName("surface_container");
        ViewGroup videoParent = surface instanceof ViewGroup ? (ViewGroup) surface : this;
        videoParent.addView(videoView, 0, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mThumbImageViewLayout = findByName("thumb");
        View start = findByName("start");
        if (start != null) {
            start.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickStart();
                }
            });
        }
        View fullscreen = findByName("fullscreen");
        if (fullscreen != null) {
            fullscreen.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (smallPlayer != null) {
                        quitFullscreen();
                    } else {
                        startWindowFullscreen(getContext(), true, true);
                    }
                }
            });
        }

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setLooping(looping);
                GSYVideoManager.instance().setMediaPlayer(GSYBaseVideoPlayer.this, mp);
                if (resumePosition > 0) {
                    videoView.seekTo(resumePosition);
                    resumePosition = 0;
                }
                setState(CURRENT_STATE_PLAYING);
                if (callBack != null) {
                    callBack.onPrepared(url);
                }
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                setState(CURRENT_STATE_AUTO_COMPLETE);
                if (callBack != null) {
                    callBack.onAutoComplete(url);
                }
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                GSYVideoManager.instance().setMediaPlayer(GSYBaseVideoPlayer.this, null);
                setState(CURRENT_STATE_ERROR);
                // Handled: no error dialog from VideoView.
                return true;
            }
        });
    }

    /** A view of the layout by its id name, or null (ids come from the app's resources). */
    private View findByName(String idName) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        return id == 0 ? null : findViewById(id);
    }

    private void setState(int state) {
        mCurrentState = state;
        if (mThumbImageViewLayout != null) {
            boolean videoShown = state == CURRENT_STATE_PLAYING || state == CURRENT_STATE_PAUSE;
            mThumbImageViewLayout.setVisibility(videoShown ? INVISIBLE : VISIBLE);
        }
    }

    /** A tag and row for list playback; only one video plays at a time anyway (GSYVideoManager). */
    public void setPlayTag(String playTag) {
    }

    public void setPlayPosition(int playPosition) {
    }

    /**
     * Audio focus is left to VideoView, which does not stop on losing it, so this player behaves
     * as with false.
     */
    public void setReleaseWhenLossAudio(boolean releaseWhenLossAudio) {
    }

    public void setVideoAllCallBack(GSYSampleCallBack callBack) {
        this.callBack = callBack;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    /** The player on screen: the full-screen copy while there is one. */
    public GSYBaseVideoPlayer getCurrentPlayer() {
        return fullPlayer != null ? fullPlayer : this;
    }

    /** Preparing, playing or paused. */
    public boolean isInPlayingState() {
        return mCurrentState == CURRENT_STATE_PREPAREING || mCurrentState == CURRENT_STATE_PLAYING
                || mCurrentState == CURRENT_STATE_PAUSE;
    }

    /**
     * Sets the video without loading it. VideoView streams the URL, so the cache arguments have no
     * effect, and there is no title view.
     */
    public boolean setUpLazy(String url, boolean cacheWithPlay, File cachePath,
                             Map<String, String> mapHeadData, String title) {
        this.url = url;
        this.headers = mapHeadData;
        setState(CURRENT_STATE_NORMAL);
        return true;
    }

    public void startPlayLogic() {
        if (url == null) {
            return;
        }
        GSYVideoManager.instance().setListener(this);
        if (callBack != null) {
            callBack.onStartPrepared(url);
        }
        setState(CURRENT_STATE_PREPAREING);
        videoView.setVideoURI(Uri.parse(url), headers);
        videoView.start();
    }

    private void clickStart() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            onVideoPause();
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            onVideoResume();
        } else if (mCurrentState != CURRENT_STATE_PREPAREING) {
            if (callBack != null) {
                callBack.onClickStartIcon(url);
            }
            startPlayLogic();
        }
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            videoView.pause();
            setState(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            videoView.start();
            setState(CURRENT_STATE_PLAYING);
        }
    }

    /** Stops the video and frees the media player; the video stays set for another start. */
    public void release() {
        GSYVideoManager.instance().setMediaPlayer(this, null);
        videoView.stopPlayback();
        setState(url != null ? CURRENT_STATE_NORMAL : CURRENT_STATE_NONE);
    }

    /**
     * Continues the video in a new player of the same class laid over the whole activity. True
     * actionBar / statusBar hide the activity's action bar / status bar meanwhile.
     */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = activityOf(context);
        GSYBaseVideoPlayer full;
        try {
            full = getClass().getConstructor(Context.class, AttributeSet.class).newInstance(activity, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("A player needs a (Context, AttributeSet) constructor", e);
        }
        full.setBackgroundColor(Color.BLACK);
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        content.addView(full, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (statusBar) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (actionBar) {
            setActionBarShown(activity, false);
        }
        full.hidStatusBar = statusBar;
        full.hidActionBar = actionBar;
        full.smallPlayer = this;
        fullPlayer = full;
        full.url = url;
        full.headers = headers;
        full.looping = looping;
        full.callBack = callBack;
        full.setState(CURRENT_STATE_NORMAL);

        handOver(full);
        if (callBack != null) {
            callBack.onEnterFullscreen(url);
        }
        return full;
    }

    /** On the full-screen copy: back to the player it came from. */
    private void quitFullscreen() {
        GSYBaseVideoPlayer small = smallPlayer;
        Activity activity = activityOf(getContext());
        if (hidStatusBar) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (hidActionBar) {
            setActionBarShown(activity, true);
        }
        handOver(small);
        ((ViewGroup) getParent()).removeView(this);
        small.fullPlayer = null;
        smallPlayer = null;
        if (callBack != null) {
            callBack.onQuitFullscreen(url);
        }
    }

    /** Stops here and, if a video was running, continues it in other from the same position. */
    private void handOver(GSYBaseVideoPlayer other) {
        boolean wasRunning = isInPlayingState();
        int position = videoView.getCurrentPosition();
        release();
        if (wasRunning) {
            other.resumePosition = position;
            other.startPlayLogic();
        }
    }

    private static void setActionBarShown(Activity activity, boolean shown) {
        if (activity instanceof AppCompatActivity) {
            android.support.v7.app.ActionBar bar = ((AppCompatActivity) activity).getSupportActionBar();
            if (bar != null) {
                if (shown) bar.show(); else bar.hide();
            }
        } else {
            ActionBar bar = activity.getActionBar();
            if (bar != null) {
                if (shown) bar.show(); else bar.hide();
            }
        }
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        throw new IllegalStateException("The player is not in an activity");
    }
}

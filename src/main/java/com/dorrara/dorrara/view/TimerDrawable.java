/*
 * Draws a circular countdown ring as the background of a timer view and drives the countdown
 * behind it. The constructor installs the drawable on the view and wires the tap and cancel
 * clicks. `lock()` marks the timer as tapped and unpauses it, which starts a once-a-second
 * `java.util.Timer` task. Each tick is posted to the view's thread, and `advance` adds the time
 * there until `duration` is reached, when the finish listener fires and `stop()` shuts the timer
 * down. `draw` reads `elapsed` and `duration` on every frame and keeps invalidating itself, so
 * progress appears without `advance` asking for a redraw.
 */
package com.dorrara.dorrara.view;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.app.AppContext;
import com.dorrara.dorrara.common.theme.ThemeManager;
import com.dorrara.dorrara.data.theme.Theme;
import com.dorrara.dorrara.utils.ResourceUtils;
import com.dorrara.dorrara.utils.TimeUtils;
import com.dorrara.dorrara.view.fonts.TypefacePool;

import java.util.Timer;
import java.util.TimerTask;

public class TimerDrawable extends Drawable {

    // The duration of the timer in milliseconds
    public float duration;

    // The time that has elapsed since the timer started
    public float elapsed;

    // Whether the play button is showing; ticking is paused while it is
    private boolean playing;

    /**
     * Set once `advance` reaches `duration`; after that `canRun()` is false and the ring's dot is
     * no longer drawn.
     */
    private boolean completed;

    // Whether the user has tapped to start the timer yet
    private boolean tapped;

    // Where the user must tap in order to start the timer
    private View clickView;
    /**
     * View used for finding the play and cancel children, for posting ticks to its thread and for
     * the finish animation.
     */
    private View rootView;

    // Cancel button, shown while the timer is paused
    private View cancelView;

    // Internal metrics for computing display
    private Paint paint;
    /**
     * Ring rectangle, reused on every draw: the drawable's bounds inset by 8dp on each side.
     */
    private RectF bounds;

    public interface TapListener {
        void onTap();
    }

    public interface TimerActionListener {
        void onFinish();
        void onCancel();
    }

    // Notified when the user taps the timer
    private TapListener tapListener;

    /**
     * Cleared right after `onFinish()`, so finishing is reported at most once.
     */
    private TimerActionListener actionListener;

    /**
     * When true, `canRun()` returns false whatever the other flags are.
     */
    private boolean cancelled;

    /**
     * A `java.util.Timer` runs its tasks on its own background thread, which is why `tick()` hands
     * the work back to the view.
     */
    private Timer timer = new Timer();

    /**
     * Created at most once, on the first unpause, so later pause/resume cycles reuse the same
     * schedule and `tick()` skips the paused periods.
     */
    private TimerTask task;

    /**
     * `v` must contain children with ids `timerCancel` and `timerPlay`, and `l` is called on every
     * click without a null check. The timer starts untapped and paused, so `setPlaying(true)` only
     * records the flag.
     */
    public TimerDrawable(View v, float duration, TapListener l) {
        super();
        rootView = v;
        this.duration = duration;
        tapListener = l;

        paint = new Paint();
        bounds = new RectF();

        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);

        elapsed = 0;
        invalidateSelf();

        tapped = false;
        setPlaying(true);
        completed = false;

        clickView = v;
        clickView.setBackground(this);

        clickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tapListener.onTap();
            }
        });

        cancelView = v.findViewById(R.id.timerCancel);
        cancelView.setOnTouchListener(new TouchFeedbackListener());
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onCancel();
                }
            }
        });
    }

    public void lock() {
        tapped = true;
        setPlaying(false);
        clickView.setOnTouchListener(new TouchFeedbackListener());
    }

    public boolean isCompleted() {
        return completed;
    }

    public boolean isPlaying() {
        return playing;
    }

    /**
     * True only when the timer has been tapped, has not completed and has not been cancelled. For
     * example, it is false before `lock()` and also after the finish.
     */
    public boolean canRun() {
        if (cancelled) {
            return !cancelled;
        }
        boolean tapped = isTapped();
        boolean completed = isCompleted();
        return !(!tapped || completed);
    }

    /**
     * `playing == true` means paused, with the play button shown. The flag is always stored, but
     * the views and the schedule change only while `canRun()` holds. Unpausing hides the play and
     * cancel buttons and, the first time, schedules `tick()` every 1000 ms after a first delay of
     * 1000 ms.
     */
    public void setPlaying(boolean playing) {
        this.playing = playing;
        if (!canRun()) {
            return;
        }
        View playView = rootView.findViewById(R.id.timerPlay);
        if (playing) {
            if (isTapped()) {
                playView.setVisibility(View.VISIBLE);
                cancelView.setVisibility(View.VISIBLE);
            }
        } else if (!isCompleted()) {
            playView.setVisibility(View.INVISIBLE);
            cancelView.setVisibility(View.INVISIBLE);
            if (task == null) {
                task = new TimerTask() {
                    @Override
                    public void run() {
                        tick();
                    }
                };
                timer.scheduleAtFixedRate(task, 1000, 1000);
            }
        }
    }

    /**
     * Runs on the timer thread. A tick that arrives while paused is dropped; otherwise exactly
     * 1000 ms is added on the view's thread.
     */
    public void tick() {
        if (isPlaying()) {
            return;
        }
        rootView.post(new Runnable() {
            @Override
            public void run() {
                advance(1000);
            }
        });
    }

    /**
     * `setPlaying(true)` comes first so the flag blocks any tick already in flight. The `Timer`
     * itself is then cancelled, and its thread ends.
     */
    public void stop() {
        setPlaying(true);
        if (task != null) {
            task.cancel();
        }
        timer.cancel();
    }

    public boolean isTapped() {
        return tapped;
    }

    /**
     * Adds `t` ms only while running. When `elapsed` reaches `duration` with a listener set, the
     * view pulses, `onFinish` runs and the timer stops. With `duration` 5000, five ticks reach
     * 5000 and finish. If the animation resource is missing, the exception is printed and the
     * timer keeps running.
     */
    public void advance(float t) {
        if(!canRun()||!isTapped()) {
            return;
        }

        elapsed += t;

        if (elapsed >= duration) {
            if (actionListener != null) {
                try {
                    Animation pulse = AnimationUtils.loadAnimation(AppContext.getInstance().getContext(), R.anim.pulse_step_timer);
                    rootView.startAnimation(pulse);
                    actionListener.onFinish();
                    actionListener = null;
                    completed = true;
                    stop();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }
        } else if (playing) {

        }
    }

    /**
     * Draws in four passes: a dim full ring, the elapsed arc, a dot at the arc's leading end and
     * the remaining-time text.
     */
    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        Rect vBounds = this.getBounds();

        final int padding = ResourceUtils.dipResourceToPx(8);
        bounds.set(
                vBounds.left + padding,
                vBounds.top + padding,
                vBounds.right - padding,
                vBounds.bottom - padding
        );

        // For example, 30000 ms elapsed of 60000 gives a progress of 0.5 and a 180° arc, drawn
        // clockwise from the top (270°).
        final float progress = elapsed / duration;
        final float degrees = 360.0f * progress;

        // first pass draws the base timer
        paint.setStrokeWidth(ResourceUtils.dipResourceToPx(5));
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(ResourceUtils.getColor(R.color.black));
        paint.setAlpha(175);
        canvas.drawArc(bounds, 270, 360.0f, false, paint);

        // second pass draws the elapsed portion of the timer
        if (progress <= 0.5f) {
            paint.setColor(ResourceUtils.getColor(R.color.colorPrimary));
        } else if (progress <= 0.75f) {
            paint.setColor(ResourceUtils.getColor(R.color.accentTertiary));
        } else {
            paint.setColor(Color.RED);
        }
        canvas.drawArc(bounds, 270, degrees, false, paint);

        // third pass draws the dot on the timer
        paint.setStyle(Paint.Style.FILL);
        if (!isCompleted()) {
            final float ROUND_RADIUS = ResourceUtils.dipResourceToPx(7);
            // The radius comes from the width, so the dot sits on the ring only when the bounds
            // are square.
            final float radius = bounds.width() / 2;
            float cx = bounds.centerX();
            // 4.712391 is 3π/2 radians (the top of the circle), and 0.0174533 converts degrees to
            // radians. At 90° the angle is π, which puts the dot at the left edge.
            double theta = 4.712391f + degrees * 0.0174533f;
            float x = cx + (float) Math.cos(theta) * radius;
            float y = bounds.centerY() + radius * (float) Math.sin(theta);
            canvas.drawArc(
                    new RectF(
                            x - ROUND_RADIUS,
                            y - ROUND_RADIUS,
                            x + ROUND_RADIUS,
                            y + ROUND_RADIUS),
                    0,
                    360.0f, true, paint);
        }

        // fourth pass draws the text inside of timer
        if (!isPlaying() || !isTapped() || isCompleted()) {
            paint.setStrokeWidth(0);
            paint.setColor(Color.WHITE);
            paint.setAlpha(255);
            paint.setTextSize(ResourceUtils.dipResourceToPx(16));
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTypeface(TypefacePool.INSTANCE.getTypeface(AppContext.getInstance().getContext().getResources().getString(R.string.typeface_regular)));
            // A theme entry, if present, may override the text paint that was set above; the
            // shadow is applied after it.
            Theme theme = ThemeManager.getInstance().getTheme("CookingMode_Time");
            if(theme!=null){
                theme.setPaint(paint);
            }
            paint.setShadowLayer(16.0f, 0, 0, Color.parseColor("#262626"));

            // Remaining milliseconds, truncated to a `long`. This goes negative if `elapsed`
            // passes `duration` without the finish being handled.
            long time = (long)(duration - elapsed);

            String text = TimeUtils.formatDuration(time);
            float yoff = ResourceUtils.dipResourceToPx(6);
            canvas.drawText(text, bounds.centerX(), bounds.centerY() + yoff, paint);
        }

        // Asks for another frame every time, so the ring and text follow `elapsed` continuously.
        this.invalidateSelf();
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    @SuppressLint("WrongConstant")
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }
}

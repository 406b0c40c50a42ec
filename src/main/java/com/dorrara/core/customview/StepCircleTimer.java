/*
 * A square TextView that counts down a duration once per second, drawing a base ring, the
 * remaining-time text in the middle, and a clockwise arc from the top whose length is progress
 * percent of a full turn, capped by a filled dot. setTimeMillis sets the duration, the text and
 * the per-tick step; start posts tickTask, which adds the step to progress, subtracts one second
 * from remainTime, reports to the listener and reposts itself every 1000 ms until pause or stop
 * changes state or progress reaches 100. Crossing warningProgress switches the arc to the warning
 * color.
 */
package com.dorrara.core.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import com.dorrara.core.R;
import com.dorrara.core.util.DensityUtils;
import com.dorrara.core.util.TimeUtils;

/**
 * 自定义圆半圆形进度计数器
 */
@SuppressLint("AppCompatCustomView")
public class StepCircleTimer extends TextView {
    float progress;
    // 进入warning状态的百分比
    float warningProgress;
    long timeMillis;
    long startTimeMillis;
    private int progressColor;
    private int progressBarColor;
    private float progressBarWidth;
    private float defaultBarWidth;
    private int progressHeaderColor;
    private float progressHeaderRadius;
    private float defaultHeaderRadius;
    private int progressWarningColor;
    private Paint paint;


    private final int STATE_STOPPED = -1;
    private final int STATE_RUNNING = 0;
    private final int STATE_PAUSED = 1;


    private int defaultBarColor = Color.BLACK;
    private int defaultProgressColor = Color.BLACK;
    private int defaultHeaderColor = Color.BLACK;
    private int defaultWarningColor = Color.RED;

    /**
     * Percent, not a fraction: with the default 70 the warning color appears once progress reaches
     * 70.
     */
    private float defaultWarningProgress = 70;


    int state = STATE_STOPPED;
    private float speed = 1;
    private boolean showHour;
    /**
     * Milliseconds left, reduced by 1000 per tick and reported through onTick.
     */
    long remainTime;

    private final Rect drawingRect = new Rect();
    private RectF arcRect = new RectF();
    TimerListener listener;
    private boolean showTextShadow;
    boolean warningShown = false;

    public StepCircleTimer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    public StepCircleTimer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // 默认边框宽度
        defaultBarWidth = DensityUtils.dpToPx(context, 3);
        // 默认小圆半径
        defaultHeaderRadius = DensityUtils.dpToPx(context, 7);
        // 画笔
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.StepCircleTimer);
        progressBarColor = ta.getColor(R.styleable.StepCircleTimer_progressBarColor, defaultBarColor);
        showHour = ta.getBoolean(R.styleable.StepCircleTimer_progressShowHour, true);
        showTextShadow = ta.getBoolean(R.styleable.StepCircleTimer_showTextShadow, true);
        progressColor = ta.getColor(R.styleable.StepCircleTimer_progressColor, defaultProgressColor);
        progressBarWidth = ta.getDimension(R.styleable.StepCircleTimer_progressBarWith, defaultBarWidth);

        progressHeaderColor = ta.getColor(R.styleable.StepCircleTimer_progressHeaderColor, defaultHeaderColor);
        progressHeaderRadius = ta.getDimension(R.styleable.StepCircleTimer_progressHeaderRadius, defaultHeaderRadius);
        progressWarningColor = ta.getColor(R.styleable.StepCircleTimer_progressWarningColor, defaultWarningColor);
        warningProgress = ta.getFloat(R.styleable.StepCircleTimer_progressWaring, defaultWarningProgress);
        ta.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // The larger measured side is used for both dimensions, so the view is always square.
        int size = width > height ? width : height;
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Log.d("Timer", "draw");
        getDrawingRect(drawingRect);
        // Half the larger side; the ring is drawn at radius minus progressHeaderRadius so the dot
        // at the arc's end stays inside the view.
        final float radius = (drawingRect.width() > drawingRect.height() ? drawingRect
                .width() : drawingRect.height()) / 2f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(progressBarWidth);
        paint.setColor(progressColor);
        // 绘制一个底环
        canvas.drawCircle(drawingRect.centerX(), drawingRect.centerY(), radius - progressHeaderRadius, paint);
        // 绘制文字
        Paint textPaint = getPaint();
        textPaint.setColor(getCurrentTextColor());
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        if (showTextShadow) {
            textPaint.setShadowLayer(16, 0, 0, Color.parseColor("#262626"));
        }
        // Baseline that centers the text vertically: ascent is negative, so subtracting half of
        // descent plus ascent moves the baseline below centerY by about half the glyph height.
        float textY = drawingRect.centerY() - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(getText().toString(), drawingRect.centerX(), textY, textPaint);
        // 绘制前景环形进度条
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(progressBarWidth);
        paint.setColor(progressBarColor);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // The arc box is inset by the dot radius on every side, matching the ring radius when the
        // view is square.
        arcRect.set(drawingRect.left + progressHeaderRadius,
                drawingRect.top + progressHeaderRadius,
                drawingRect.right - progressHeaderRadius,
                drawingRect.bottom - progressHeaderRadius);
        // Starts at -90 degrees, the top, and sweeps clockwise; progress 25 gives a 90-degree
        // sweep ending at three o'clock.
        canvas.drawArc(arcRect, -90, progress * 360F / 100F, false, paint);
        // 绘制前景环形进度的小圆点
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(progressHeaderColor);
        final float r = progress * 360F / 100F;
        // 270 degrees plus the sweep puts the dot at the arc's end; for progress 25, r is 90, the
        // angle is 360, cos is 1 and sin is 0, so the dot sits right of center at ring radius.
        float x1 = drawingRect.centerX() + (float) Math.cos(Math.toRadians(270) + Math.toRadians(r))
                * (radius - progressHeaderRadius);
        float y1 = drawingRect.centerY() + (float) Math.sin(Math.toRadians(270) + Math.toRadians(r))
                * (radius - progressHeaderRadius);
        canvas.drawArc(x1 - progressHeaderRadius, y1 - progressHeaderRadius, x1
                + progressHeaderRadius, y1 + progressHeaderRadius, 0, 360, true, paint);
    }

    public void setTimeMillis(long timeMillis) {
        this.timeMillis = timeMillis;
        // timeMillis already holds the new value here, so remainTime is replaced only when it is
        // zero or already equal to it; a countdown in progress keeps its remaining time.
        if (remainTime == this.timeMillis || remainTime == 0) {
            remainTime = timeMillis;
        }
        // Percent per second: 60000 ms gives 100 / 60, about 1.67 per tick, so progress reaches
        // 100 after 60 ticks. Zero milliseconds gives an infinite float step, so the first tick
        // finishes at once.
        speed = 100f / (this.timeMillis / 1000f);
        setText(TimeUtils.formatDuration(timeMillis, showHour));
        invalidate();
    }

    public long getTimeMillis() {
        return timeMillis;
    }

    public long getRemainTimeMillis() {
        return remainTime;
    }

    public void setProgressBarColor(int progressBarColor) {
        this.progressBarColor = progressBarColor;
        invalidate();
    }

    /**
     * Switches the arc color and sets warningShown, which keeps tickTask from calling this again.
     */
    public void enterWarning() {
        warningShown = true;
        this.progressBarColor = progressWarningColor;
        invalidate();
    }

    public void setListener(TimerListener listener) {
        this.listener = listener;
    }

    public boolean isRunning() {
        return state == STATE_RUNNING;
    }

    /**
     * 开始计数
     */
    public void start() {
        if (state != STATE_RUNNING) {
            state = STATE_RUNNING;
        }
        // A finished timer restarts from zero with the full duration; otherwise a paused timer
        // resumes from its current progress.
        if (progress >= 100f) {
            progress = 0;
            remainTime = timeMillis;
        }
        Log.d("StepCircleTimer","mTimeMillis = "+timeMillis+", mRemainTime = "+remainTime+" , mProgress = " + progress);
        // Removing first keeps a single tick chain; post runs the first tick right away, so the
        // first step is counted immediately rather than after one second.
        removeCallbacks(tickTask);
        post(tickTask);
    }

    /**
     * 暂停计数
     */
    public void pause() {
        if (state != STATE_PAUSED) {
            state = STATE_PAUSED;
        }
        // Pausing blanks the text; the tick already posted runs once more, sees the paused state
        // and does not repost.
        setText("");
        invalidate();
    }

    /**
     * 停止计数
     */
    public void stop() {
        if (state != STATE_STOPPED) {
            state = STATE_STOPPED;
        }
        removeCallbacks(tickTask);
    }

    // 进度计数的任务
    Runnable tickTask = new Runnable() {
        @Override
        public void run() {
            // Dropping any other queued copy of this task before doing work keeps ticks from
            // doubling up.
            removeCallbacks(this);
            if (state == STATE_STOPPED || state == STATE_PAUSED) {
                return;
            }
            progress += speed;
            remainTime -= 1000;
            Log.d("StepCircleTimer", "progressChangeTask --> mProgress = " + progress+", mRemainTime = "+remainTime+", mProgress" + progress);
            if (progress >= warningProgress) {
                if (!warningShown) {
                    enterWarning();
                }
            }
            // On finishing, progress and remainTime are clamped to 100 and 0 and onFinished fires
            // before the final onTick. The postDelayed at the end still runs, but the next run
            // sees the stopped state and returns.
            if (progress >= 100f) {
                state = STATE_STOPPED;
                progress = 100;
                remainTime = 0;
                stop();
                if (listener != null) {
                    listener.onFinished();
                }
            }
            if (listener != null) {
                listener.onTick(remainTime, progress);
            }
            // Hidden views still advance and report but skip the redraw.
            if (getVisibility() == VISIBLE) {
                invalidate();
            }
            postDelayed(tickTask, 1000);
        }
    };

    /**
     * onTick receives remaining milliseconds and percent elapsed on each tick; onFinished fires on
     * the tick that reaches 100.
     */
    public interface TimerListener {
        void onTick(long millis, float progress);
        void onFinished();
    }
}

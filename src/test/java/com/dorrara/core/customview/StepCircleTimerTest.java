/*
 * Drives a StepCircleTimer inside a Robolectric activity on the main looper's clock, and counts
 * onFinished calls over one full run and then a restart.
 */
package com.dorrara.core.customview;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The step timer of guided cooking counts down once a second and rings when it reaches the end. */
@RunWith(RobolectricTestRunner.class)
public class StepCircleTimerTest {

    @Test
    public void aFinishedTimerStartedAgainRunsItsWholeTimeOnceMore() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StepCircleTimer timer = new StepCircleTimer(activity, null);
        activity.setContentView(timer);
        final int[] finished = {0};
        timer.setListener(new StepCircleTimer.TimerListener() {
            @Override public void onTick(long millis, float progress) { }
            @Override public void onFinished() { finished[0]++; }
        });
        // 3000 ms is three one-second ticks, so idling for three seconds should bring exactly one
        // finish.
        timer.setTimeMillis(3000);
        timer.start();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(1, finished[0]);

        timer.start();
        // Idling without moving the clock runs only work that is already due. The restart's first
        // tick takes 3000 to 2000 and nothing finishes, which shows the restart began again from
        // the full time.
        ShadowLooper.idleMainLooper();
        assertEquals(1, finished[0]);
        assertEquals(2000, timer.getRemainTimeMillis());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(2, finished[0]);
    }
}

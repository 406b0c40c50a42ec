/*
 * Pins the thresholds of the relative-time wording, the duration format and the server timestamp
 * parser. Each relative case subtracts a span from the current clock and sits well inside its
 * range. The few milliseconds between computing the time and formatting it therefore cannot push a
 * case over a boundary.
 */
package com.dorrara.dorrara.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Relative times of comments and feeds, timer durations and server timestamps. */
@RunWith(RobolectricTestRunner.class)
public class TimeUtilsTest {
    private static final long MIN = 60_000L;
    private static final long HOUR = 60 * MIN;
    private static final long DAY = 24 * HOUR;

    private static String ago(long millis) {
        return TimeUtils.getRelativeTimeString(System.currentTimeMillis() - millis);
    }

    @Test
    public void relativeTimeNamesEachRange() {
        assertEquals("just now", ago(30_000));
        assertEquals("a minute ago", ago(90_000));
        assertEquals("10 minutes ago", ago(10 * MIN + 5000));
        assertEquals("an hour ago", ago(HOUR + MIN));
        assertEquals("3 hours ago", ago(3 * HOUR + MIN));
        assertEquals("yesterday", ago(30 * HOUR));
        assertEquals("3 days ago", ago(3 * DAY + HOUR));
        // The wording reaches the next unit early: six days already reads as a week, 29 days as a
        // month and 340 days as a year.
        assertEquals("1 week ago", ago(6 * DAY + HOUR));
        assertEquals("2 weeks ago", ago(15 * DAY));
        assertEquals("1 month ago", ago(29 * DAY));
        assertEquals("3 months ago", ago(100 * DAY));
        assertEquals("1 year ago", ago(340 * DAY));
        assertEquals("2 years ago", ago(800 * DAY));
    }

    @Test
    public void noRelativeTimeForTheFutureOrAnUnsetTime() {
        assertEquals("", TimeUtils.getRelativeTimeString(System.currentTimeMillis() + HOUR));
        // A time ahead of now and the unset value 0 both give empty text.
        assertEquals("", TimeUtils.getRelativeTimeString(0));
    }

    @Test
    public void durationsPadMinutesAndSecondsAndShowHoursOnlyWhenSet() {
        // 65 000 ms is 1 min 5 s, which gives two zero-padded fields. 3 725 000 ms is 1 h 2 min 5
        // s, and the hour goes unpadded in front.
        assertEquals("01:05", TimeUtils.formatDuration(65_000));
        assertEquals("1:02:05", TimeUtils.formatDuration(3_725_000));
        assertEquals(90_000, TimeUtils.secondsToMillis(90));
    }

    @Test
    public void serverTimestampsAreReadAsGmtAndBadOnesGiveNow() {
        // The +0000 offset makes the string read as GMT. Text that is not a timestamp falls back
        // to the current time, checked here to within five seconds.
        assertEquals(1711965600000L, TimeUtils.parseIsoToMillis("2024-04-01T10:00:00+0000"));
        long now = System.currentTimeMillis();
        assertTrue(Math.abs(TimeUtils.parseIsoToMillis("yesterday") - now) < 5000);
    }
}

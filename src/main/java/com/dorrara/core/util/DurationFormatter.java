package com.dorrara.core.util;

/**
 * Formats a remaining or elapsed time for timer labels.
 */
public final class DurationFormatter {

    private DurationFormatter() {
    }

    /**
     * "mm:ss", or "h:mm:ss" once showHours is set and the time reaches an hour; the same text as
     * TimeUtils.formatDuration.
     */
    public static String format(long durationMs, boolean showHours) {
        return TimeUtils.formatDuration(durationMs, showHours);
    }
}

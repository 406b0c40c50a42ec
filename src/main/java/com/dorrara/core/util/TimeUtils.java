/*
 * Converts times into display text. It builds a relative "ago" phrase, a clock-style duration, and
 * parses a fixed timestamp pattern in GMT/UTC into milliseconds or a short month-day label.
 */
package com.dorrara.core.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class TimeUtils {
    /**
     *
     * calculate passed time
     */
    public static String timeAgo(final long timeMillis) {
        long current = new Date().getTime();
        String ago = "";
        // Future times and non-positive values produce "".
        if (current < timeMillis || timeMillis <= 0) {
            return ago;
        }
        final long diff = current - timeMillis;
        final long min_1 = 60 * 1000; //1min
        final long min_2 = 2 * min_1;
        final long min_50 = 50 * 60 * 1000;
        final long min_60 = 60 * 60 * 1000; //1 hour
        final long min_120 = 2 * min_60;
        final long min_1440 = 24 * 60 * 60 * 1000;  // 1 day
        final long min_2880 = 2 * min_1440;
        final long min_6 = 6 * min_1440; // 6 days
        final long min_7 = 7 * min_1440; // 7 days
        final long min_28 = 4 * min_7; // 28 days
        final long min_30 = 30 * min_1440; // 30 days
        final long min_330 = 330 * min_1440; // 330 days
        final long min_365 = 365 * min_1440; // 365 days
        // Ranges are checked from smallest to largest, and the first one containing diff wins. For
        // example, 10,800,000 ms (3 hours) passes min_120 and stops below min_1440, giving
        // 10,800,000 / 3,600,000 = "3 hours ago". Anything from 50 to 119 minutes reads "an hour
        // ago".
        if (diff < min_1) {
            ago = "just now";
        } else if (diff < min_2) {
            ago = "a minute ago";
        } else if (diff < min_50) {
            ago = (diff / min_1) + " minutes ago";
        } else if (diff < min_120) {
            ago = "an hour ago";
        } else if (diff < min_1440) {
            ago = (diff / min_60) + " hours ago";
        } else if (diff < min_2880) {
            ago = "yesterday";
        } else if (diff < min_6) {
            ago = (diff / min_1440) + " days ago";
        } else if (diff < min_28) {
            // Between 6 and 28 days the division can give 0, as 6 days / 7 days does, so it is
            // raised to 1 and reads "1 week ago".
            long week = diff / min_7;
            if (week < 1) {
                week = 1;
            }
            ago = week > 1 ? (week + " weeks ago") : (week + " week ago");
        } else if (diff < min_330) {
            // Same clamp with 30-day months: 28 days / 30 days is 0 and is shown as "1 month ago".
            long month = diff / min_30;
            if (month < 1) {
                month = 1;
            }
            ago = month > 1 ? (month + " months ago") : (month + " month ago");
        } else {
            // Years are 365 days, so 330 to 364 days clamp to "1 year ago".
            long year = diff / min_365;
            if (year < 1) {
                year = 1;
            }
            ago = year > 1 ? year + " years ago" : year + " year ago";
        }

        return ago;
    }

    public static String formatDuration(long durationMs, boolean showHours) {
        // Without hours, minutes do not wrap: 3,725,000 ms is 62 minutes and 5 seconds, giving
        // "62:05".
        if(!showHours) {
            long minutes = TimeUnit.MILLISECONDS.toMinutes(durationMs);
            long seconds = TimeUnit.MILLISECONDS.toSeconds(durationMs) - TimeUnit.MINUTES.toSeconds(minutes);
            return String.format("%02d:%02d", minutes, seconds);
        }
        StringBuffer time = new StringBuffer();
        long hours = TimeUnit.MILLISECONDS.toHours(durationMs);
        String hourPart = "";
        // The hour part is left out when zero, so 3,725,000 ms gives "1:02:05" but 125,000 ms
        // gives "02:05".
        if(hours > 0) {
            hourPart = String.format("%d:", hours);
        }
        long duration = durationMs - TimeUnit.HOURS.toMillis(hours);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(duration);
        duration = duration - TimeUnit.MINUTES.toMillis(minutes);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(duration);
        String minuteSecondsPart = String.format("%02d:%02d", minutes, seconds);
        time.append(hourPart);
        time.append(minuteSecondsPart);
        return time.toString();
    }

    public static long parseGmtMillis(String utcDate) {
        Calendar cal = Calendar.getInstance();

        SimpleDateFormat sdf;
        try {
            // The digits after the literal '+' are read with the S field, that is as milliseconds
            // rather than as an offset, and the time is fixed to GMT.
            sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'+'SSSS");
            sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
            java.util.Date date = sdf.parse(utcDate);
            cal.setTime(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long utcTimeMillis = cal.getTimeInMillis();
        return utcTimeMillis;
    }

    public static String formatMonthDay(String utcTimeStr) {
        SimpleDateFormat sdf;
        sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'+'SSSS");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        java.util.Date date = null;
        try {
            date = sdf.parse(utcTimeStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        Date comment_date = cal.getTime();
        // Gives the abbreviated month name and two-digit day in the default locale and the
        // device's default time zone.
        String textDate = String.format(Locale.getDefault(), "%tb %td", comment_date, comment_date);
        return textDate;
    }
}

/*
 * Turns epoch milliseconds and durations into display text and parses one fixed timestamp pattern.
 * All methods are static, independent and keep no state; durations are measured in milliseconds
 * throughout.
 */
package com.dorrara.dorrara.utils;

import android.text.format.Time;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class TimeUtils {

  /**
   * Returns "" for a timestamp of 0 or less, or one later than now. Otherwise it picks the first
   * bucket the elapsed time fits: for example, 3 hours 20 minutes gives "3 hours ago" and 40
   * seconds gives "just now".
   */
  public static String getRelativeTimeString(long nowMillis) {
    String time = "";
    long currentTime = (new Date()).getTime();
    if (currentTime >= nowMillis && nowMillis > 0) {
      long diff = currentTime - nowMillis;

      if (diff < 1000 * 60) {      // less than a minute
        time = "just now";
      } else if (diff < 1000 * 60 * 2) {    // less than two minutes
        time = "a minute ago";
      } else if (diff < 1000 * 60 * 50) {  // less than fifty minutes
        time = (diff / (1000 * 60)) + " minutes ago";
      } else if (diff < 1000 * 60 * 60 * 2) {  // less than two hours
        time = "an hour ago";
      } else if (diff < 1000 * 60 * 60 * 24) { // less than a day
        time = (diff / (1000 * 60 * 60)) + " hours ago";
      } else if (diff < 1000 * 60 * 60 * 24 * 2) { // yesterday
        time = "yesterday";
      } else if (diff < 1000 * 60 * 60 * 24 * 6) { // less than six days
        time = (diff / (1000 * 60 * 60 * 24)) + " days ago";
      } else if (diff < 1000L * 60 * 60 * 24 * 28) { // less than four weeks
        long week = diff / (1000 * 60 * 60 * 24 * 7);
        if (week < 1) {
          week = 1;
        }
        if (week > 1) {
          time = week + " weeks ago";
        } else {
          time = week + " week ago";
        }
      } else if (diff < 1000L * 60 * 60 * 24 * 330) { // less than 330 days
        long month = diff / (1000L * 60 * 60 * 24 * 30);
        if (month < 1) {
          month = 1;
        }
        if (month > 1) {
          time = month + " months ago";
        } else {
          time = month + " month ago";
        }
      } else {
        // 365-day years: 330 days gives 0, clamped to "1 year ago", and 800 days gives "2 years
        // ago".
        long year = diff / (1000L * 60 * 60 * 24 * 365);
        if (year < 1) {
          year = 1;
        }
        if (year > 1) {
          time = year + " years ago";
        } else {
          time = year + " year ago";
        }
      }
    }
    return time;
  }

  /**
   * Hours appear only when non-zero and are not padded, while minutes and seconds are always two
   * digits: 3,725,000 ms gives "1:02:05" and 65,000 ms gives "01:05".
   */
  public static String formatDuration(long millis) {
    StringBuffer buf = new StringBuffer();
    long hours = TimeUnit.MILLISECONDS.toHours(millis);
    long minutes =
            TimeUnit.MILLISECONDS.toMinutes(millis - TimeUnit.HOURS.toMillis(hours));
    long seconds = TimeUnit.MILLISECONDS.toSeconds(
            millis - TimeUnit.HOURS.toMillis(hours) - TimeUnit.MINUTES.toMillis(minutes));

    String hoursStr = hours > 0 ? String.format("%d:", hours) : "";
    String minutesSecondsStr = String.format("%02d:%02d", minutes, seconds);
    buf.append(hoursStr).append(minutesSecondsStr);

    return buf.toString();
  }

  /**
   * Seconds field (0 to 59) of the current local time.
   */
  public static int getCurrentSecond() {
    Time now = new Time();
    now.setToNow();
    return now.second;
  }

  /**
   * Parses the text as GMT using the literal '+' followed by SSSS milliseconds. If parsing fails,
   * the calendar keeps its initial value, so the current time is returned.
   */
  public static long parseIsoToMillis(String iso) {
    Calendar cal = Calendar.getInstance();
    try {
      SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'+'SSSS");
      dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
      Date jsonDate = dateFormat.parse(iso);
      cal.setTime(jsonDate);
    } catch (ParseException e) {
      e.printStackTrace();
    }
    long milis = cal.getTimeInMillis();
    return milis;
  }

  /**
   * 2 seconds give 2000.
   */
  public static long secondsToMillis(long second) {
    return second * 1000;
  }
}

/*
 * Static helpers for string checks and formatting, JSON request bodies and platform values. Most
 * string helpers send null, empty and the literal text "null" through isNullOrEmpty, so all three
 * behave alike and give "" rather than null.
 */
package com.dorrara.core.util;

import android.content.Context;
import android.os.Build;
import android.text.Html;

import com.google.gson.Gson;

import java.util.TimeZone;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CommonUtils {

    /**
     * The four-letter text "null" counts as empty, just like null or "".
     */
    public static boolean isNullOrEmpty(String target) {
        return target == null || target.length() <= 0 || "null".equals(target);
    }

    public static String getTimeZoneId() {
        TimeZone tz = TimeZone.getDefault();
        String timeZone = tz.getID();
        // Guarantees a non-null result, "" when no zone id is available.
        if(isNullOrEmpty(timeZone)) {
            timeZone = "";
        }
        return timeZone;
    }

    public static String getUserAgent(Context context) {
        // Uses the string form of the UUID that DeviceIdentifier derives for this context.
        return new DeviceIdentifier(context).getDeviceUuid().toString();
    }

    public static final String stripScheme(String url){
        String result = "";
        if(isNullOrEmpty(url)) {
            result = "";
        } else {
            result = url;
        }
        if(isNullOrEmpty(url)) {
            return result;
        }

        if (url.contains("http://") ) {
            result = result.replace("http://", "");
        }
        if(url.contains("https://")) {
            result = url.replace("https://", "");
        }
        if(isNullOrEmpty(result)) {
            return result;
        }
        // Only a single slash is dropped, so "host//" becomes "host/".
        if(result.endsWith("/")) {
            result = result.substring(0, result.length()-1);
        }
        return result;
    }

    /**
     *
     * @param index
     * @param defaultString 0 , 1
     * @param singularString  2..*
     */
    public static String formatIndexed(int index, String defaultString, String singularString) {
        // The index and the label are joined by two spaces. 0 and 1 take defaultString, and any
        // other value, negatives included, takes singularString, so 1 gives "1  " followed by
        // defaultString.
        if (index == 0 || index == 1) {
            return index + "  " + defaultString;
        } else {
            return index + "  " + singularString;
        }
    }


    /**
     * Serialises obj with a fresh default Gson and wraps the text as a UTF-8 JSON body for OkHttp.
     */
    public static RequestBody toJsonBody(Object obj) {
        Gson gson = new Gson();
        String jsonStr = gson.toJson(obj);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        return requestBody;
    }

    public static String firstNonEmpty(String firstString, String secondString) {
        // Returns firstString if usable, otherwise secondString, otherwise "", so ("null", "b")
        // gives "b".
        String fallback = isNullOrEmpty(secondString) ? "" : secondString;
        return isNullOrEmpty(firstString) ? fallback : firstString;
    }

    /**
     *  capitalize
     */
    public static String capitalize(String text) {
        // Only the first character is upper-cased, in the default locale, and the rest is kept as
        // is, so "hello world" becomes "Hello world". Empty input returns "".
        int len = text.length();
        if (len > 0) {
            String top = text.substring(0, 1).toUpperCase();
            String bottom = text.substring(1);
            StringBuilder builder = new StringBuilder();
            String cap = builder.append(top).append(bottom).toString();
            return cap;
        }
        return "";
    }

    /**
     * [1] -> text
     */
    public static String formatTag(int index, String text) {
        StringBuilder builder = new StringBuilder();
        // Produces, for example, "[3] -> text" for index 3.
        return builder.append("[").append(index).append("]").append(" -> ").append(text).toString();
    }

    public static String getYenSymbol() {
        String yenSymbol = "";
        // The two-argument fromHtml exists from API 24 (N). Older releases use the single-argument
        // form, and both decode the yen entity into its symbol.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            yenSymbol = Html.fromHtml("&yen", Html.FROM_HTML_MODE_COMPACT).toString();
        }
        else {
            yenSymbol = Html.fromHtml("&yen").toString();
        }
        return yenSymbol;
    }
}

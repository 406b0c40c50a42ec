package com.dorrara.dorrara.utils;

/**
 * String checks for user input and links.
 */
public class StringUtils {

    /** True for null, for text that is only blanks, and for the literal "null". */
    public static boolean isEmptyString(String str) {
        return str == null || str.trim().length() == 0 || "null".equals(str);
    }
}

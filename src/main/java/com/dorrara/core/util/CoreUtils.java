package com.dorrara.core.util;

/**
 * SDK helpers for app classes that already import the app's own CommonUtils under that name.
 */
public class CoreUtils {

    /**
     * The yen/yuan sign put before product prices; see CommonUtils.getYenSymbol.
     */
    public static String getYenSymbol() {
        return CommonUtils.getYenSymbol();
    }
}

package com.dorrara.core.util;

import android.content.Context;

/**
 * Device facts read through a given context.
 */
public class DeviceUtils {

    /** The id this install sends as the device uuid (see DeviceIdentifier). */
    public static String getUuid(Context context) {
        return String.valueOf(new DeviceIdentifier(context).getDeviceUuid());
    }
}

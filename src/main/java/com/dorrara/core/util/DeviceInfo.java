package com.dorrara.core.util;

import android.content.Context;

import com.dorrara.core.BasicSdk;

import java.lang.ref.WeakReference;

/**
 * Device and app facts of the SDK's application, for requests that carry no context.
 */
public class DeviceInfo {

    public static String getUuid() {
        return String.valueOf(new DeviceIdentifier(BasicSdk.getInstance().application).getDeviceUuid());
    }

    public static String getAppVersion() {
        return ContextUtils.getAppVersion(new WeakReference<Context>(BasicSdk.getInstance().application));
    }
}

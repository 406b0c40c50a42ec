/*
 * Builds the User-Agent string as app name, version and device id joined by slashes, then the
 * device model and Android release in parentheses, e.g. "MyApp/1.2.0/device-id (ModelX;Android
 * 11)".
 */
package com.dorrara.core.network;

import android.content.Context;
import android.os.Build;

import com.dorrara.core.BasicSdk;
import com.dorrara.core.util.ContextUtils;
import com.dorrara.core.util.DeviceIdentifier;

import java.lang.ref.WeakReference;

public class UserAgent {

    public static String getUserAgent() {

        String appName = ContextUtils.getAppName(new WeakReference<Context>(BasicSdk.getInstance().application));
        String appVer = ContextUtils.getAppVersion(new WeakReference<Context>(BasicSdk.getInstance().application));
        // An app name containing this phrase is replaced by a fixed ASCII name.
        if (appName.contains("示例菜谱")){
            appName = "samplecookcn";
        }

        StringBuilder builder = new StringBuilder(appName);
        builder.append("/");
        builder.append(appVer);
        builder.append("/");
        // A new DeviceIdentifier is created on every call.
        builder.append(new DeviceIdentifier(BasicSdk.getInstance().application).getDeviceUuid());
        builder.append(" (");
        builder.append(Build.MODEL);
        builder.append(";");
        builder.append("Android");
        builder.append(" ");
        builder.append(Build.VERSION.RELEASE);
        builder.append(")");
        return builder.toString();

    }

}

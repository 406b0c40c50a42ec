package com.dorrara.core.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.lang.ref.WeakReference;

/**
 * Reads app facts (name, version) from a context held by a weak reference.
 */
public class ContextUtils {

    public static String getAppName(WeakReference<Context> ref) {
        Context context = ref.get();
        if (context == null) {
            return "";
        }
        ApplicationInfo info = context.getApplicationInfo();
        CharSequence label = info.loadLabel(context.getPackageManager());
        return label == null ? "" : label.toString();
    }

    public static String getVersionName(WeakReference<Context> ref) {
        PackageInfo info = getPackageInfo(ref.get());
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /** Same as the version name; the server and the user agent know the app by it. */
    public static String getAppVersion(WeakReference<Context> ref) {
        return getVersionName(ref);
    }

    private static PackageInfo getPackageInfo(Context context) {
        if (context == null) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}

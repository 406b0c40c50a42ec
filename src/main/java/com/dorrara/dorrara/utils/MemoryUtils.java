/*
 * Asks the ActivityManager whether the system considers itself low on memory, then logs the flag
 * and returns it. It reads a fresh MemoryInfo snapshot on each call.
 */
package com.dorrara.dorrara.utils;

import android.app.ActivityManager;
import android.content.Context;

import com.dorrara.dorrara.app.AppContext;

public class MemoryUtils {

    public static boolean isOnLowMemory2(){
        ActivityManager mActivityManager = (ActivityManager) AppContext.getInstance().getContext().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        mActivityManager.getMemoryInfo(mi);

        com.orhanobut.logger.Logger.d((Object) ("[MemoryUtils.Class] [isOnLowMemory()] [is in low Memory : "+mi.lowMemory+" ]"));
        return mi.lowMemory;
    }
}

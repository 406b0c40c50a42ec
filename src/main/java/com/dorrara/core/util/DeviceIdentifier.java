/*
 * Produces one UUID per installation and keeps it in a static field shared by all instances; the
 * first constructor call fills it under a class lock, and later calls only read it. A UUID stored
 * in the device_id preferences is reused; otherwise one is derived from the platform ANDROID_ID,
 * or generated at random and saved when that ID is null or equals the listed value.
 */
package com.dorrara.core.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

/**
 * 生成Android设备唯一的标识.
 *
 */

public class DeviceIdentifier {
    /**
     * Null until the first constructor call, so getDeviceUuid returns null before that.
     */
    protected static UUID deviceUuid;

    public DeviceIdentifier(Context context) {
        if (deviceUuid == null) {
            synchronized (DeviceIdentifier.class) {
                if (deviceUuid == null) {
                    SharedPreferences prefs = context.getSharedPreferences(
                            "device_id.xml", Context.MODE_PRIVATE);
                    String id = prefs.getString("device_id", null);
                    if (id != null) {
                        // Use the ids previously computed and stored in the
                        // prefs file
                        deviceUuid = UUID.fromString(id);
                    } else {
                        final String androidId = Settings.Secure.getString(
                                context.getContentResolver(),
                                Settings.Secure.ANDROID_ID);
                        try {
                            // Use the Android ID unless it's broken or
                            // missing, in which case fall back on a random
                            // number which we store to a prefs file
                            if (!("9774d56d682e549c".equals(androidId))
                                    && androidId != null) {
                                // Name-based UUID from the ID's UTF-8 bytes, so the same ID gives
                                // the same UUID on every run; it is not saved.
                                deviceUuid = UUID.nameUUIDFromBytes(androidId
                                        .getBytes("utf8"));
                            } else {
                                // commit writes synchronously, so the random UUID is stored before
                                // the constructor returns.
                                deviceUuid = UUID.randomUUID();
                                prefs.edit()
                                        .putString("device_id",
                                                deviceUuid.toString()).commit();
                            }
                        } catch (UnsupportedEncodingException e1) {
                            throw new RuntimeException(e1);
                        }
                    }
                }
            }
        }
    }
    /**
     * 生成Android设备唯一的标识.
     *
     */
    public UUID getDeviceUuid() {
        return deviceUuid;
    }

}

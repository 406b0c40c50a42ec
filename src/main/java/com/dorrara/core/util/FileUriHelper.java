/*
 * Turns a File into a Uri that another app can open. From API 24 up it goes through a FileProvider
 * whose authority comes from manifest meta-data, and below that it is a plain file Uri.
 */
package com.dorrara.core.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;

import java.io.File;

public class FileUriHelper {
    public static Uri getFileUri(Context context, File file) {
        Uri returnUri = Uri.EMPTY;
        // A null or missing file returns Uri.EMPTY.
        if (file != null && file.exists()) {
            if (Build.VERSION.SDK_INT > 23) {
                try {
                    ApplicationInfo ai = context.getPackageManager()
                            .getApplicationInfo(
                                    context.getPackageName(),
                                    PackageManager.GET_META_DATA);
                    Bundle bundle = ai.metaData;
                    // Falls back to the package name plus ".fileprovider" when the meta-data key
                    // is absent. Any failure during lookup leaves the result as Uri.EMPTY.
                    String authority = bundle.getString("SC_PROVIDER_AUTH", context.getPackageName() + ".fileprovider");
                    returnUri = FileProvider.getUriForFile(context, authority, file);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                returnUri = Uri.fromFile(file);
            }
        }
        return returnUri;
    }
}

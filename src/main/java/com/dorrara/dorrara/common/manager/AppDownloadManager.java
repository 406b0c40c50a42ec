/*
 * Downloads an APK through the system DownloadManager into the app's external Downloads folder,
 * then opens the package installer on it when that same download completes. A caller starts the
 * download with startDownload and must register the receiver around the time completion is
 * expected, unregistering it afterwards. The receiver and installApk share the downloadId field,
 * so only the most recently enqueued request leads to an install. On Android O and later, the
 * install is attempted only if the app may request package installs; otherwise a toast reports
 * that the download finished.
 */
package com.dorrara.dorrara.common.manager;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import com.logger.core.Logger;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.utils.ResourceUtils;

import java.io.File;
import java.lang.ref.WeakReference;

public class AppDownloadManager {

    /**
     * Held weakly so this object does not keep the activity alive; every public method
     * dereferences it directly, so calls must happen while the activity is still reachable.
     */
    private final WeakReference<Activity> activityRef;
    private final DownloadManager downloadManager;
    private final DownloadReceiver downloadReceiver;

    /**
     * Id returned by the last enqueue, zero before any download starts; a second startDownload
     * replaces it, so cancel and install then refer only to the newer request.
     */
    private long downloadId;

    public AppDownloadManager(final Activity activity) {
        this.activityRef = new WeakReference<>(activity);
        this.downloadManager = (DownloadManager) activityRef.get().getSystemService(Context.DOWNLOAD_SERVICE);
        this.downloadReceiver = new DownloadReceiver();
    }

    public void startDownload(final String url, final String title, final String description) {
        // The title doubles as the file name, so an existing file with the same title is deleted
        // first; the delete result is only logged and never stops the download.
        final File apkFile = new File(activityRef.get().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), title);
        if (apkFile.exists()) {
            final boolean deleteResult = apkFile.delete();
            Logger.tag("AppDownloadManager").log((Object) ("apkFile deleteResult success : " + deleteResult));
        }

        // 请求参数
        final DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(title);
        request.setDescription(description);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalFilesDir(activityRef.get(), Environment.DIRECTORY_DOWNLOADS, title);
        request.setMimeType("application/vnd.android.package-archive");

        // enqueue returns at once; completion arrives later as an ACTION_DOWNLOAD_COMPLETE
        // broadcast handled by DownloadReceiver.
        downloadId = downloadManager.enqueue(request);
    }

    // 取消下载
    public void cancelDownload() {
        downloadManager.remove(downloadId);
    }

    public void registerDownloadReceiver() {
        activityRef.get().registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    public void unregisterDownloadReceiver() {
        activityRef.get().unregisterReceiver(downloadReceiver);
    }

    private void installApk(final Context context, final Intent intent) {
        // The -1 default means the broadcast carried no download id, so nothing is installed.
        final long completeDownLoadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        if (completeDownLoadId == -1) {
            return;
        }
        Logger.tag("AppDownloadManager").log((Object) ("installApk -->  completeDownLoadId: " + completeDownLoadId));

        Uri apkUri = null;
        final Intent installApkIntent = new Intent();
        installApkIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        installApkIntent.setAction(Intent.ACTION_VIEW);

        // Completion broadcasts for any other download, including an earlier request replaced by a
        // later startDownload, are ignored.
        if (completeDownLoadId == downloadId) {
            // Below M, and from N on, the URI from DownloadManager is used and the installer is
            // granted read access to it; on M alone, a file URI built from the downloaded file's
            // local path is used instead.
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M
                    || android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                apkUri = downloadManager.getUriForDownloadedFile(completeDownLoadId);
                installApkIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                final File apkFile = getDownloadedFile(context, completeDownLoadId);
                if (apkFile != null) {
                    apkUri = Uri.fromFile(apkFile);
                }
            }

            // No URI means the file could not be found, so no installer is launched.
            if (apkUri == null) {
                return;
            }
            installApkIntent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            context.startActivity(installApkIntent);
        }
    }

    /**
     * 通过PackageManager判断系统的DownloadManager是否可用
     */
    public boolean isDownloadManagerEnabled(Context context) {
        int state;
        try {
            // Lookup failures, for example when that package is absent, are treated as disabled.
            state = context.getPackageManager().getApplicationEnabledSetting("com.android.providers.downloads");
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // Any state other than the three disabled ones, including the default state, counts as
        // enabled.
        final boolean isEnabled = state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                && state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED
                && state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER;
        return isEnabled;
    }

    private static File getDownloadedFile(final Context context, final long downloadId) {
        final DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        File apkFile = null;

        if (downloadId != -1) {
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadId);
            // Only successful downloads match, so an id that is still running or has failed yields
            // null.
            query.setFilterByStatus(DownloadManager.STATUS_SUCCESSFUL);
            Cursor cur = downloadManager.query(query);
            if (cur != null) {
                if (cur.moveToFirst()) {
                    // The local URI column holds a file URI whose path becomes the File.
                    String uriString = cur.getString(cur.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                    if (!TextUtils.isEmpty(uriString)) {
                        apkFile = new File(Uri.parse(uriString).getPath());
                    }
                }
                cur.close();
            }
        }
        return apkFile;
    }

    class DownloadReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(final Context context, final Intent intent) {
            Logger.tag("AppDownloadManager").log((Object) "DownloadReceiver --> onReceive");
            final String action = intent.getAction();
            if (!DownloadManager.ACTION_DOWNLOAD_COMPLETE.equalsIgnoreCase(action)) {
                return;
            }
            // canRequestPackageInstalls is only available from O on, so earlier versions go
            // straight to installApk.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                // Without permission to install unknown apps, only tell the user the download finished
                boolean canRequestPackageInstalls = context.getPackageManager().canRequestPackageInstalls();
                if (canRequestPackageInstalls) {
                    installApk(context, intent);
                } else {
                    Toast.makeText(context, ResourceUtils.getString(context, R.string.download_success), Toast.LENGTH_LONG).show();
                }
            } else {
                installApk(context, intent);
            }
        }
    }

}

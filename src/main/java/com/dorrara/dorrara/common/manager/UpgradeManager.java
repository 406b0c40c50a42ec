/*
 * Asks the server for the latest and minimum app versions, decides whether to prompt the user, and
 * either downloads the new APK or records that the prompt was declined. checkUpdate sends the
 * request and, on the main thread, passes the reply through isValidUpgrade, then shouldUpgrade,
 * then showUpgradeDialog. shouldUpgrade stores in isUpdateAvailable whether the current version is
 * below the minimum, and the dialog's decline button reads that flag to choose what to persist.
 * Declines are kept in settings preferences under keys that embed the current version name, so
 * each installed version name reads only its own records.
 */
package com.dorrara.dorrara.common.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.orhanobut.logger.Logger;
import com.dorrara.core.bean.version.Version;
import com.dorrara.core.network.RxHttpClient;
import com.dorrara.core.network.SCObserver;
import com.dorrara.core.network.api.rx.RxCommonAPI;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.app.AppContext;
import com.dorrara.dorrara.utils.CommonUtils;
import com.dorrara.dorrara.utils.ResourceUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class UpgradeManager {
    /**
     * Supplied by the caller; the dialog's confirm button uses it to check that the system
     * download service is usable and to start the APK download.
     */
    AppDownloadManager downloadHelper;

    public UpgradeManager(AppDownloadManager downloadHelper) {
        this.downloadHelper = downloadHelper;
        // Java runs field initializers, including the currentVersion = null further down, before
        // this body, so this assignment is the value the rest of the class sees.
        this.currentVersion = CommonUtils.getAppVersionName();
    }

    /**
     * Set true when shouldUpgrade found the current version below the server minimum; read by the
     * decline button, which then skips saving the offered version as ignored.
     */
    private boolean isUpdateAvailable = false;

    /**
     * Fires the version request and returns at once; the decision and any dialog happen later in
     * the observer. Does nothing when the reference or its activity is already gone.
     */
    public void checkUpdate(final WeakReference<Activity> reference) {
        if (reference == null) {
            return;
        }

        final Activity activity = reference.get();
        if (activity == null) {
            return;
        }

        RxCommonAPI apiService = RxHttpClient.getInstance().getRetrofit().create(RxCommonAPI.class);
        Map<String, Object> map = new HashMap<String, Object>(2);
        map.put("platform", "AND");
        // The language value comes from a string resource, so it follows whatever resource set
        // Android resolves for the activity's configuration.
        map.put("language", activity.getString(R.string.check_update_language));
        // Network work runs on the IO scheduler and onNext is delivered on the Android main
        // thread, where the AlertDialog is built and shown.
        apiService.checkVersion(CommonUtils.addPartnerParam(map)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SCObserver() {
            @Override
            public void onNext(Object o) {
                // The payload is cast to Version; any other type throws ClassCastException here.
                handleResponse((Version) o);
            }

            public void handleResponse(Version tResponse) {
                Logger.t("UpgradeManager").d("onNext() called with: tResponse = [" + tResponse + "]");
                if (tResponse == null) {
                    return;
                }

                // Read only for the log line below; shouldUpgrade reads the same preference again
                // itself.
                String ignoreVersion = getIgnoredVersion(currentVersion);
                Logger.d("UpgradeManager -> current version: " + currentVersion + " ignoreVersion:" + ignoreVersion + ", response version: " + tResponse.toString());

                // Validation has to come first: shouldUpgrade parses the server's version parts
                // with Integer.parseInt and would throw NumberFormatException on malformed
                // strings.
                if (!isValidUpgrade(currentVersion, tResponse)) {
                    return;
                }

                if (!shouldUpgrade(tResponse.getLatestVersion(), currentVersion, tResponse.getMinimumVersion())) {
                    return;
                }
                // The activity may have been destroyed or be closing while the request was in
                // flight, so no dialog is attached to it then.
                Activity current = reference.get();
                if (current == null || current.isFinishing()) {
                    return;
                }
                showUpgradeDialog(tResponse, current);
            }
        });

    }

    /**
     * Accepts a reply only when both minimum and latest versions are non-empty, contain a dot and
     * split into parts that all parse as int, and the local version is non-empty. Example: ".1"
     * splits into "" and "1", parsing "" fails, so the result is false; "1." splits to just "1"
     * because split drops trailing empty strings, and passes.
     */
    public static boolean isValidUpgrade(String currentVersion, Version tResponse) {
        if (tResponse == null) {
            return false;
        }
        if (CommonUtils.isEmptyString(tResponse.getMinimumVersion())) {
            return false;
        }
        if (!tResponse.getMinimumVersion().contains(".")) {
            return false;
        }

        String[] minimumVersion = tResponse.getMinimumVersion().split("\\.");
        if (minimumVersion == null || minimumVersion.length == 0) {
            return false;
        }

        try {
            for (String num : minimumVersion) {
                Integer.parseInt(num);
            }
        } catch (NumberFormatException ex) {
            return false;
        }

        if (CommonUtils.isEmptyString(tResponse.getLatestVersion())) {
            return false;
        }

        if (!tResponse.getLatestVersion().contains(".")) {
            return false;
        }
        String[] latestVersion = tResponse.getLatestVersion().split("\\.");
        if (latestVersion == null || latestVersion.length == 0) {
            return false;
        }
        try {
            for (String num : latestVersion) {
                Integer.parseInt(num);
            }
        } catch (NumberFormatException ex) {
            return false;
        }

        if (CommonUtils.isEmptyString(currentVersion)) {
            return false;
        }

        return true;
    }

    /**
     * Example: latest version 2.1.0 gives Kitchenly_cn_2.1.0.apk.
     */
    private String buildApkName(String version) {
        return "Kitchenly_cn_" + version + ".apk";
    }

    private String currentVersion = null;

    /**
     * Shows a cancelable dialog with the server's info text. Confirm downloads the APK under a
     * name built from the latest version; decline records the refusal for the current version.
     */
    public void showUpgradeDialog(Version tResponse, Activity activity) {
        //display upgrade dialog
        new AlertDialog.Builder(activity).setCancelable(true).setTitle(activity.getString(R.string.upgrade_dialog_title)).setMessage(tResponse.getInfo()).setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();

                String url = tResponse.getDownloadUrl();

                // Only URLs that contain a slash and end in apk are downloaded; anything else just
                // closes the dialog.
                if (CommonUtils.isEmptyString(url) || !url.contains("/")) {
                    return;
                }
                if (!url.endsWith("apk")){
                    return;
                }
                // When the download service is unavailable the user gets the failure toast instead
                // of a download attempt.
                if (!downloadHelper.isDownloadManagerEnabled(activity)) {
                    Toast.makeText(activity, ResourceUtils.getString(activity,R.string.download_fail), Toast.LENGTH_LONG).show();
                    return;
                }

                // Any exception thrown while building the name or starting the download becomes
                // the same failure toast.
                try {
                    String apkName = buildApkName(tResponse.getLatestVersion());
                    downloadHelper.startDownload(url, apkName, tResponse.getInfo());
                } catch (Exception exception) {
                    Toast.makeText(activity, ResourceUtils.getString(activity,R.string.download_fail), Toast.LENGTH_LONG).show();
                }
            }
        }).setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();

                // Every decline marks the current version, which later hides updates that differ
                // only from the third part on (compareVersions result 3 or more) while this
                // version is installed.
                setVersionIgnored(currentVersion);

                // After a below-minimum prompt the offered version is not stored as ignored, so
                // the equality test in shouldUpgrade cannot hide that offer on a later check.
                if (isUpdateAvailable) {
                    return;
                }
                saveIgnoredVersion(tResponse.getLatestVersion());
            }
        }).setIconAttribute(android.R.attr.alertDialogIcon).show();
    }

    /**
     * Decision order: being below the minimum forces a prompt; otherwise latest must be ahead of
     * current, then the ignored-version record and the compareVersions result decide. Example:
     * current 1.2.3 and latest 1.2.5 give 3, so the prompt appears unless this version was
     * declined; latest 1.3.0 gives 2 and appears unless 1.3.0 itself was the declined offer.
     */
    private boolean shouldUpgrade(String latestVersion, String currentVersion, String minimumVersion) throws NumberFormatException {
        if (!currentVersion.contains(".")) {
            return false;
        }
        if (!minimumVersion.contains(".")) {
            return false;
        }
        int versionCompareToMin = compareVersions(currentVersion, minimumVersion);

        // A result of zero or less means no part of current beat minimum before a smaller part:
        // current 1.2.0 against 1.3.0 gives 0, and 1.2.5 against 1.3.0 gives -3. The equality test
        // excludes identical strings, which also give 0.
        if (!currentVersion.equals(minimumVersion) && versionCompareToMin <= 0) {
            isUpdateAvailable = true;
            return true;
        }

        if (!latestVersion.contains(".")) {
            return false;
        }

        // Cleared here so that a decline after this path stores the offered version.
        isUpdateAvailable = false;

        int latestVersionCompareToCurrent = compareVersions(latestVersion, currentVersion);
        if (latestVersionCompareToCurrent <= 0) {
            return false;
        }

        // 0.0.0 is the default returned when nothing was declined for this version. A declined
        // offer stays hidden while latest equals it; a latest that beats it in the first or second
        // part (result 1 or 2) is shown.
        String ignoredVersion = getIgnoredVersion(currentVersion);
        if (!"0.0.0".equals(ignoredVersion)) {
            if (latestVersion.equals(ignoredVersion)) {
                return false;
            }
            int latestVersionCompareToIgnored = compareVersions(latestVersion, ignoredVersion);
            if (latestVersionCompareToIgnored == 2 || latestVersionCompareToIgnored == 1) {
                return true;
            }
        }

        if (latestVersionCompareToCurrent == 1 || latestVersionCompareToCurrent == 2) {
            return true;
        }

        // Results of 3 and above mean only a later part moved ahead, so the prompt appears only if
        // no offer has been declined while on this version.
        if (latestVersionCompareToCurrent >= 3) {
            return !isVersionIgnored(currentVersion);
        }

        return false;
    }

    private String getIgnoredVersion(String currentVersion) {
        // Key is IsIgnoreVersion plus the current version name; the value is the last declined
        // latest version, or 0.0.0 when none was stored.
        return getPreferences().getString("IsIgnoreVersion" + currentVersion, "0.0.0");
    }

    private void saveIgnoredVersion(String latestVersion) {
        getPreferences().edit().putString("IsIgnoreVersion" + currentVersion, latestVersion).apply();
    }

    private boolean isVersionIgnored(String currentVersion) {
        // Boolean under IsIgnore plus the version name, set by every decline and never cleared in
        // this class.
        return getPreferences().getBoolean("IsIgnore" + currentVersion, false);
    }

    private SharedPreferences getPreferences() {
        return PreferencesManager.getSettingPreferences(AppContext.getInstance().getContext());
    }

    private void setVersionIgnored(String currentVersion) {
        getPreferences().edit().putBoolean("IsIgnore" + currentVersion, true).apply();

    }

    /**
     * Compares two version strings component by component.
     *
     * @param str1 a string of ordinal numbers separated by decimal points.
     * @param str2 a string of ordinal numbers separated by decimal points.
     * @return the 1-based position of the first component where str1 is greater than str2,
     * negated if an earlier component of str1 was smaller; zero if no component of str1 is greater.
     */

    public static int compareVersions(String str1, String str2) throws NumberFormatException {
        // Pads the shorter string with .0 only when the length gap is even: 1.2.3 against 1.2
        // becomes 1.2.3 against 1.2.0, which returns 3. Java's remainder keeps the sign, so an odd
        // negative gap gives -1, never 0, and neither direction pads on odd gaps.
        int oddLocation = (str1.length() - str2.length()) % 2;
        if (str1.length() > str2.length() && oddLocation == 0) {
            str2 += ".0";
        } else if (str1.length() < str2.length() && oddLocation == 0) {
            str1 += ".0";
        }

        String[] vals1 = str1.split("\\.");
        String[] vals2 = str2.split("\\.");
        // Parts beyond the shorter array are never compared, so 1.2.3 against 1.20 compares only
        // two parts.
        int length = Math.min(vals1.length, vals2.length);

        // Once any part of str1 is smaller the sign stays -1: 1.3 against 2.1 sets it at the first
        // part and returns -2 at the second, while 1.0 against 2.0 returns 0. Parts compare as
        // numbers, so 1.10 against 1.9 returns 2.
        int sign = 1;

        for (int i = 0; i < length; i++) {
            int val1 = Integer.parseInt(vals1[i]);
            int val2 = Integer.parseInt(vals2[i]);
            if (val1 > val2) {
                return (i + 1) * sign;
            }
            if (val1 < val2) {
                sign = -1;
            }
        }
        return 0;
    }
}

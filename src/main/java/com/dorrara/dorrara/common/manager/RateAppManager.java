/*
 * Decides when to show the rate-app prompt and runs its dialog chain, all turned off when
 * R.bool.show_rate_app_dialog is false. State lives in two preference files: "rate_app_preference"
 * holds the launch counter, a shown flag under "SHOW_RATE_APP" and a timestamp, while
 * "show_rate_app_preference" holds, under the same key as an int, how often the feedback dialog
 * was declined. recordLaunch bumps the counter, shouldShowRateDialog reads it through
 * isFourthLaunch or shouldPromptByTime, and showRateDialog sets the flag before showing the
 * dialogs.
 */
package com.dorrara.dorrara.common.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.activity.SettingActivity;
import com.dorrara.dorrara.utils.ResourceUtils;
import com.dorrara.dorrara.utils.TimeUtils;
import com.dorrara.dorrara.view.adapter.DialogHelper;
import com.dorrara.dorrara.view.dialog.BaseDialog;

import java.lang.ref.WeakReference;

public class RateAppManager {

    /**
     * A cleared activity or a disabled flag gives false. Launch counts 1 to 3 use the time rules
     * alone, 4 also needs the stored counter to be 4, and any other count, such as 5, gives false.
     */
    public boolean shouldShowRateDialog(WeakReference<Activity> weakActivity, int launchCount) {
        Context context = weakActivity.get();
        if (context == null) return false;

        boolean result = false;
        boolean show = ResourceUtils.getBoolean(context, R.bool.show_rate_app_dialog);
        if (!show) return result;

        if (launchCount == 4) {
            result = isFourthLaunch(weakActivity);
        } else if (launchCount == 2 || launchCount == 3 || launchCount == 1) {
            result = shouldPromptByTime(weakActivity);
        }

        return result;
    }


    public static long now() {
        return System.currentTimeMillis();
    }


    /**
     * Shows the dialog only on the fourth recorded launch, and only if the
     * time-based rules allow it.
     *
     * @return whether or not to show the rate dialog
     */
    public boolean isFourthLaunch(WeakReference<Activity> weakActivity) {
        SharedPreferences mSharedPreferences = PreferencesManager.getRateAppPreferences(weakActivity.get());
        // Re-reads the stored counter rather than trusting the caller's value, so both must be 4.
        int launchCount = mSharedPreferences.getInt("SHOW_RATE_APP_LAUNCH_TIME", 0);
        boolean showOnTime = shouldPromptByTime(weakActivity);
        return (launchCount == 4) && showOnTime;
    }


    public boolean shouldPromptByTime(WeakReference<Activity> weakActivity) {
        SharedPreferences mShowSharedPreferences = PreferencesManager.getShowRateAppPreferences(weakActivity.get());
        int rateCount = mShowSharedPreferences.getInt("SHOW_RATE_APP", 0);
        // Three declined feedback dialogs stop the prompt for good, because resetRatePrefs does
        // not clear this file.
        if (rateCount >= 3) {
            return false;
        }

        SharedPreferences mSharedPreferences = PreferencesManager.getRateAppPreferences(weakActivity.get());
        int firstLaunchCount = mSharedPreferences.getInt("SHOW_RATE_APP_LAUNCH_TIME", 0);
        // Never prompts on the first recorded launch.
        if (firstLaunchCount == 1) {
            return false;
        }

        // This key is a boolean in this file and an int in the other; the files are separate, so
        // the types do not clash.
        boolean isDismiss = mSharedPreferences.getBoolean("SHOW_RATE_APP", false);
        long rateTime = mSharedPreferences.getLong("SHOW_RATE_APP_LAST_TIME", 0);

        // Once shown, the prompt returns only when the timestamp reads exactly "2 weeks ago"; the
        // reset clears the counter, flag and time, so counting starts over.
        if (rateTime != 0 && isDismiss
                && "2 weeks ago".equals(TimeUtils.getRelativeTimeString(rateTime))) {
            resetRatePrefs(weakActivity.get());
            return true;
        }

        // A prompt not yet shown is always allowed here.
        if (!isDismiss) return true;

        // not show again
        return false;
    }


    /**
     * Stores the negation of isNoThanks as the shown flag, plus the current time, in
     * rate_app_preference despite the variable name; showRateDialog passes false, so showing the
     * dialog sets the flag to true.
     */
    public static void setRateAppDismissed(Context context, boolean isNoThanks) {
        SharedPreferences mShowSharedPreferences = PreferencesManager.getRateAppPreferences(context);
        mShowSharedPreferences.edit().putBoolean("SHOW_RATE_APP", !isNoThanks).apply();
        mShowSharedPreferences.edit().putLong("SHOW_RATE_APP_LAST_TIME", now()).apply();
    }


    /**
     * Counts declines of the feedback dialog, which shouldPromptByTime checks against a limit of
     * 3.
     */
    public static void incrementRateCount(Context context) {
        SharedPreferences mSharedPreferences = PreferencesManager.getShowRateAppPreferences(context);
        int showCount = mSharedPreferences.getInt("SHOW_RATE_APP", 0);
        showCount++;
        mSharedPreferences.edit().putInt("SHOW_RATE_APP", showCount).apply();
    }


    /**
     * Increments the launch count of the app and records the time of the first launch.
     */
    public void recordLaunch(WeakReference<Activity> weakActivity) {
        if (weakActivity == null || weakActivity.get() == null)
            return;

        boolean show = ResourceUtils.getBoolean(weakActivity.get(), R.bool.show_rate_app_dialog);
        if (!show) return;

        // Increment launch counter
        SharedPreferences mSharedPreferences = PreferencesManager.getRateAppPreferences(weakActivity.get());
        // A missing counter reads as 0, so the first recorded launch stores 1.
        int launchCount = mSharedPreferences.getInt("SHOW_RATE_APP_LAUNCH_TIME", 0) + 1;
        mSharedPreferences.edit().putInt("SHOW_RATE_APP_LAUNCH_TIME", launchCount).apply();

        // save first launch time
        if (launchCount == 1) {
            // On the first launch this marks install time; setRateAppDismissed later overwrites it
            // with the time the dialog was shown.
            mSharedPreferences.edit().putLong("SHOW_RATE_APP_LAST_TIME", now()).apply();
        }
    }


    public void resetRatePrefs(Context context) {
        SharedPreferences mSharedPreferences = PreferencesManager.getRateAppPreferences(context);
        // Clears only rate_app_preference; the decline count in the other file survives.
        mSharedPreferences.edit().clear().apply();
    }

    public static void showRateDialog(WeakReference<Activity> weakActivity) {
        if (weakActivity == null || weakActivity.get() == null)
            return;

        final Activity activity = weakActivity.get();
        // The prompt is marked shown before any answer, so closing the dialog in any way still
        // counts as shown.
        setRateAppDismissed(activity, false);
        // Yes on the first dialog leads to the star dialog and the store launch; no leads to the
        // feedback dialog.
        DialogHelper.showRateEnjoyDialog(activity, new DialogHelper.EmptyRatingCallback() {
            @Override
            public void onPositive(final BaseDialog dialog) {
                DialogHelper.showRateStarDialog(activity, new DialogHelper.EmptyRatingCallback() {
                    @Override
                    public void onPositive(BaseDialog dialog) {
                        RateAppLauncher.launch(activity);
                        dialog.cancel();
                    }
                    @Override
                    public void onNegative(BaseDialog dialog) {
                        dialog.cancel();
                    }
                });
                // The first dialog is cancelled right after the next one opens.
                dialog.cancel();
            }

            @Override
            public void onNegative(final BaseDialog dialog) {
                DialogHelper.showRateFeedbackDialog(activity, new DialogHelper.EmptyRatingCallback() {
                    @Override
                    public void onPositive(BaseDialog dialog) {
                        Intent intent = SettingActivity.createContactEmailIntent(activity);
                        activity.startActivity(intent);
                        dialog.cancel();
                    }

                    @Override
                    public void onNegative(BaseDialog dialog) {
                        // Only declining feedback counts toward the limit of 3.
                        incrementRateCount(activity);
                        dialog.cancel();
                    }
                });
                dialog.cancel();
            }
        });
    }
}

/*
 * Builds and shows the app's stock dialogs: sign-up prompts, rating steps, confirmations and
 * auto-cook switches. Each public method fills a `SimpleTextDialog` or `SimpleIconDialog` through
 * its chained setters, attaches button handlers and calls `show()` inside a try block. Any
 * exception from `show()` is only logged, so the caller is not told that nothing appeared. Button
 * handlers either close the dialog themselves or hand it to a caller-supplied `RatingCallback` or
 * `ActionCallback`.
 */
package com.dorrara.dorrara.view.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.dorrara.core.manager.CoreManager;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.utils.CommonUtils;
import com.dorrara.dorrara.utils.ResourceUtils;
import com.dorrara.dorrara.view.dialog.BaseDialog;
import com.dorrara.dorrara.view.dialog.SimpleIconDialog;
import com.dorrara.dorrara.view.dialog.SimpleTextDialog;

import java.lang.ref.WeakReference;

public class DialogHelper {

    /**
     * OK starts the landing screen for a result with `requestCode`, and Cancel only closes the
     * dialog. The title and message are formatted with the app name.
     */
    public static void showSignUpForResultDialog(Context context, final int requestCode) {
        String title = CommonUtils.formatWithAppName(context, R.string.sign_up_for_more_features);
        String message = CommonUtils.formatWithAppName(context, R.string.sign_up_for_more_message);

        SimpleTextDialog dialog = new SimpleTextDialog(context);
        dialog.setTitleText(title)
                .setContentText(message)
                .setConfirmButton(ResourceUtils.getString(context, R.string.ok), (d) -> openLandingActivity(context, requestCode, d))
                .setCancelButton(ResourceUtils.getString(context, R.string.cancel), BaseDialog::cancel);
        try {
            dialog.show();
        } catch (Exception e) {
            com.orhanobut.logger.Logger.d((Object) "dialog.show() Exception");
        }
    }

    /**
     * The activity class name comes from a string resource. `context` must be an `Activity`, or
     * the cast throws. The dialog is closed only after the launch.
     */
    private static void openLandingActivity(Context context, int requestCode, BaseDialog d) {
        Intent intent = new Intent();
        String clazz = ResourceUtils.getString(context, R.string.activity_landing);
        intent.setComponent(new ComponentName(context, clazz));

        ((Activity) context).startActivityForResult(intent, requestCode);
        d.cancel();
    }


    /**
     * The rating dialogs never close themselves, so implementations receive the dialog and decide
     * whether to close it or chain the next step.
     */
    public interface RatingCallback {
        void onPositive(BaseDialog dialog);

        void onNegative(BaseDialog dialog);
    }

    /**
     * No-op callback. With it, neither button closes its dialog.
     */
    public static class EmptyRatingCallback implements RatingCallback {
        @Override
        public void onPositive(BaseDialog dialog) {
        }

        @Override
        public void onNegative(BaseDialog dialog) {
        }
    }

    /**
     * First rating step, with a heart icon. The dialog is returned even if `show()` failed. A null
     * callback makes both buttons do nothing, and the dialog stays open.
     */
    public static SimpleIconDialog showRateEnjoyDialog(Context context, final RatingCallback callback) {
        SimpleIconDialog dialog = new SimpleIconDialog(context, R.style.DailyLoginDialog);
        String message = CommonUtils.formatWithAppName(context,R.string.dialog_rate_enjoy_message);
        dialog.setIconRes(R.drawable.icon_dialog_heart)
                .setContentText(message)
                .setConfirmButton(ResourceUtils.getString(R.string.dialog_rate_i_do), new BaseDialog.ButtonClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog) {
                        if (callback != null) {
                            callback.onPositive(dialog);
                        }
                    }
                }).setCancelButton(ResourceUtils.getString(R.string.dialog_no), new BaseDialog.ButtonClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog) {
                        if (callback != null) {
                            callback.onNegative(dialog);
                        }
                    }
                });
        try {
            dialog.show();
        } catch (Exception e) {
            com.orhanobut.logger.Logger.d((Object) "dialog.show() Exception");
        }
        return dialog;
    }

    /**
     * Star-rating step, built the same way as the enjoy dialog but with a different icon and
     * different texts.
     */
    public static SimpleIconDialog showRateStarDialog(Context context, final RatingCallback callback) {
        SimpleIconDialog dialog = new SimpleIconDialog(context, R.style.DailyLoginDialog);
        String message = CommonUtils.formatWithAppName(context,R.string.dialog_rate_star_message);
        dialog.setIconRes(R.drawable.icon_dialog_emoji)
                .setContentText(message)
                .setConfirmButton(ResourceUtils.getString(R.string.dialog_rate_ok), new BaseDialog.ButtonClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog) {
                        if (callback != null) {
                            callback.onPositive(dialog);
                        }
                    }
                }).setCancelButton(ResourceUtils.getString(R.string.dialog_rate_cancel), new BaseDialog.ButtonClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog) {
                        if (callback != null) {
                            callback.onNegative(dialog);
                        }
                    }
                });
        try {
            dialog.show();
        } catch (Exception e) {
            com.orhanobut.logger.Logger.d((Object) "dialog.show() Exception");
        }
        return dialog;
    }

    /**
     * Feedback step. Unlike the other two rating steps, its message is not formatted with the app
     * name.
     */
    public static SimpleIconDialog showRateFeedbackDialog(Context context, final RatingCallback callback) {
        SimpleIconDialog dialog = new SimpleIconDialog(context, R.style.DailyLoginDialog);
        dialog.setIconRes(R.drawable.icon_dialog_emoji_like)
                .setContentText(ResourceUtils.getString(R.string.dialog_rate_feedback_message))
                .setConfirmButton(ResourceUtils.getString(R.string.dialog_rate_contact), new BaseDialog.ButtonClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog) {
                        if (callback != null) {
                            callback.onPositive(dialog);
                        }
                    }
                }).setCancelButton(ResourceUtils.getString(R.string.dialog_rate_cancel), new BaseDialog.ButtonClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog) {
                        if (callback != null) {
                            callback.onNegative(dialog);
                        }
                    }
                });
        try {
            dialog.show();
        } catch (Exception e) {
            com.orhanobut.logger.Logger.d((Object) "dialog.show() Exception");
        }
        return dialog;
    }

    /**
     * Information only: an empty title and a single OK button that closes the dialog.
     */
    public static void showAddToCookbookDialog(Context context) {
        String message = ResourceUtils.getString(context, R.string.preview_add_to_cookbook_popup_from_like);
        SimpleTextDialog dialog = new SimpleTextDialog(context);
        dialog.setTitleText("")
                .setContentText(message)
                .setConfirmButton(ResourceUtils.getString(context, R.string.ok), new BaseDialog.ButtonClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog) {
                        dialog.cancel();
                    }
                });
        try {
            dialog.show();
        } catch (Exception e) {
            com.orhanobut.logger.Logger.d((Object) "dialog.show() Exception");
        }
    }

    /**
     * Same texts as the for-result variant, but OK reports to `callback` instead of starting an
     * activity.
     */
    public static void showSignUpDialog(Context context, final ActionCallback callback) {
        String title = CommonUtils.formatWithAppName(context, R.string.sign_up_for_more_features);
        String message = CommonUtils.formatWithAppName(context, R.string.sign_up_for_more_message);

        SimpleTextDialog dialog = new SimpleTextDialog(context);
        dialog.setTitleText(title)
                .setContentText(message)
                .setConfirmButton(ResourceUtils.getString(context, R.string.ok), d -> invokeAndCancel(callback, d))
                .setCancelButton(ResourceUtils.getString(context, R.string.cancel), BaseDialog::cancel);
        try {
            dialog.show();
        } catch (Exception e) {
            com.orhanobut.logger.Logger.d((Object) "dialog.show() Exception");
        }
    }

    /**
     * The callback runs before the dialog is closed, and a null callback is allowed.
     */
    private static void invokeAndCancel(ActionCallback callback, BaseDialog d) {
        if (callback != null) {
            callback.onConfirm();
        }

        d.cancel();
    }

    /**
     * Returns the dialog so the caller can keep a handle on it. Both buttons use `dismiss()`,
     * which in Android skips any cancel listener that `cancel()` would trigger. `callback` must be
     * non-null.
     */
    public static Dialog showSkipTutorialDialog(Context context, final ActionCallback callback) {
        String title = ResourceUtils.getString(context, R.string.skip_tutorial_title);
        String message = ResourceUtils.getString(context, R.string.skip_tutorial_message);

        SimpleTextDialog dialog = new SimpleTextDialog(context);
        dialog.setTitleText(title)
                .setContentText(message)
                .setConfirmButton(ResourceUtils.getString(context, R.string.ok), new BaseDialog.ButtonClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog) {
                        callback.onConfirm();
                        dialog.dismiss();
                    }
                })
                .setCancelButton(ResourceUtils.getString(context, R.string.cancel), Dialog::dismiss);
        try {
            dialog.show();
        } catch (Exception e) {
            com.orhanobut.logger.Logger.d((Object) "dialog.show() Exception");
        }
        return dialog;
    }

    /**
     * A class with empty defaults rather than an interface, so callers override only `onConfirm`
     * or `onCancel`.
     */
    public static class ActionCallback {
        public void onConfirm() {

        }

        public void onCancel() {

        }
    }

    /**
     * Has no title; the title string is shown as the body. Yes calls `onConfirm` and Cancel calls
     * `onCancel`, each before closing, so `callback` must be non-null.
     */
    public static void showTurnOffAutoCookDialog(Context context, final ActionCallback callback) {
        String title = ResourceUtils.getString(context, R.string.turn_off_auto_cook_title);
        SimpleTextDialog dialog = new SimpleTextDialog(context);
        dialog.setContentText(title)
                .setConfirmButton(ResourceUtils.getString(context, R.string.yes), new BaseDialog.ButtonClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog) {
                        callback.onConfirm();
                        dialog.cancel();
                    }
                })
                .setCancelButton(ResourceUtils.getString(context, R.string.cancel), new BaseDialog.ButtonClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog) {
                        callback.onCancel();
                        dialog.cancel();
                    }
                });

        try {
            dialog.show();
        } catch (Exception e) {
            com.orhanobut.logger.Logger.d((Object) "dialog.show() Exception");
        }
    }

    /**
     * OK turns auto-cook on directly and never calls `callback.onConfirm()`. Only Cancel reports
     * to the callback.
     */
    public static void showTurnOnAutoCookDialog(Activity activity, final ActionCallback callback) {
        String title = CommonUtils.formatWithAppName(activity, R.string.turn_on_auto_cook_title);
        String message = CommonUtils.formatWithAppName(activity, R.string.turn_on_auto_cook_message);

        SimpleTextDialog dialog = new SimpleTextDialog(activity);
        dialog.setTitleText(title)
                .setContentText(message)
                .setConfirmButton(ResourceUtils.getString(activity, R.string.okay), d -> enableAutoCook(activity, d))
                .setCancelButton(ResourceUtils.getString(activity, R.string.cancel), new BaseDialog.ButtonClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog) {
                        callback.onCancel();
                        dialog.cancel();
                    }
                });
        try {
            dialog.show();
        } catch (Exception e) {
            com.orhanobut.logger.Logger.d((Object) "dialog.show() Exception");
        }
    }

    private static void enableAutoCook(Activity activity, BaseDialog d) {
        CoreManager.enableAutoCook(activity);
        d.cancel();
    }

    /**
     * No closes the dialog without notifying anyone, so only Yes reaches the callback.
     */
    public static void showConfirmDialog(Context context, String title, String message,
                                         final ActionCallback callback) {
        SimpleTextDialog dialog = new SimpleTextDialog(context);
        dialog.setTitleText(title)
                .setContentText(message)
                .setConfirmButton(ResourceUtils.getString(context, R.string.yes), d -> confirmAction(callback, d))
                .setCancelButton(ResourceUtils.getString(context, R.string.no), new BaseDialog.ButtonClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog) {
                        dialog.cancel();
                    }
                })
                .setCancelable(true);
        try {
            dialog.show();
        } catch (Exception e) {
            com.orhanobut.logger.Logger.d((Object) "dialog.show() Exception");
        }
    }

    /**
     * `callback` is used without a null check.
     */
    private static void confirmAction(ActionCallback callback, BaseDialog d) {
        callback.onConfirm();
        d.cancel();
    }

    /**
     * Single OK button that only closes the dialog.
     */
    public static void showRatingDialog(Context context) {
        String title = CommonUtils.formatWithAppName(context, R.string.rating);
        String message = CommonUtils.formatWithAppName(context, R.string.leave_a_star_rating);

        SimpleTextDialog dialog = new SimpleTextDialog(context);
        dialog.setTitleText(title)
                .setContentText(message)
                .setConfirmButton(ResourceUtils.getString(context, R.string.ok), d -> dismissDialog(d))
                .setCancelable(true);
        try {
            dialog.show();
        } catch (Exception e) {
            com.orhanobut.logger.Logger.d((Object) "dialog.show() Exception");
        }
    }

    private static void dismissDialog(BaseDialog d) {
        d.cancel();
    }

    /**
     * The body text is supplied by the caller and the title is fixed. Cancel only closes the
     * dialog, and Yes tolerates a null callback.
     */
    public static void showDeleteCookbookDialog(Context context, String message,
                                                final ActionCallback callback) {
        String title = ResourceUtils.getString(context, R.string.delete_cookbook_title);
        SimpleTextDialog dialog = new SimpleTextDialog(context);
        dialog.setTitleText(title)
                .setContentText(message)
                .setConfirmButton(ResourceUtils.getString(context, R.string.yes), d -> confirmDelete(callback, d))
                .setCancelButton(ResourceUtils.getString(context, R.string.cancel), dialog1 -> onNegative(dialog1))
                .setCancelable(true);
        try {
            dialog.show();
        } catch (Exception e) {
            com.orhanobut.logger.Logger.d((Object) "dialog.show() Exception");
        }
    }

    private static void confirmDelete(ActionCallback callback, BaseDialog d) {
        if (callback != null) {
            callback.onConfirm();
        }

        d.cancel();
    }

    private static void onNegative(BaseDialog dialog1) {
        dialog1.cancel();
    }

    /**
     * The weak reference is dereferenced for each use, so the activity must still be alive for the
     * whole call.
     */
    public static void showVoiceControlDialog(WeakReference<Activity> activityRef, final ActionCallback callback) {
        String message = CommonUtils.formatWithAppName(activityRef.get(), R.string.recipe_voice_control_message);
        String title = ResourceUtils.getString(activityRef.get(), R.string.recipe_voice_control_title);
        SimpleTextDialog dialog = new SimpleTextDialog(activityRef.get());
        dialog.setTitleText(title)
                .setContentText(message)
                .setConfirmButton(ResourceUtils.getString(activityRef.get(), R.string.ok), dialog1 -> confirmVoiceControl(callback, dialog1))
                .setCancelable(true);
        try {
            dialog.show();
        } catch (Exception e) {
            com.orhanobut.logger.Logger.d((Object) "dialog.show() Exception");
        }
    }

    /**
     * Closes the dialog before notifying the callback, the reverse of `invokeAndCancel`.
     */
    private static void confirmVoiceControl(ActionCallback callback, BaseDialog dialog1) {
        dialog1.cancel();
        if (callback != null) {
            callback.onConfirm();
        }
    }


    /**
     * Each of these three wrappers differs only in the title and message resources it passes.
     */
    public static void showExitWithTimersDialog(WeakReference<Activity> activityRef, ActionCallback callback) {
        showYesNoDialog(activityRef.get(), ResourceUtils.getString(R.string.recipe_exit_with_timers_title), ResourceUtils.getString(R.string.recipe_exit_with_timers), callback);
    }


    public static void showCancelDialog(WeakReference<Activity> activityRef, ActionCallback callback) {
        showYesNoDialog(activityRef.get(), ResourceUtils.getString(R.string.recipe_cancel_title), ResourceUtils.getString(R.string.recipe_cancel), callback);
    }

    public static void showCancelWithCookAssistDialog(WeakReference<Activity> activityRef, ActionCallback callback) {
        showYesNoDialog(activityRef.get(), ResourceUtils.getString(R.string.recipe_cancel_title), ResourceUtils.getString(R.string.recipe_cancel_with_cook_assist), callback);
    }

    /**
     * Yes closes the dialog and then confirms; Cancel only closes it. Neither button calls
     * `onCancel`.
     */
    private static void showYesNoDialog(Activity activity, String title, String message, ActionCallback callback) {
        SimpleTextDialog dialog = new SimpleTextDialog(activity);
        dialog.setTitleText(title)
                .setContentText(message)
                .setConfirmButton(ResourceUtils.getString(activity, R.string.yes), d -> confirmYesNo(callback, d))
                .setCancelButton(ResourceUtils.getString(activity, R.string.cancel), dialog1 -> onPositive(dialog1))
                .setCancelable(true);
        try {
            dialog.show();
        } catch (Exception e) {
            com.orhanobut.logger.Logger.d((Object) "dialog.show() Exception");
        }

    }

    private static void confirmYesNo(ActionCallback callback, BaseDialog d) {
        d.cancel();
        if (callback != null) {
            callback.onConfirm();
        }
    }

    private static void onPositive(BaseDialog dialog1) {
        dialog1.cancel();
    }
}

/*
 * Keeps the email known to the Iterable SDK, a copy in SharedPreferences and the analytics
 * identity in step, through one lazily created instance. updateEmail asks Iterable to change the
 * address and, on success or when Iterable reports the new address already exists, stores it in
 * the field, in the "email" preference and in analytics through applyEmail. removeEmail, also run
 * by resetIterable after push is disabled, swaps in a per-device address built from the user
 * agent. The SDK calls in resetIterable, initIterable and getIterableBundle are wrapped so a
 * failing SDK only logs.
 */
package com.dorrara.dorrara.common.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.iterable.iterableapi.IterableApi;
import com.iterable.iterableapi.IterableHelper;
import com.dorrara.core.BasicSdk;
import com.dorrara.core.bean.user.User;
import com.dorrara.core.util.CommonUtils;
import com.dorrara.dorrara.app.AppContext;

import org.json.JSONObject;

public class IterableManager {

    /**
     * volatile so a thread passing the unsynchronized null check in getInstance sees a fully
     * constructed instance.
     */
    private static volatile IterableManager instance;

    public static IterableManager getInstance() {
        if (instance == null) {
            synchronized (IterableManager.class) {
                if (instance == null) {
                    instance = new IterableManager();
                }
            }
        }
        return instance;
    }

    /**
     * disablePush runs first; if it throws, removeEmail is skipped and only the debug line is
     * logged.
     */
    public void resetIterable() {
        try {
            IterableApi.getInstance().disablePush();
            removeEmail();
        } catch (Exception e) {
            Log.d("Iterable", "No Iterable");
        }
    }

    public void initIterable() {
        try {
            IterableApi.getInstance().registerForPush();
        } catch (Exception e) {
            Log.d("Iterable", "No init step");
        }
    }

    /**
     * Returns null when the SDK has no payload or throws.
     */
    public Bundle getIterableBundle() {
        Bundle bundle = null;
        try {
            bundle = IterableApi.getInstance().getPayloadData();
        } catch (Exception e) {
            Log.d("Iterable", "No init step");
        }

        return bundle;
    }

    private String email = "";

    /**
     * Sets the address on the SDK directly, without the server-side update that updateEmail
     * performs, and does not save it locally.
     */
    public void setEmail(String email) {
        this.email = email;
        IterableApi.getInstance().setEmail(email);
    }

    /**
     * Both handlers run asynchronously, so the caller gets no result; a failure for any other
     * reason leaves the field, preferences and analytics unchanged.
     */
    public void updateEmail(final String email, final User user) {
        IterableApi.getInstance().updateEmail(email, new IterableHelper.SuccessHandler() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                LogManager.getInstance().logInfoWithTag("IterableManager", "updateEmail -----> success! ");
                IterableManager.this.email = email;
                saveEmailToLocal(email);
                applyEmail(email, user);
            }
        }, new IterableHelper.FailureHandler() {
            @Override
            public void onFailure(String s, JSONObject jsonObject) {
                LogManager.getInstance().logInfoWithTag("IterableManager", "updateEmail -----> failure : " + s);
                // An already existing address is treated as usable: the SDK is pointed at it with
                // setEmail, because the failed update did not switch it, and the rest follows the
                // success path.
                if (!CommonUtils.isNullOrEmpty(s) && s.contains("New email already exists")) {
                    IterableManager.this.email = email;
                    IterableApi.getInstance().setEmail(email);
                    saveEmailToLocal(email);
                    applyEmail(email, user);
                }
            }
        });
    }

    /**
     * With a user, the email is written into the user object and the whole user is re-identified;
     * without one, only the email is sent to analytics.
     */
    public void applyEmail(String email, User user) {
        if (user != null) {
            user.setEmail(email);
            AnalyticsTracker.getInstance().identifyUser(user);
        } else {
            updateAnalysisEmail(email);
        }
    }

    public void removeEmail() {
        // Queued analytics events are flushed before the identity changes, so they stay with the
        // old email.
        AnalyticsTracker.getInstance().flushAll();
        String email = getDefaultEmail();
        LogManager.getInstance().logInfoWithTag("IterableManager", "removeEmail ---> current email: " + email);
        setEmail(email);
        saveEmailToLocal(email);
        updateAnalysisEmail(email);
    }

    public String getDefaultEmail() {
        String email = CommonUtils.getUserAgent(BasicSdk.getInstance().application) + "@placeholder.email";
        LogManager.getInstance().logInfoWithTag("IterableManager", "getDefaultEmail ---> email: " + email);
        return email;
    }

    public void updateAnalysisEmail(String email) {
        LogManager.getInstance().logInfoWithTag("IterableManager", "updateAnalysisEmail ---> email: " + email);
        AnalyticsTracker.getInstance().identifyUserEmail(email);
    }

    private void saveEmailToLocal(String email) {
        SharedPreferences sharedPreferences = PreferencesManager.getIterableCredentialsPreferences(getAppContext());
        // apply writes asynchronously; getEmailFromLocal reads the same "email" key.
        sharedPreferences.edit().putString("email", email).apply();
        LogManager.getInstance().logInfoWithTag("IterableManager", "saveEmailToLocal ---> email: " + email);
    }

    public String getEmailFromLocal(Context context) {
        SharedPreferences sharedPreferences = PreferencesManager.getIterableCredentialsPreferences(context);
        // Returns "" when nothing has been saved yet.
        String email = sharedPreferences.getString("email", "");
        LogManager.getInstance().logInfoWithTag("IterableManager", "getEmailFromLocal ---> email: " + email);
        return email;
    }

    public Context getAppContext() {
        return AppContext.getInstance().getContext();
    }
}

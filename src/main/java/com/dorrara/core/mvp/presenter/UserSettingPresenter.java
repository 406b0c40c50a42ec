/*
 * Loads and updates user preferences for a settings view. loadPreferences hands the work to a
 * PreferencePresenter and forwards its success or error to the view. The two update methods change
 * a cached UserPreference object, which is parsed on demand from the JSON that PreferenceProviders
 * keeps. They write the changed JSON back to that local store and pass it to updatePreferences2,
 * which sends it to the server. When nothing is cached, they send a hand-built JSON fragment
 * holding just the changed setting instead.
 */
package com.dorrara.core.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.dorrara.core.bean.user.NotificationSetting;
import com.dorrara.core.bean.user.UserPreference;
import com.dorrara.core.manager.preferences.PreferenceProviders;
import com.dorrara.core.presenter.RxPresenter;
import com.dorrara.core.presenter.home.PreferencePresenter;
import com.dorrara.core.presenter.home.ResultCallback;
import com.dorrara.core.mvp.view.UserPreferenceView;
import com.dorrara.core.network.SCObserver;
import com.dorrara.core.network.api.rx.RxUserAPI;
import com.dorrara.core.network.api.rx.ServiceFactory;
import com.dorrara.core.util.CommonUtils;

import com.orhanobut.logger.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;

public class UserSettingPresenter extends RxPresenter {
    private UserPreferenceView userSettingView;
    /**
     * Preferences shared by both update methods. The field is filled from the local store only
     * while it is null; once parsed it is never re-read, and later updates change it in place.
     */
    private UserPreference userPreference;

    public UserSettingPresenter(UserPreferenceView userSettingView) {
        this.userSettingView = userSettingView;
    }

    public void loadPreferences() {
        // A new API service and a new PreferencePresenter are created on every call, and the
        // Disposable that loadPreferences returns is passed to addDisposable.
        RxUserAPI preferenceApi = ServiceFactory.createService(RxUserAPI.class);
        PreferencePresenter presenter = new PreferencePresenter(preferenceApi);
        addDisposable(presenter.loadPreferences(new ResultCallback<UserPreference>() {
            @Override
            public void onSuccess(UserPreference data) {
                userSettingView.showPreference(data);
            }

            @Override
            public void onError(int code, String message) {
                // The error code and message are logged, but the view is shown only the message.
                Log.e(getClass().getSimpleName(), CommonUtils.formatTag(code, message));
                userSettingView.showPreferenceError(message);
            }
        }));
    }

    public void updateNotification2(Context context, boolean isOn) {
        Logger.t(UserSettingPresenter.class.getSimpleName()).d((Object) ("updateNotification() called with: " + "context = [" + context + "], isPush = [" + isOn + "]"));
        String preJson = "";
        if (userPreference == null) {
            // An empty stored string leaves the field null, so the fallback fragment below is used
            // and parsing is tried again on the next update.
            String preferenceJson = PreferenceProviders.getProvider().getUserPreferences().getPreferenceJson();
            if (!TextUtils.isEmpty(preferenceJson)) {
                userPreference = new Gson().fromJson(preferenceJson, UserPreference.class);
            }
        }
        // Only the recommendation flag of the notification settings changes. The whole object is
        // saved locally before it is sent, so the local store and the request hold the same JSON.
        if (userPreference != null) {
            NotificationSetting notificationSetting = userPreference.getNotificationSetting();
            notificationSetting.setRecommendation(isOn);
            userPreference.setNotificationSetting(notificationSetting);
            Gson gson = new Gson();
            preJson = gson.toJson(userPreference);
            PreferenceProviders.getProvider().getUserPreferences().setPreferenceJson(preJson);
        } else {
            // Without cached preferences, the request carries only this setting and nothing is
            // saved locally. For example, isOn true sends
            // {"push_notifications":{"recommendation":true}}.
            preJson = "{\"push_notifications\":{\"recommendation\":" + isOn + "}}";
        }
        updatePreferences2(preJson);
    }

    public void updateShowOnlyUnlocked(Context context, boolean showOnlyUnlocked) {
        Logger.t(UserSettingPresenter.class.getSimpleName()).d((Object) ("updateNotification() called with: " + "context = [" + context + "], updateShowOnlyUnlocked = [" + showOnlyUnlocked + "]"));
        String preJson = "";
        if (userPreference == null) {
            String preferenceJson = PreferenceProviders.getProvider().getUserPreferences().getPreferenceJson();
            if (!TextUtils.isEmpty(preferenceJson)) {
                userPreference = new Gson().fromJson(preferenceJson, UserPreference.class);
            }
        }
        if (userPreference != null) {
            userPreference.setShowOnlyUnlocked(!showOnlyUnlocked);

            Gson gson = new Gson();
            preJson = gson.toJson(userPreference);
            PreferenceProviders.getProvider().getUserPreferences().setPreferenceJson(preJson);
        } else {
            // Without cached preferences, only the show_only_unlocked key is sent, as a bare JSON
            // boolean, and nothing is saved locally.
            preJson = "{\"show_only_unlocked\":" + !showOnlyUnlocked + "}";
        }
        updatePreferences2(preJson);
    }

    /**
     * Sends the given JSON unchanged as a UTF-8 application/json body through a newly created
     * RxUserAPI service. The subscription is not passed to addDisposable. A 2xx status and any
     * other status each lead to one view callback, and both are skipped when the view is null.
     */
    public void updatePreferences2(String preJsonString) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), preJsonString);
        ServiceFactory
                .createService(RxUserAPI.class).updatePreferences(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SCObserver() {
                    @Override
                    public void onNext(Object o) {
                        onPreferencesUpdated((Response<ResponseBody>) o);
                    }

                    public void onPreferencesUpdated(Response<ResponseBody> prefUpateResponse) {
                        if (prefUpateResponse.isSuccessful()) {
                            if (userSettingView != null) {
                                userSettingView.showArticlesEmpty();
                            }
                        } else {
                            if (userSettingView != null) {
                                userSettingView.hidePreferenceLoading();
                            }
                        }
                    }
                });
    }
}

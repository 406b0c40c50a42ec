/*
 * Handles a refreshed Firebase registration token. The new token goes to the Facebook app-events
 * logger and into preferences, and if a user is logged in the device token is sent to the server
 * through a UserPresenter and the log manager's user identifier is resynced. Any exception in that
 * sequence is logged and swallowed, so the Iterable token handler at the end runs either way.
 */
package com.dorrara.dorrara.notification;

import com.orhanobut.logger.Logger;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.iterable.iterableapi.IterableFirebaseInstanceIDService;
import com.dorrara.core.manager.PreferenceHelper;
import com.dorrara.core.manager.TokenManager;
import com.dorrara.core.mvp.presenter.UserPresenter;
import com.dorrara.core.network.api.rx.RxUserAPI;
import com.dorrara.core.network.api.rx.ServiceFactory;
import com.dorrara.dorrara.common.manager.LogManager;

public class InstanceIDService extends FirebaseInstanceIdService {
    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();

        try {
            String refreshedToken = FirebaseInstanceId.getInstance().getToken();

            AppEventsLogger.setPushNotificationsRegistrationId(refreshedToken);
            // Stored before the server update below, and on every refresh whether or not a user is
            // logged in.
            PreferenceHelper.saveFirebaseInstanceId(this, refreshedToken);
            if (TokenManager.isLoggedIn()) {
                // 需要重新更新下 userInfo
                Logger.d("InstanceIDService ->  User is Login -> update user device token");
                RxUserAPI userAPI = ServiceFactory.createService(RxUserAPI.class);
                UserPresenter userPresenter = new UserPresenter(userAPI);
                // Only a context is passed in, so the token is not handed over directly here.
                userPresenter.updateDeviceToken(this);

                // 更新下LogToken
                LogManager.getInstance().syncUserIdentifier();
            }
            Logger.d("FInstanceIDService ->  Refreshed token");
        } catch (Exception e) {
            Logger.e("Failed to complete token refresh");
        }
        // Outside the try block, so Iterable is told about the refresh even when the steps above
        // failed.
        IterableFirebaseInstanceIDService.handleTokenRefresh();
    }
}

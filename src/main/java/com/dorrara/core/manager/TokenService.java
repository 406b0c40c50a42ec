/*
 * Gets access tokens from the user API in two styles. The Async methods subscribe on the io
 * scheduler, deliver results on the Android main thread and leave saving to the caller's observer.
 * requestPublicToken and refreshToken run a Retrofit call synchronously on the calling thread,
 * save the token through TokenManager and post a TokenEvent: 1 for success, -1 for failure.
 * refreshTokenIfNeeded chooses between these two from the current token.
 */
package com.dorrara.core.manager;

import com.dorrara.core.BasicSdk;
import com.dorrara.core.bean.authorization.LoginResponse;
import com.dorrara.core.event.TokenEvent;
import com.dorrara.core.network.RxHttpClient;
import com.dorrara.core.network.api.call.UserAPI;
import com.dorrara.core.network.api.rx.RxUserAPI;
import com.dorrara.core.network.api.rx.ServiceFactory;
import com.dorrara.core.service.ApiService;
import com.dorrara.core.util.CommonUtils;
import com.logger.core.Logger;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class TokenService extends TokenManager{

    /**
     * Nothing is saved here. The observer receives the LoginResponse on the main thread and must
     * call TokenManager.saveToken itself if the token should persist.
     */
    public static void requestPublicTokenAsync(String basicAuth, String appKey, Observer<LoginResponse> consumer){
        RxUserAPI userAPI = ServiceFactory.createService(RxUserAPI.class);
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("grant_type", "client_credentials");
        userAPI.loginWithoutUser(basicAuth, "client_credentials", appKey).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(consumer);
    }

    public static void refreshTokenAsync(String clientId, String clientSecret, LoginResponse token, Observer<LoginResponse> consumer){
        RxUserAPI userAPI = ServiceFactory.createService(RxUserAPI.class);
        Map<String, String> paramsMap = new HashMap<>(4);
        paramsMap.put("grant_type", "refresh_token");
        paramsMap.put("refresh_token", token.refresh_token);
        paramsMap.put("client_id", clientId);
        paramsMap.put("client_secret", clientSecret);
        // token is read before any request is made, so a null token throws NullPointerException at
        // once.
        userAPI.loginWithRefreshToken("refresh_token", token.refresh_token, clientId, clientSecret).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(consumer);
    }

    /**
     * Blocks on the network, so it must not be called on the Android main thread.
     */
    public static void requestPublicToken(String basicAuth, String appKey) {
        UserAPI userAPI = ServiceFactory.createService(UserAPI.class);
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("grant_type", "client_credentials");
        Call<LoginResponse> loginReg = userAPI.loginWithoutUser(basicAuth, "client_credentials", appKey);
        try {
            Response<LoginResponse> response = loginReg.execute();
            LoginResponse token = response.body();
            // Retrofit returns a null body for non-2xx responses as well, so those also post -1,
            // with no further detail.
            if (token == null) {
                EventBus.getDefault().post(new TokenEvent(-1));
                return;
            }
            // The token is saved before the success event is posted, so subscribers that read
            // TokenManager when handling the event see the new token.
            TokenManager.saveToken(token);
            EventBus.getDefault().post(new TokenEvent(1));
            Logger.log("loginPublicToken -> token refresh success");
        } catch (IOException e) {
            EventBus.getDefault().post(new TokenEvent(-1));
            Logger.logError(e.fillInStackTrace(), "loginPublicToken");
            ApiService.getInstance().sendLog("loginPublicToken -> execute caused IOException ", "ERROR");
        }
    }

    public static void refreshToken(String clientId, String clientSecret, LoginResponse token) {
        UserAPI userAPI = ServiceFactory.createService(UserAPI.class);
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("grant_type", "refresh_token");
        paramsMap.put("refresh_token", token.refresh_token);
        paramsMap.put("client_id", clientId);
        paramsMap.put("client_secret", clientSecret);
        Call<LoginResponse> loginReg = userAPI.loginWithRefreshToken("refresh_token", token.refresh_token, clientId, clientSecret);
        try {
            // The parameter is reused for the response. Through saveToken's routing, a response
            // without a refresh_token would be saved to the public store.
            token = loginReg.execute().body();
            if (token == null) {
                EventBus.getDefault().post(new TokenEvent(-1));
                return;
            }
            TokenManager.saveToken(token);
            Logger.log("refreshToken -> token refresh success");
            EventBus.getDefault().post(new TokenEvent(1));
        } catch (Exception e) {
            Logger.logError(e, "refreshToken");
            EventBus.getDefault().post(new TokenEvent(-1));
            ApiService.getInstance().sendLog("loginPublicToken -> excute caused IOException ", "ERROR");
        }
    }

    public static void refreshTokenIfNeeded() {
        LoginResponse token = TokenManager.getCurrentToken();
        if (token == null) {
            EventBus.getDefault().post(new TokenEvent(-1));
        } else {
           // The choice depends only on the refresh token, not on expiry. A token with a refresh
           // token is refreshed even if isTokenExpired is false. A token without one leads to a
           // new client-credentials request. Either path blocks the calling thread.
           if(!CommonUtils.isNullOrEmpty(token.refresh_token)){
               //可以刷新
               refreshToken(RxHttpClient.getInstance().getClientId(), RxHttpClient.getInstance().getClientSecret(), token);
           }else{
               String appKey = BasicSdk.getInstance().appKey;
               // A missing app key is sent as an empty string.
               appKey = CommonUtils.isNullOrEmpty(appKey) ? "" : appKey;
               requestPublicToken(RxHttpClient.getInstance().getBasicAuthorization(), appKey);
           }
        }
    }
}

/*
 * OkHttp interceptor that adds User-Agent and Authorization headers and handles 401 responses by
 * refreshing the token and resending the request once. The retry counter is shared by every
 * request through the same instance, so it limits consecutive 401s across calls, not within one
 * call. If the SDK application is not set, it reports an error log and sends the request
 * unchanged.
 */
package com.dorrara.core.network.interceptor;

import android.os.Build;
import android.util.Log;

import com.orhanobut.logger.Logger;
import com.dorrara.core.BasicSdk;
import com.dorrara.core.manager.TokenManager;
import com.dorrara.core.manager.TokenService;
import com.dorrara.core.manager.preferences.PreferenceProviders;
import com.dorrara.core.service.ApiService;
import com.dorrara.core.util.CommonUtils;
import com.dorrara.core.util.ContextUtils;
import com.dorrara.core.util.DeviceIdentifier;

import java.io.IOException;
import java.lang.ref.WeakReference;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * {@link Interceptor}
 * <p>
 * 添加 User-Agent 和 Authorization HTTP 请求头。
 */
public class DorraRaInterceptor implements Interceptor {
    /**
     * Counts consecutive first-attempt 401 responses, reset by any non-401 first response. It is
     * only touched inside synchronized(this).
     */
    private int retryCount=0;
    private int cachedUid = 0;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response;
        if (BasicSdk.getInstance().application!=null){
            response = chain.proceed(decorateRequest(request));
            if (response.code()==401){
                Logger.e("Token STATUS_NOT_AUTHORIZATION -> refresh");
                boolean retry;
                synchronized (this) {
                    // Trace from 0: the first three 401s in a row raise the count to 1, 2 and 3
                    // and each is retried. The fourth sees 3 < 3 as false, so it clears the token,
                    // resets the count to 0 and returns the 401 as is.
                    retry = retryCount < 3;
                    if (retry) {
                        retryCount++;
                    } else {
                        retryCount = 0;
                    }
                }
                if (retry){
                    // The first response is closed so its connection is released before the
                    // request is sent again.
                    response.close();
                    TokenService.refreshTokenIfNeeded();
                    // The original request is decorated again so the refreshed token is picked up.
                    // An Authorization header already on that request is kept, because
                    // decorateRequest adds one only when it is missing. The retried response is
                    // returned without another 401 check.
                    response = chain.proceed(decorateRequest(request));
                }else {
                    TokenService.clearToken(true);
                }
            }else {
                synchronized (this) {
                    retryCount=0;
                }
            }
        }else {
            ApiService.getInstance().sendLog("Basic SDK didn't init", "ERROR");
            // Neither header is added on this path.
            response = chain.proceed(request);
        }

        return response;
    }

    /**
     * Adds HTTP headers
     *
     * @param request HTTP request
     */
    private Request decorateRequest(Request request) {
        Request.Builder builder = request.newBuilder();

        String versionName = ContextUtils.getVersionName(new WeakReference<>(BasicSdk.getInstance().application));
        String appname = ContextUtils.getAppName(new WeakReference<>(BasicSdk.getInstance().application));
        // An app name containing this text is sent under a fixed name in the User-Agent.
        if (appname.contains("示例厨房")){
            appname = "examplekitchencn";
        }
        Log.e("DorraRaInterceptor", "intercept: appname="+appname );

        // The uid is read again on every request.
        cachedUid = PreferenceProviders.getProvider().getUserInfo().getUid();

        // The format is appname/version/deviceUuid[/uidN] (model;Android release). For example,
        // uid 42 adds "/uid42", and a uid of 0 leaves that part out.
        StringBuilder userAgent = new StringBuilder()
                .append(appname).append("/")
                .append(versionName).append("/")
                .append(new DeviceIdentifier(BasicSdk.getInstance().application).getDeviceUuid())
                .append(cachedUid != 0 ? ("/uid" + cachedUid) : "")
                .append(" (").append(Build.MODEL).append(";")
                .append("Android ").append(Build.VERSION.RELEASE).append(")");

        // The existing header is removed first so the request carries exactly one User-Agent.
        builder
                .removeHeader("User-Agent")
                .addHeader("User-Agent", userAgent.toString());

        // Authorization is only filled in when the request has none and the current token has a
        // non-empty access_token. The header value comes from getToken(), not from access_token
        // itself.
        if (CommonUtils.isNullOrEmpty(request.header("Authorization"))
                && TokenManager.getCurrentToken() != null
                && !CommonUtils.isNullOrEmpty(TokenManager.getCurrentToken().access_token)) {
            builder.header("Authorization", TokenManager.getCurrentToken().getToken());
        }

        return builder.build();
    }
}

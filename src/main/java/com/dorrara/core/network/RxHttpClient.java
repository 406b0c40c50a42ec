/*
 * Builds and holds the Retrofit clients, response cache and client credentials for the network
 * layer. init stores the application, two base URLs and the client id and secret in static fields,
 * and the lazily created singleton reads them only in its constructor, so init must run before the
 * first getInstance. Both Retrofit clients share one OkHttpClient, and getRetrofit picks between
 * them from the stage flag. Credentials stay changeable later and are read at call time.
 */
package com.dorrara.core.network;

import android.app.Application;
import android.util.Base64;
import android.util.Log;

import com.dorrara.core.network.converter.ConverterFactory;
import com.dorrara.core.network.cache.CacheStore;
import com.dorrara.core.network.cache.RxCacheFactory;
import com.dorrara.core.network.interceptor.DorraRaInterceptor;
import com.dorrara.core.util.CommonUtils;
import com.dorrara.core.util.StageFlagStore;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RxHttpClient {

    private static String baseUrl;
    private static String secondaryBaseUrl;
    private static String clientId;
    private static String clientSecret;
    private static Application application;
    private HttpLoggingInterceptor loggingInterceptor;
    /**
     * Field initialisers run before the constructor body, so createLoggingInterceptor sees false
     * and starts at BASIC level.
     */
    private boolean loggingEnabled = false;
    private boolean cacheEnabled = true;
    private Retrofit retrofit;
    private Retrofit secondaryRetrofit;
    private CacheStore rxCache;
    private static volatile RxHttpClient instance;

    private RxHttpClient() {
        // One OkHttpClient, with 30-second connect, write and read timeouts, serves both Retrofit
        // clients.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .addNetworkInterceptor(createLoggingInterceptor())
                .addInterceptor(new DorraRaInterceptor())
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        // With no base URL the primary client stays null, and getRetrofit then returns null unless
        // stage mode picks the secondary; Retrofit consults the converter factories in the order
        // added.
        if (!CommonUtils.isNullOrEmpty(baseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addConverterFactory(ConverterFactory.getInstance())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        } else {
            Log.e("RxHttpClient", "The BaseUrl is null!");
        }

        if (!CommonUtils.isNullOrEmpty(secondaryBaseUrl)) {
            secondaryRetrofit = new Retrofit.Builder()
                    .baseUrl(secondaryBaseUrl)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addConverterFactory(ConverterFactory.getInstance())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }

        // cacheEnabled is always true here, so the cache depends only on init having supplied an
        // application.
        if (application != null && cacheEnabled) {
            //初始化RxCache
            rxCache = RxCacheFactory.create(application);
        } else {
            Log.e("RxHttpClient RxCache", "The application is null!");
        }
    }

    public static void init(Application app, String communityBaseUrl, String cookBaseUrl, String cId, String cSecret) {
        application = app;
        baseUrl = communityBaseUrl;
        secondaryBaseUrl = cookBaseUrl;
        // Credentials go through the same setter used later, so both paths fill the same static
        // fields.
        setClientCredentials(cId, cSecret);
    }

    public static void setClientCredentials(String clientId, String clientSecret) {
        RxHttpClient.clientId = clientId;
        RxHttpClient.clientSecret = clientSecret;
    }

    public RxHttpClient setLoggingEnabled(final boolean loggingEnabled) {
        this.loggingEnabled = loggingEnabled;
        // BODY logs full request and response bodies; BASIC logs only the request and response
        // lines.
        loggingInterceptor.setLevel(this.loggingEnabled ?
                HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.BASIC);
        return this;
    }

    /**
     * Builds a Basic header value from clientId:clientSecret in Base64 without line wrapping; for
     * example id "abc" and secret "xyz" give "Basic YWJjOnh5eg==". If either is null or empty, or
     * UTF-8 encoding fails, it logs and returns null.
     */
    public String getBasicAuthorization() {
        String authorization = null;
        if (!CommonUtils.isNullOrEmpty(clientId)
                && !CommonUtils.isNullOrEmpty(clientSecret)) {
            String user = clientId + ":" + clientSecret;
            try {
                authorization = "Basic " + Base64.encodeToString(user.getBytes("UTF-8"), Base64.NO_WRAP);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                Log.e("RxHttpClient", "The basic Authorization is empty");
            }
        } else {
            Log.e("RxHttpClient", "ClientID or ClientSecret null!");
        }

        return authorization;
    }

    public String getClientId() {
        return clientId;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public static RxHttpClient getInstance() {
        if (instance == null) {
            synchronized (RxHttpClient.class) {
                if (instance == null) {
                    instance = new RxHttpClient();
                }
            }
        }
        return instance;
    }

    public Retrofit getRetrofit() {
        // Stage mode switches to the secondary client only when a secondary base URL was given;
        // otherwise the primary is returned.
        if (StageFlagStore.isStage() && secondaryRetrofit != null) {
            return secondaryRetrofit;
        }
        return retrofit;
    }

    private HttpLoggingInterceptor createLoggingInterceptor() {
        // The field must be assigned before setLoggingEnabled runs, since that method sets the
        // level on it.
        loggingInterceptor = new HttpLoggingInterceptor();
        setLoggingEnabled(loggingEnabled);
        return loggingInterceptor;
    }

    public CacheStore getRxCache() {
        // null when init supplied no application.
        return rxCache;
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }
}

/*
 * Lazily builds one shared OkHttp client and two Retrofit instances, one for the server URL from
 * resources and one for a fixed staging URL. Both instances use the same converters and the same
 * SmartCallAdapterFactory. getRetrofit chooses between them on each call, so a service created
 * earlier keeps whichever instance was chosen then. initCache forwards to the shared adapter, so
 * the cache it reinitialises serves both instances.
 */
package com.dorrara.dorrara.network;

import android.content.Context;

import com.dorrara.core.network.interceptor.DorraRaInterceptor;
import com.dorrara.core.util.StageFlagStore;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.app.AppContext;
import com.dorrara.dorrara.network.smartcache.SmartCache;
import com.dorrara.dorrara.network.smartcache.SmartCallAdapterFactory;
import com.dorrara.dorrara.service.api.converter.ScalarConverterFactory;
import com.dorrara.dorrara.utils.ResourceUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitManager {

    private final String baseUrl = "https://stageapi.cookbook.example";

    private Retrofit stagingRetrofit;
    private Retrofit serverRetrofit;
    private SmartCallAdapterFactory smartCacheAdapter;
    private static volatile RetrofitManager instance;

    /**
     * Reads the application context, so AppContext must be initialised before the first
     * getInstance call.
     */
    private RetrofitManager() {
        // Logging runs as a network interceptor at BASIC level, DorraRaInterceptor runs as an
        // application interceptor, and connect and read each time out after 60 seconds.
        OkHttpClient.Builder okBuilder = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .addNetworkInterceptor(createLoggingInterceptor())
                .addInterceptor(new DorraRaInterceptor())
                .connectTimeout(60L, TimeUnit.SECONDS)
                .readTimeout(60L, TimeUnit.SECONDS);

        OkHttpClient okHttpClient = okBuilder.build();

        Context context = AppContext.getInstance().getContext();
        smartCacheAdapter = new SmartCallAdapterFactory(SmartCache.create(context));

        // Retrofit tries converter factories in the order added, so Gson is asked before the
        // scalar converter.
        serverRetrofit = new Retrofit.Builder()
                .baseUrl(ResourceUtils.getString2(R.string.server_url))
                .client(okHttpClient)
                .addCallAdapterFactory(smartCacheAdapter)
                .addConverterFactory(GsonConverterFactory.create())
                .addConverterFactory(ScalarConverterFactory.create())
                .build();

        stagingRetrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addCallAdapterFactory(smartCacheAdapter)
                .addConverterFactory(GsonConverterFactory.create())
                .addConverterFactory(ScalarConverterFactory.create())
                .build();
    }

    private HttpLoggingInterceptor createLoggingInterceptor() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        return interceptor;
    }

    /**
     * Double-checked locking on a volatile field builds at most one instance even when threads
     * race on first use.
     */
    public static RetrofitManager getInstance() {
        if (instance == null) {
            synchronized (RetrofitManager.class) {
                if (instance == null) {
                    instance = new RetrofitManager();
                }
            }
        }
        return instance;
    }

    public Retrofit getRetrofit() {
        // With the show_configration flag off, the stage flag is ignored and the server instance
        // is always returned.
        if (!ResourceUtils.getBoolean2(R.bool.show_configration)){
            return serverRetrofit;
        }

        if (StageFlagStore.isStage()) {
            return stagingRetrofit;
        } else {
            return serverRetrofit;
        }
    }

    public void initCache(Context context) {
        // Both Retrofit instances share this adapter, so one call reinitialises the cache for
        // both.
        if (smartCacheAdapter != null) {
            smartCacheAdapter.initCache(context);
        }
    }
}

/*
 * Process-wide lazily created singleton that holds the application context and looks up the server
 * URL string resource.
 */
package com.dorrara.dorrara.app;

import android.content.Context;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.utils.ResourceUtils;

public class AppContext {

    private Context context;

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private volatile static AppContext instance;

    private AppContext() {

    }

    public static AppContext getInstance() {
        if (instance == null) {
            synchronized (AppContext.class) {
                if (instance == null) {
                    instance = new AppContext();
                }
            }
        }
        return instance;
    }

    public void setContext(Context context) {
        // Keeps the application context rather than the one passed in. A null argument throws
        // here, and getContext returns null until this is called.
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return this.context;
    }

    public String getServerUrl() {
        return ResourceUtils.getString(R.string.server_url);
    }
}

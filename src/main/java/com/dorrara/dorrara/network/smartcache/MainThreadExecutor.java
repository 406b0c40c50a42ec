package com.dorrara.dorrara.network.smartcache;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class MainThreadExecutor implements Executor {
    /**
     * Bound to the main looper, so posted commands run on the UI thread in the order posted and
     * never inline.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public MainThreadExecutor() {
    }

    @Override
    public void execute(Runnable command) {
        this.mainHandler.post(command);
    }
}

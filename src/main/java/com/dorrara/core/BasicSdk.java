/*
 * Holds one process-wide SDK object that init() creates and fills with the application, app key
 * and a preference-backed cache manager, and that getInstance() hands out afterwards. Callers must
 * run init() before getInstance(), which otherwise logs an error and returns null. Besides that
 * state it keeps a debug flag and answers class-based activity lookups against an activity stack.
 */
package com.dorrara.core;

import android.app.Application;
import android.util.Log;

import com.dorrara.core.manager.preferences.PreferenceProvider;
import com.dorrara.core.manager.preferences.PreferenceProviderImpl;

import java.util.Stack;

/**
 * Common library entry point
 *
 */
public class BasicSdk {
    /**
     * Assigned only in init(); getInstance() never creates it, so it stays null until init() has
     * run.
     */
    private static volatile BasicSdk instance;

    /** cache manager */
    private PreferenceProvider cacheManager;

    /** activity stack */
    private Stack<Class> activityStack;

    /**
     * application context
     */
    public Application application;

    /**
     * application app key
     */
    public String appKey;

    /** debug mode */
    private boolean debugMode;

    private BasicSdk() {
        initialize();
    }

    /**
     * sdk instance -- call init() before use
     */
    public static BasicSdk getInstance() {
        if (instance == null) {
            Log.e("BasicSDK", "BasicSDK should call init first!");
            return null;
        }
        return instance;
    }

    /**
     * sdk init
     *
     * @param application app
     * @param appKey key
     */
    public static void init(Application application, String appKey) {
        // Each call builds a fresh object, so settings such as the debug flag from an earlier
        // init() do not carry over.
        instance = new BasicSdk();

        instance.application = application;
        instance.appKey = appKey;

        // init cache manager
        instance.cacheManager = PreferenceProviderImpl.getInstance(application);
    }

    //---------------------------------------------
    // utils
    //---------------------------------------------

    private void initialize() {

    }

    //---------------------------------------------
    // debug
    //---------------------------------------------

    public void setDebugMode(boolean flag) {
        debugMode = flag;
    }

    public boolean getDebugMode() {
        return debugMode;
    }

    //---------------------------------------------
    // Activity List
    //---------------------------------------------

    /**
     * manager activities by class stack
     */
    public void removeActivity(Class activityClz) {
        // While no stack has been assigned, removal does nothing; Stack.remove drops only the
        // first matching class entry.
        if (activityStack != null) {
            activityStack.remove(activityClz);
        }
    }

    /**
     * check activity
     */
    public boolean hasActivity(Class activityClz) {
        boolean has = false;

        // Returns false when the stack is null, the same answer as for a class that is not on it.
        if (activityStack != null) {
            has = activityStack.contains(activityClz);
        }
        return has;
    }

    //---------------------------------------------
    // cache manager
    //---------------------------------------------

    /**
     * cache manager
     */
    public PreferenceProvider getCacheManager() {
        return cacheManager;
    }
}

package com.dorrara.dorrara.react;

import com.facebook.react.bridge.Callback;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds JS callbacks handed to native modules until a screen answers them. A bridge callback may
 * be invoked once, so takeCallback removes it.
 */
public class CallbackRegistry {

    private static final CallbackRegistry INSTANCE = new CallbackRegistry();

    private final Map<String, Callback> callbacks = new HashMap<>();

    public static CallbackRegistry getInstance() {
        return INSTANCE;
    }

    private CallbackRegistry() {
    }

    /** Replaces any callback still kept under the key. */
    public synchronized void putCallback(String key, Callback callback) {
        callbacks.put(key, callback);
    }

    /** The callback kept under the key, or null; it is removed. */
    public synchronized Callback takeCallback(String key) {
        return callbacks.remove(key);
    }
}

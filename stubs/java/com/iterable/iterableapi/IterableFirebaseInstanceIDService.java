package com.iterable.iterableapi;

/**
 * Stand-in for IterableFirebaseInstanceIDService of the Iterable Android SDK 3.0 (not served by
 * any registry): on a new Firebase token, registers the device for Iterable's pushes again.
 */
public class IterableFirebaseInstanceIDService {

    public static void handleTokenRefresh() {
        IterableApi.getInstance().registerForPush();
    }
}

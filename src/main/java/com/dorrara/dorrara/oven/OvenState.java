/*
 * Lazily created singleton holding one start and one end time in milliseconds, both 0 until set.
 */
package com.dorrara.dorrara.oven;

public class OvenState {
    public long startMillis = 0;
    public long endMillis = 0;

    private static class InstanceHolder {
        public static final OvenState instance = new OvenState();
    }

    public static OvenState getInstance() {
        return InstanceHolder.instance;
    }
}

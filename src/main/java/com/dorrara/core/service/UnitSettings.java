/*
 * Keeps one process-wide metric-units flag, loaded once from a private preferences file named
 * after the class and written back on each change. BasicSdk.init must have run before the first
 * getInstance, because the default comes from a string resource read through BasicSdk's
 * application.
 */
package com.dorrara.core.service;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorrara.core.BasicSdk;
import com.dorrara.core.R;

public class UnitSettings {

    private final static String KEY_METRIC = "METRIC_KEY";
    private static volatile UnitSettings instance;

    private Context context;

    // whether metric units are used
    private boolean metric;

    private UnitSettings(Context context) {
        this.context = context;
        loadMetric();
    }

    /**
     * The context is used only when the first object is created; later calls ignore their
     * argument.
     */
    public static UnitSettings getInstance(Context context) {
        if (instance == null) {
            synchronized (UnitSettings.class) {
                if (instance == null)
                    instance = new UnitSettings(context.getApplicationContext());
            }
        }
        return instance;
    }

    public void setMetric(boolean value) {
        metric = value;
        saveMetric();
    }

    public boolean getMetric() {
        return metric;
    }

    private void loadMetric() {
        SharedPreferences sharedPreferences = getPreferences();
        // A stored value wins; otherwise only a resource string exactly equal to true makes the
        // default metric.
        metric = sharedPreferences.getBoolean(KEY_METRIC,
                BasicSdk.getInstance().application.getResources().getString(R.string.default_measurement_units_is_metric)
                        .equals("true"));
    }

    /**
     * Save the units
     *
     */
    private void saveMetric() {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(KEY_METRIC, metric);
        // commit writes synchronously on the calling thread; its success result is ignored.
        editor.commit();
    }

    /**
     * Return shared preference used in this class
     *
     * @return shared preference used in this class
     */
    private SharedPreferences getPreferences() {
        return context.getApplicationContext().getSharedPreferences(
                UnitSettings.class.getSimpleName(), Context.MODE_PRIVATE);
    }
}

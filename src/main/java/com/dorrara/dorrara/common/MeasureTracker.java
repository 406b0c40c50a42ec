/*
 * Holds the app-wide choice between metric and imperial units in a single enum instance. It is
 * loaded from private shared preferences when the enum is first used and written back on every
 * change.
 */
package com.dorrara.dorrara.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorrara.core.service.UnitSettings;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.app.AppContext;

@Deprecated
public enum MeasureTracker {

    INSTANCE;

    private static final String METRIC_KEY = "METRIC_KEY"; // metric or imperial
    private boolean isMetric;

    MeasureTracker() {
        recover();
    }

    /**
     * Updates the field, mirrors the value into UnitSettings, then persists it; apply writes
     * asynchronously.
     */
    public void setIsMetric(boolean isMetric) {
        this.isMetric = isMetric;
        UnitSettings.getInstance(AppContext.getInstance().getContext()).setMetric(isMetric);
        store();
    }

    public boolean isMetric() {
        return isMetric;
    }

    /**
     * With no stored value, the default comes from a string resource and counts as metric only if
     * it equals exactly "true".
     */
    private void recover() {
        isMetric = getPreferences().getBoolean(
                METRIC_KEY,
                AppContext.getInstance().getContext()
                        .getResources()
                        .getString(R.string.default_measurement_units_is_metric)
                        .equals("true")
        );
    }

    private void store() {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(METRIC_KEY, isMetric);
        editor.apply();
    }

    /**
     * The preferences file is named after this class.
     */
    private SharedPreferences getPreferences() {
        return AppContext.getInstance().getContext()
                .getSharedPreferences(MeasureTracker.class.getSimpleName(), Context.MODE_PRIVATE);
    }
}

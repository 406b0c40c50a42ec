/*
 * Keeps an in-memory index of measuring units by id and by name, filled either from the server's
 * unit table or from the copy stored in SharedPreferences. init fetches the tables; a usable reply
 * is first stored, then indexed, while a failure falls back to the stored copy. Every lookup calls
 * restore first, so stored tables are loaded lazily on first use. The restored flag means the
 * stored copy is read at most once and never replaces tables already set from the server; all
 * index state is guarded by the instance lock.
 */
package com.dorrara.core.bean.units;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.dorrara.core.BasicSdk;
import com.dorrara.core.network.SCObserver;
import com.dorrara.core.network.api.rx.RxCommonAPI;
import com.dorrara.core.network.api.rx.ServiceFactory;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The unit tables of GET v3/get_tabs/. init() fetches them and keeps the reply in
 * SharedPreferences, so lookups work offline with the last tables fetched.
 */
public class DataTable {
    private static final String TAG = "DataTable";
    private static final String PREFERENCES = "DataTable";
    private static final String KEY_TABLES = "tables";

    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile DataTable instance;

    private Map<Integer, Unit> unitsById = new HashMap<>();
    private Map<String, Unit> unitsByName = new HashMap<>();
    /**
     * True once tables are indexed or the stored copy has been read; it stops restore from reading
     * preferences again or overwriting newer tables.
     */
    private boolean restored;

    public interface DataTableCreated {
        void onCreated();

        void onFailed();
    }

    private DataTable() {
    }

    public static DataTable getInstance() {
        if (instance == null) {
            synchronized (DataTable.class) {
                if (instance == null) {
                    instance = new DataTable();
                }
            }
        }
        return instance;
    }

    /**
     * Fetches the tables in the background. On failure the stored tables stay in use.
     */
    public void init(final DataTableCreated callback) {
        SCObserver<Tables> observer = new SCObserver<Tables>() {
            @Override
            public void onNext(Tables tables) {
                // A reply without units is treated like a network error: the stored tables, if
                // any, stay in use.
                if (tables == null || tables.getUnits() == null) {
                    Log.e(TAG, "init: no units in reply");
                    restore();
                    if (callback != null) callback.onFailed();
                    return;
                }
                // Storing before indexing means a later offline start restores exactly the tables
                // now in use.
                save(tables);
                setTables(tables);
                if (callback != null) callback.onCreated();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Log.e(TAG, "init: " + e);
                restore();
                if (callback != null) callback.onFailed();
            }
        };
        ServiceFactory.createService(RxCommonAPI.class).getTables()
                .subscribeOn(Schedulers.io())
                .subscribe(observer);
    }

    public synchronized Unit getUnit(int id) {
        restore();
        return unitsById.get(id);
    }

    /**
     * Looks the unit up by its name, then by its short English name.
     */
    public synchronized Unit getUnit(String name) {
        restore();
        if (name == null) return null;
        return unitsByName.get(name.trim());
    }

    /** Every known unit, from the last tables fetched or stored. */
    public synchronized List<Unit> getUnits() {
        restore();
        // A copy, so callers cannot change the index; order follows the HashMap, not the server.
        return new ArrayList<>(unitsById.values());
    }

    private synchronized void setTables(Tables tables) {
        Map<Integer, Unit> byId = new HashMap<>();
        Map<String, Unit> byName = new HashMap<>();
        Map<String, Unit> bySimplified = new HashMap<>();
        List<Unit> units = tables.getUnits();
        for (Unit unit : units) {
            if (unit == null) continue;
            byId.put(unit.getId(), unit);
            // On a duplicate name the first unit wins, whereas a duplicate id is overwritten by
            // the later unit.
            if (!TextUtils.isEmpty(unit.getName()) && !byName.containsKey(unit.getName().trim())) {
                byName.put(unit.getName().trim(), unit);
            }
            if (!TextUtils.isEmpty(unit.getSimplified_en()) && !bySimplified.containsKey(unit.getSimplified_en().trim())) {
                bySimplified.put(unit.getSimplified_en().trim(), unit);
            }
        }
        // Short names only fill gaps: if unit A is named "tsp" and unit B has the short name
        // "tsp", getUnit("tsp") returns A.
        for (Map.Entry<String, Unit> entry : bySimplified.entrySet()) {
            if (!byName.containsKey(entry.getKey())) {
                byName.put(entry.getKey(), entry.getValue());
            }
        }
        // The new maps are built aside and swapped in together, so lookups never see a half-filled
        // index.
        unitsById = byId;
        unitsByName = byName;
        restored = true;
    }

    /** Loads the stored tables once, unless fresh ones were already set. */
    private synchronized void restore() {
        if (restored) return;
        SharedPreferences preferences = getPreferences();
        // Returns without setting restored, so a lookup made before BasicSdk is ready tries again
        // on a later call.
        if (preferences == null) return;
        // Set before parsing, so stored text that fails to parse is not retried on every lookup.
        restored = true;
        String json = preferences.getString(KEY_TABLES, null);
        if (TextUtils.isEmpty(json)) return;
        try {
            Tables tables = new Gson().fromJson(json, Tables.class);
            if (tables != null && tables.getUnits() != null) {
                setTables(tables);
            }
        } catch (Exception e) {
            Log.e(TAG, "restore: " + e);
        }
    }

    private void save(Tables tables) {
        SharedPreferences preferences = getPreferences();
        if (preferences == null) return;
        // apply writes in the background; the in-memory index does not wait for it.
        preferences.edit().putString(KEY_TABLES, new Gson().toJson(tables)).apply();
    }

    /** Null until BasicSdk.init has run. */
    private SharedPreferences getPreferences() {
        BasicSdk sdk = BasicSdk.getInstance();
        if (sdk == null || sdk.application == null) return null;
        return sdk.application.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}

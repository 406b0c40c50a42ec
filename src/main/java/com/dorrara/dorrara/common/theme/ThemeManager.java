/*
 * Fetches the style map off the main thread, parses it into Theme objects and stores the raw JSON.
 * getTheme loads the stored JSON lazily on its first read, so styles can apply before or without a
 * network reply, and a later init reply replaces the map. Reads and swaps of the map go through
 * synchronized methods of the one instance, so a background reply and main-thread reads do not
 * overlap.
 */
package com.dorrara.dorrara.common.theme;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.dorrara.core.BasicSdk;
import com.dorrara.core.bean.units.DataTable;
import com.dorrara.core.network.SCObserver;
import com.dorrara.core.network.api.rx.RxCommonAPI;
import com.dorrara.core.network.api.rx.ServiceFactory;
import com.dorrara.dorrara.data.theme.Theme;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;

/**
 * The text styles of GET v3/theme/?partner&platform=AND: a JSON object whose keys are style
 * names ("Navigation_Title", "CookingMode_Time", ...) and whose values are
 * {"font": asset path, "size": sp, "color": "#RRGGBB"}. The last reply is kept in
 * SharedPreferences, so styles apply offline too.
 */
public class ThemeManager {
    private static final String TAG = "ThemeManager";
    private static final String PREFERENCES = "Theme";
    private static final String KEY_THEME = "theme";

    private static volatile ThemeManager instance;

    /**
     * Never edited in place: setThemes builds a new map and swaps it in whole.
     */
    private Map<String, Theme> themes = new HashMap<>();
    /**
     * Once true, restore does nothing, so a reply that arrived first is not overwritten by older
     * stored JSON.
     */
    private boolean restored;

    private ThemeManager() {
    }

    public static ThemeManager getInstance() {
        // Double-checked locking. It relies on the field being volatile so a half-built instance
        // is never seen.
        if (instance == null) {
            synchronized (ThemeManager.class) {
                if (instance == null) {
                    instance = new ThemeManager();
                }
            }
        }
        return instance;
    }

    /** Fetches the theme in the background; on failure the stored one stays in use. */
    public void init(final DataTable.DataTableCreated callback) {
        // BasicSdk's app key is the partner id the app was set up with.
        BasicSdk sdk = BasicSdk.getInstance();
        // Without a set-up SDK the request goes out with an empty partner.
        String partner = sdk == null || sdk.appKey == null ? "" : sdk.appKey;
        // There is no observeOn, so onNext and the callbacks run on the io thread. A callback that
        // touches views must switch threads itself.
        ServiceFactory.createService(RxCommonAPI.class).getTheme(partner, "AND")
                .subscribeOn(Schedulers.io())
                .subscribe(new SCObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String json = body.string();
                            // Parsing comes before save, so a reply that fails to parse throws
                            // into the catch, is never stored, and the previous map stays in use.
                            setThemes(json);
                            save(json);
                            if (callback != null) callback.onCreated();
                        } catch (Exception e) {
                            Log.e(TAG, "init: " + e);
                            if (callback != null) callback.onFailed();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callback != null) callback.onFailed();
                    }
                });
    }

    /** The style named key, or null when the theme has none. */
    public synchronized Theme getTheme(String key) {
        restore();
        return key == null ? null : themes.get(key);
    }

    private synchronized void setThemes(String json) throws Exception {
        // For example, {"Navigation_Title":{...},"v":3} yields one style, because values that are
        // not objects are skipped.
        JSONObject root = new JSONObject(json);
        Map<String, Theme> parsed = new HashMap<>();
        Iterator<String> keys = root.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            JSONObject entry = root.optJSONObject(key);
            if (entry != null) {
                parsed.put(key, new Theme(key, entry));
            }
        }
        themes = parsed;
        restored = true;
    }

    private synchronized void restore() {
        // restored is set only once preferences exist. A read before BasicSdk.init therefore
        // retries on the next read, while stored JSON that fails to parse is not parsed again on
        // every read.
        if (restored) return;
        SharedPreferences preferences = getPreferences();
        if (preferences == null) return;
        restored = true;
        String json = preferences.getString(KEY_THEME, null);
        // Nothing stored yet: the map stays empty and getTheme returns null until init succeeds.
        if (TextUtils.isEmpty(json)) return;
        try {
            setThemes(json);
        } catch (Exception e) {
            Log.e(TAG, "restore: " + e);
        }
    }

    private void save(String json) {
        SharedPreferences preferences = getPreferences();
        if (preferences == null) return;
        preferences.edit().putString(KEY_THEME, json).apply();
    }

    private Context getContext() {
        BasicSdk sdk = BasicSdk.getInstance();
        return sdk == null ? null : sdk.application;
    }

    /** Null until BasicSdk.init has run. */
    private SharedPreferences getPreferences() {
        Context context = getContext();
        return context == null ? null : context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}

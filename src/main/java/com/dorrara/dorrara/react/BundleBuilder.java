package com.dorrara.dorrara.react;

import android.content.Context;
import android.os.Bundle;

import com.dorrara.core.bean.units.DataTable;
import com.dorrara.core.bean.units.Unit;
import com.dorrara.dorrara.app.AppContext;
import com.dorrara.dorrara.common.manager.PreferencesManager;
import com.dorrara.dorrara.data.homedata.HomeFilter;
import com.dorrara.dorrara.utils.HomeFilterParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the initial props the React screens read: the API "client", the unit tables, the home
 * filters and the unit system.
 */
public class BundleBuilder {

    /**
     * Everything the JS side needs to call the API as this user and app: base URL, tokens, the
     * user agent and device uuid the native requests send, the app info, the user id and the OAuth
     * client credentials.
     */
    public Bundle buildAuthBundle(String baseUrl, String accessToken, String refreshToken, String userAgent,
                                  String deviceUuid, String appInfo, long userId, String clientId,
                                  String clientSecret) {
        Bundle client = new Bundle();
        client.putString("baseUrl", baseUrl);
        client.putString("accessToken", accessToken);
        client.putString("refreshToken", refreshToken);
        client.putString("userAgent", userAgent);
        client.putString("deviceUuid", deviceUuid);
        client.putString("appInfo", appInfo);
        client.putDouble("userId", userId);
        client.putString("clientId", clientId);
        client.putString("clientSecret", clientSecret);
        return client;
    }

    /** The unit table: "units" lists each unit with its conversion to the other system. */
    public Bundle buildDataBundle() {
        ArrayList<Bundle> units = new ArrayList<>();
        for (Unit unit : DataTable.getInstance().getUnits()) {
            Bundle item = new Bundle();
            item.putInt("id", unit.getId());
            item.putString("name", unit.getName());
            item.putString("simplified_en", unit.getSimplified_en());
            item.putString("type", unit.getType());
            item.putString("system", unit.getSystem());
            item.putInt("conversion_unit_id", unit.getConversion_unit_id());
            item.putDouble("conversion_rate", unit.getConversion_rate());
            units.add(item);
        }
        Bundle tables = new Bundle();
        tables.putParcelableArrayList("units", units);
        return tables;
    }

    /** The stored home filter tree, one bundle per group; empty before the filters were fetched. */
    public ArrayList<Bundle> buildFilterBundles() {
        ArrayList<Bundle> bundles = new ArrayList<>();
        Context context = AppContext.getInstance().getContext();
        if (context == null) {
            return bundles;
        }
        String json = PreferencesManager.getSettingPreferences(context).getString("filter", "");
        List<HomeFilter> filters = new HomeFilterParser().parseHomeFilters(json);
        if (filters == null) {
            return bundles;
        }
        for (HomeFilter filter : filters) {
            bundles.add(toBundle(filter));
        }
        return bundles;
    }

    private Bundle toBundle(HomeFilter filter) {
        Bundle bundle = new Bundle();
        bundle.putString("title", filter.getTitle());
        bundle.putString("type", filter.getType());
        bundle.putString("search_term", filter.getSearchTerm());
        bundle.putString("operation", filter.getOperationString());
        ArrayList<Bundle> subs = new ArrayList<>();
        if (filter.getSubList() != null) {
            for (HomeFilter sub : filter.getSubList()) {
                subs.add(toBundle(sub));
            }
        }
        bundle.putParcelableArrayList("sub_list", subs);
        return bundle;
    }

    /** Adds "unit": "metric" or "imperial"; returns the same bundle. */
    public Bundle addUnitType(Bundle bundle, boolean isMetric) {
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putString("unit", isMetric ? "metric" : "imperial");
        return bundle;
    }
}

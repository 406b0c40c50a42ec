/*
 * Maps each oven mode key to the string resource of its label; StatusFragment looks the
 * appliance's mode up here by exact key and shows empty text for keys not present.
 */
package com.dorrara.dorrara.oven;

import com.dorrara.dorrara.R;

import java.util.HashMap;

public class OvenModeLabels {
    // oven mode -> string resource of its display label
    public static HashMap<String, Integer> MODE_LABELS = new HashMap<>();

    static {
        MODE_LABELS.put("convection_bake", R.string.convection_bake);
        MODE_LABELS.put("convection_roast", R.string.convection_roast);
        MODE_LABELS.put("bake", R.string.bake);
        MODE_LABELS.put("broil", R.string.broil);
        MODE_LABELS.put("steam_bake", R.string.steam_bake);
        MODE_LABELS.put("steam_roast", R.string.steam_roast);
    }
}

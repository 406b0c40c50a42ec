/*
 * Reads one theme entry's font, size and colour from JSON once, then applies whichever of them are
 * present to a TextView or to a Paint. Each apply method skips a part that is absent, so a style
 * set earlier on the view or paint survives.
 */
package com.dorrara.dorrara.data.theme;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

import com.dorrara.dorrara.view.fonts.TypefacePool;

import org.json.JSONObject;

/**
 * One text style of the server theme (GET v3/theme/), named by a key such as
 * "Navigation_Title": font asset, size in sp and colour. Parts the entry leaves out are not
 * touched.
 */
public class Theme {

    private final String key;
    private final String font;
    private final float size;
    private final Integer color;

    /**
     * A missing font gives null and a missing size gives 0. A colour string that Color.parseColor
     * rejects is caught and left as null, so a bad entry never throws here.
     */
    public Theme(String key, JSONObject entry) {
        this.key = key;
        this.font = entry.optString("font", null);
        this.size = (float) entry.optDouble("size", 0);
        Integer parsed = null;
        String colorText = entry.optString("color", null);
        if (!TextUtils.isEmpty(colorText)) {
            try {
                parsed = Color.parseColor(colorText);
            } catch (IllegalArgumentException e) {
                parsed = null;
            }
        }
        this.color = parsed;
    }

    public String getKey() {
        return key;
    }

    public void setTextView(TextView textView) {
        if (!TextUtils.isEmpty(font)) {
            textView.setTypeface(TypefacePool.INSTANCE.getTypeface(textView.getContext(), font));
        }
        // A size of 0 or below counts as absent and keeps the view's current size.
        if (size > 0) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
        if (color != null) {
            textView.setTextColor(color);
        }
    }

    public void setPaint(Paint paint) {
        if (!TextUtils.isEmpty(font)) {
            paint.setTypeface(TypefacePool.INSTANCE.getTypeface(font));
        }
        if (size > 0) {
            // Paint sizes are in pixels, so the sp value is scaled by the system scaledDensity;
            // for example, 16 sp at a scaledDensity of 2.0 becomes 32 px. Unlike setTextView, this
            // path asks TypefacePool for the typeface without a Context.
            paint.setTextSize(size * android.content.res.Resources.getSystem().getDisplayMetrics().scaledDensity);
        }
        if (color != null) {
            paint.setColor(color);
        }
    }
}

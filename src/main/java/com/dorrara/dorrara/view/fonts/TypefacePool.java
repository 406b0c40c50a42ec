package com.dorrara.dorrara.view.fonts;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads each font asset once and hands out the same Typeface afterwards. Names are asset paths,
 * such as the value of R.string.typeface_regular.
 */
public enum TypefacePool {
    INSTANCE;

    private final Map<String, Typeface> typefaces = new HashMap<>();
    private Context appContext;

    /**
     * Used where no view is at hand. The application context is the one remembered from the first
     * font view; before any exists the default typeface is returned.
     */
    public synchronized Typeface getTypeface(String name) {
        if (appContext == null) {
            return Typeface.DEFAULT;
        }
        return getTypeface(appContext, name);
    }

    public synchronized Typeface getTypeface(Context context, String name) {
        if (appContext == null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
        Typeface typeface = typefaces.get(name);
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), name);
            } catch (RuntimeException e) {
                // A missing or broken asset keeps the text readable in the default face.
                typeface = Typeface.DEFAULT;
            }
            typefaces.put(name, typeface);
        }
        return typeface;
    }
}

package com.dorrara.dorrara.common.binding;

import android.widget.TextView;

/**
 * Binding adapter of the recipe overview layouts: the string is a theme key, as for
 * TextViewHelper.
 */
public final class TextBindingAdapter {

    private TextBindingAdapter() {
    }

    public static void setText(TextView view, String key) {
        TextViewHelper.setText(view, key);
    }
}

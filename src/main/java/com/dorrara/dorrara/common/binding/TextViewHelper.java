package com.dorrara.dorrara.common.binding;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrara.core.image.ImageLoader;
import com.dorrara.dorrara.common.theme.ThemeManager;
import com.dorrara.dorrara.data.theme.Theme;
import com.dorrara.dorrara.view.fonts.TypefaceText;

/**
 * Static binding adapters of the layouts. The string resources the bindings pass to setText,
 * bindText and bindTextView are theme keys ("Navigation_Title", "Setting_Cell_Title", ...): the
 * view takes the font, size and colour of that style of the server theme. The other adapters put
 * text or an image into the view.
 */
public final class TextViewHelper {

    private TextViewHelper() {
    }

    /** Applies the theme style named by key; without such a style the view is left as it is. */
    public static void setText(TextView view, String key) {
        Theme theme = ThemeManager.getInstance().getTheme(key);
        if (theme != null) {
            theme.setTextView(view);
        }
    }

    public static void bindText(TextView view, String key) {
        setText(view, key);
    }

    public static void bindTextView(TextView view, String key) {
        setText(view, key);
    }

    public static void bindView(TextView view, String text) {
        view.setText(text);
    }

    public static void bindTypefaceText(TypefaceText view, String text) {
        view.setText(text);
    }

    public static void setTitle(TextView view, String title) {
        view.setText(title);
    }

    /** Shows the text, or hides the view when there is none. */
    public static void setTextOrGone(TextView view, String text) {
        if (TextUtils.isEmpty(text)) {
            view.setVisibility(View.GONE);
        } else {
            view.setText(text);
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void bindImage(ImageView view, String url) {
        ImageLoader.getInstance().display(url, view);
    }
}

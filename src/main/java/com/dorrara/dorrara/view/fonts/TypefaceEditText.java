package com.dorrara.dorrara.view.fonts;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import com.dorrara.dorrara.R;

/**
 * Edit text drawn in the app's typeface, the font asset named by R.string.typeface_regular.
 */
public class TypefaceEditText extends AppCompatEditText {

    public TypefaceEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            setTypeface(TypefacePool.INSTANCE.getTypeface(context, context.getString(R.string.typeface_regular)), getTypeface() != null ? getTypeface().getStyle() : 0);
        }
    }
}

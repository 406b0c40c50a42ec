package com.dorrara.dorrara.view.fonts;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.dorrara.dorrara.R;

/**
 * Text view drawn in the app's typeface, the font asset named by R.string.typeface_regular.
 */
public class TypefaceText extends AppCompatTextView {

    public TypefaceText(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            setTypeface(TypefacePool.INSTANCE.getTypeface(context, context.getString(R.string.typeface_regular)), getTypeface() != null ? getTypeface().getStyle() : 0);
        }
    }
}

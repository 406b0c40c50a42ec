/*
 * Abstract base for settings rows built from a checkbox image, a RelativeLayout container, a title
 * and a short divider. It stores the four views a subclass supplies and passes the rest to
 * ViewDataBinding.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorrara.dorrara.view.fonts.TypefaceText;

public abstract class SettingCheckboxBaseBinding extends ViewDataBinding {

    public final ImageView checkbox;
    public final RelativeLayout container;
    public final TypefaceText title;
    public final View shortDivider;

    /**
     * Subclasses cast their mapped views in this parameter order: checkbox, container, title,
     * divider.
     */
    protected SettingCheckboxBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , ImageView checkbox
            , RelativeLayout container
            , TypefaceText title
            , View shortDivider
    ) {
        super(bindingComponent, root, localFieldCount);
        this.checkbox = checkbox;
        this.container = container;
        this.title = title;
        this.shortDivider = shortDivider;
    }
}

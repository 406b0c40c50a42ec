/*
 * Typed handle on the element_setting_unit layout. It exposes the row's checkbox, container, title
 * and short divider, and offers static inflate helpers. DataBindingUtil builds the concrete
 * binding for the layout and the result is cast back to this type, so callers never name the
 * concrete class.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.view.fonts.TypefaceText;

public abstract class SettingUnitBinding extends ViewDataBinding {

    public final ImageView checkbox;
    public final RelativeLayout container;
    public final TypefaceText title;
    public final View shortDivider;

    protected SettingUnitBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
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

    public static SettingUnitBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default component registered on DataBindingUtil, which may be null when none
        // was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SettingUnitBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast relies on the binding registered for element_setting_unit being a subclass of
        // this type.
        return (SettingUnitBinding) DataBindingUtil.inflate(inflater, R.layout.element_setting_unit, root, attachToRoot, bindingComponent);
    }

}

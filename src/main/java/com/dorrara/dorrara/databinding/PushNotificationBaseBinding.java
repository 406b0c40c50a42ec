/*
 * Abstract binding for a settings row made of a checkbox image, a container layout, a title text
 * and a short divider view. It only stores the views that a concrete subclass hands in after
 * mapBindings has located them.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorrara.dorrara.view.fonts.TypefaceText;

public abstract class PushNotificationBaseBinding extends ViewDataBinding {

    public final ImageView checkbox;
    public final RelativeLayout container;
    public final TypefaceText title;
    public final View shortDivider;

    /**
     * Subclasses must cast their binding array in this order: checkbox, container, title, divider.
     */
    protected PushNotificationBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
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

/*
 * Holds the profile header's notification icon, notification badge, settings icon and title text
 * as public final fields, filled once through the protected constructor by a subclass.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;

import com.dorrara.dorrara.view.fonts.TypefaceText;

abstract public class ProfileNotificationBaseBinding extends ViewDataBinding {
    public final ImageView notificationIcon;
    public final ImageView notificationBadge;
    public final ImageView settingIcon;
    public final TypefaceText titleText;

    protected ProfileNotificationBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView notificationIcon
        , ImageView notificationBadge
        , ImageView settingIcon
        , TypefaceText titleText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.notificationIcon = notificationIcon;
        this.notificationBadge = notificationBadge;
        this.settingIcon = settingIcon;
        this.titleText = titleText;
    }

}

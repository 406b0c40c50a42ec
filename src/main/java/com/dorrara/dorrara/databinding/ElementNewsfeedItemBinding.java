/*
 * Exposes the views of a notification feed item as public final fields: avatar, content container,
 * content text, root, user name, time and an action label. The binding is built from layout
 * element_newsfeed_item. The short inflate overload passes DataBindingUtil's default component to
 * the long one, which inflates the layout and casts the result to this type. The constructor only
 * stores the views and leaves filling them to the subclass.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.view.fonts.TypefaceText;

public abstract class ElementNewsfeedItemBinding extends ViewDataBinding {

    public final ImageView avatar;
    public final LinearLayout contentLayout;
    public final TypefaceText contentText;
    public final RelativeLayout rootLayout;
    public final TypefaceText userName;
    public final TypefaceText timeText;
    public final TypefaceText actionButton;

    /**
     * Parameter order differs from field order, so a subclass must pass views in exactly this
     * order: avatar, content container, root, content text, user name, time, action.
     */
    protected ElementNewsfeedItemBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , ImageView avatar, LinearLayout contentLayout, RelativeLayout rootLayout, TypefaceText contentText
        , TypefaceText userName, TypefaceText timeText, TypefaceText actionButton
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.avatar = avatar;
        this.contentLayout = contentLayout;
        this.contentText = contentText;
        this.rootLayout = rootLayout;
        this.userName = userName;
        this.timeText = timeText;
        this.actionButton = actionButton;
    }

    public static ElementNewsfeedItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ElementNewsfeedItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
                                                     DataBindingComponent bindingComponent) {
        return (ElementNewsfeedItemBinding) DataBindingUtil.inflate(inflater, R.layout.element_newsfeed_item, root,
            attachToRoot, bindingComponent);
    }
}

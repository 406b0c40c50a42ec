/*
 * Declares the view handles for a chronicles title element and inflates its layout into a typed
 * binding. The constructor receives seven views located by a subclass, among them a divider held
 * as a plain View, and passes the binding component, root and observed-field count to
 * ViewDataBinding. The two inflate overloads differ only in where the DataBindingComponent comes
 * from.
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

public abstract class ChroniclesTitleBinding extends ViewDataBinding {
    // views
    public final TypefaceText userName;
    public final ImageView authorProfile;
    public final RelativeLayout recipeDetailArea;
    public final TypefaceText title;
    /**
     * Typed as View, so only View methods are available on it without a cast.
     */
    public final View titleDivider;
    public final TypefaceText typeName;
    public final LinearLayout typeContainer;

    protected ChroniclesTitleBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TypefaceText userName
        , ImageView authorProfile
        , RelativeLayout recipeDetailArea
        , TypefaceText title
        , View titleDivider
        , TypefaceText typeName
        , LinearLayout typeContainer
        ) {
            super(bindingComponent, root, localFieldCount);
            this.userName = userName;
            this.authorProfile = authorProfile;
            this.recipeDetailArea = recipeDetailArea;
            this.title = title;
            this.titleDivider = titleDivider;
            this.typeName = typeName;
            this.typeContainer = typeContainer;
    }

    public static ChroniclesTitleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Falls back to DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ChroniclesTitleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Returns the binding that DataBindingUtil associates with element_chronicles_title, typed
        // as this class.
        return DataBindingUtil.inflate(inflater, R.layout.element_chronicles_title, root, attachToRoot, bindingComponent);
    }
}

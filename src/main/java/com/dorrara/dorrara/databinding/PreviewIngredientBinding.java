/*
 * Holds typed view references for the fragment_preview_ingredient layout: an email button, an
 * ingredient area and list, a footer, a section title, two dividers and a proxy for the shopping
 * list stub. The inflate overloads return the subclass that fills these fields, and the shorter
 * overload uses DataBindingUtil's default component.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.view.fonts.TypefaceButton;
import com.dorrara.dorrara.view.fonts.TypefaceText;

public abstract class PreviewIngredientBinding extends ViewDataBinding {
    @NonNull
    public final TypefaceButton emailButton;
    @NonNull
    public final LinearLayout ingredientArea;
    @NonNull
    public final RelativeLayout footer;
    @NonNull
    public final RecyclerView ingredientList;
    /**
     * Wraps the ViewStub so callers can reach the stub before inflation, and its inflated view and
     * binding after.
     */
    @NonNull
    public final ViewStubProxy shoppingListStub;
    @NonNull
    public final TypefaceText sectionTitle;
    @NonNull
    public final View ingredientDivider;
    @NonNull
    public final View shoppingDivider;
    /**
     * Views arrive in the order the subclass passes them; both dividers are plain Views, so
     * swapping them would compile unnoticed.
     */
    protected PreviewIngredientBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TypefaceButton emailButton
        , LinearLayout ingredientArea
        , RelativeLayout footer
        , RecyclerView ingredientList
        , ViewStubProxy shoppingListStub
        , TypefaceText sectionTitle
        , View ingredientDivider
        , View shoppingDivider
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emailButton = emailButton;
        this.ingredientArea = ingredientArea;
        this.footer = footer;
        this.ingredientList = ingredientList;
        this.shoppingListStub = shoppingListStub;
        this.sectionTitle = sectionTitle;
        this.ingredientDivider = ingredientDivider;
        this.shoppingDivider = shoppingDivider;
    }
    @NonNull
    public static PreviewIngredientBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PreviewIngredientBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // A null root leaves the inflated view detached; the cast needs this layout id to map to a
        // PreviewIngredientBinding subclass.
        return (PreviewIngredientBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_preview_ingredient, root, attachToRoot, bindingComponent);
    }
}

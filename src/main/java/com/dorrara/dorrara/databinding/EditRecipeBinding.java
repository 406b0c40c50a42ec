/*
 * Keeps references to ten views of one layout as public final fields, so callers reach them
 * directly instead of searching the view tree. A subclass finds the views and passes them to the
 * protected constructor. That constructor first lets ViewDataBinding record the binding component,
 * root view and number of observed fields, then stores each view once; the references never change
 * afterwards.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dorrara.dorrara.view.fonts.TypefaceEditText;
import com.dorrara.dorrara.view.fonts.TypefaceText;

public abstract class EditRecipeBinding extends ViewDataBinding {
    public final LinearLayout containerLayout;
    public final RelativeLayout headerLayout;
    public final TypefaceText titleText;
    public final View divider;
    public final TypefaceEditText searchEditText;
    public final LinearLayout listContainer;
    public final ImageView iconView;
    public final View separator;
    public final ImageView actionIconView;
    public final ImageView clearIconView;
    /**
     * Views are assigned by position. A subclass must pass them in exactly this order: swapping
     * two of the same type, such as the three ImageViews, still compiles but wires the wrong view.
     */
    protected EditRecipeBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        LinearLayout containerLayout, RelativeLayout headerLayout, TypefaceText titleText,
        View divider, TypefaceEditText searchEditText, LinearLayout listContainer,
        ImageView iconView, View separator, ImageView actionIconView, ImageView clearIconView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerLayout = containerLayout;
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.divider = divider;
        this.searchEditText = searchEditText;
        this.listContainer = listContainer;
        this.iconView = iconView;
        this.separator = separator;
        this.actionIconView = actionIconView;
        this.clearIconView = clearIconView;
    }
}

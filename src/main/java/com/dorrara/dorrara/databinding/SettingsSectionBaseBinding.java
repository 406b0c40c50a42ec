/*
 * Holds final references to a settings section's views: a section title, top and bottom row
 * titles, and three divider views. The constructor's parameter order differs from the field
 * declaration order, so subclasses must follow the parameter list.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.dorrara.dorrara.view.fonts.TypefaceText;

public abstract class SettingsSectionBaseBinding extends ViewDataBinding {
    public final View bottomDivider;
    public final TypefaceText bottomTitle;
    public final View middleDivider;
    public final TypefaceText sectionTitle;
    public final View topDivider;
    public final TypefaceText topTitle;


    /**
     * topTitle and topDivider come first here even though the fields are declared bottom-up; only
     * the parameter position decides which view each field receives.
     */
    protected SettingsSectionBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount, TypefaceText topTitle, View topDivider, TypefaceText sectionTitle, View middleDivider, TypefaceText bottomTitle, View bottomDivider) {
        super(bindingComponent, root, localFieldCount);
        this.bottomDivider = bottomDivider;
        this.bottomTitle = bottomTitle;
        this.middleDivider = middleDivider;
        this.sectionTitle = sectionTitle;
        this.topDivider = topDivider;
        this.topTitle = topTitle;
    }
}

/*
 * Keeps the root layout, the scroll view and the title and version text views of a settings screen
 * as final fields. A subclass constructor stores each one once from views it pulled out of the
 * inflated layout.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.dorrara.dorrara.view.fonts.TypefaceText;

public abstract class AbstractSettingActivityBinding extends ViewDataBinding {

    public final RelativeLayout rootLayout;
    public final ScrollView scrollView;
    public final TypefaceText titleText;
    public final TypefaceText versionText;

    /**
     * titleText and versionText share a type, so their argument order is the only thing that ties
     * each field to its view.
     */
    protected AbstractSettingActivityBinding(android.databinding.DataBindingComponent bindingComponent, View root_, int localFieldCount
            , RelativeLayout rootLayout
            , ScrollView scrollView
            , TypefaceText titleText
            , TypefaceText versionText
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.rootLayout = rootLayout;
        this.scrollView = scrollView;
        this.titleText = titleText;
        this.versionText = versionText;
    }

}

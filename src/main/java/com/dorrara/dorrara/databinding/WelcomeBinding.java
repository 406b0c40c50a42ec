/*
 * Holds the four views of a pager screen (a TypefaceButton, a ViewPagerIndicator, a TypefaceText
 * and a ViewPager) as final fields. The protected constructor sets them once, and
 * WelcomeBindingImpl finds them and passes them in.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.lwj.widget.viewpagerindicator.ViewPagerIndicator;
import com.dorrara.dorrara.view.fonts.TypefaceButton;
import com.dorrara.dorrara.view.fonts.TypefaceText;

public abstract class WelcomeBinding extends ViewDataBinding {
    public final TypefaceButton nextButton;
    public final ViewPagerIndicator pageIndicator;
    public final TypefaceText skipText;
    public final ViewPager viewPager;
    protected WelcomeBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        TypefaceButton nextButton, ViewPagerIndicator pageIndicator, TypefaceText skipText,
        ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nextButton = nextButton;
        this.pageIndicator = pageIndicator;
        this.skipText = skipText;
        this.viewPager = viewPager;
    }
}

/*
 * Keeps four views of a page layout (a LinearLayout, a LottieAnimationView and two TypefaceTexts)
 * as final fields. OnBoardingPageBindingImpl finds them and passes them to the protected
 * constructor, which lets ViewDataBinding record the component, root and observed-field count
 * before storing them.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.dorrara.dorrara.view.fonts.TypefaceText;

public abstract class OnBoardingPageBinding extends ViewDataBinding {
    public final LinearLayout container;
    public final LottieAnimationView lottieView;
    public final TypefaceText titleText;
    public final TypefaceText descriptionText;
    protected OnBoardingPageBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        LinearLayout container, LottieAnimationView lottieView, TypefaceText titleText,
        TypefaceText descriptionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.lottieView = lottieView;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
    }
}

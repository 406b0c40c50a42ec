/*
 * Holds the views of a landing screen as public final references, so screen code reaches buttons,
 * texts and layouts directly instead of looking them up. Concrete subclasses resolve the views
 * from their own layouts and hand them up once through the protected constructor, and nothing else
 * is stored here.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.Space;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.dorrara.dorrara.view.fonts.TypefaceText;

public abstract class LandingBaseBinding extends ViewDataBinding {

    public final LinearLayout containerTos;
    public final ImageView ivLandingBackground;
    public final Button facebookButton;
    public final Button googleButton;
    public final ProgressBar progressBar;
    public final RelativeLayout rlAllView;
    public final RelativeLayout rlBtnGroup;
    public final RelativeLayout rootLayout;
    public final Space spBtnsp;
    public final TypefaceText accountContent;
    public final TypefaceText termsButton;
    public final TypefaceText signUpButton;
    public final TypefaceText skipButton;
    public final TypefaceText termsLink;

    /**
     * Each argument is stored in the field at the same position, so a subclass must pass views in
     * exactly this order; swapping two TypefaceText arguments would still compile and quietly
     * trade their fields. A null argument stays null in its field. localFieldCount goes straight
     * to ViewDataBinding, which sizes its tracking of observed fields by it.
     */
    protected LandingBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, LinearLayout containerTos, ImageView ivLandingBackground, Button facebookButton, Button googleButton, ProgressBar progressBar, RelativeLayout rlAllView, RelativeLayout rlBtnGroup, RelativeLayout rootLayout, Space spBtnsp, TypefaceText accountContent, TypefaceText termsButton, TypefaceText signUpButton, TypefaceText skipButton, TypefaceText termsLink) {
        super(bindingComponent, root, localFieldCount);
        this.containerTos = containerTos;
        this.ivLandingBackground = ivLandingBackground;
        this.facebookButton = facebookButton;
        this.googleButton = googleButton;
        this.progressBar = progressBar;
        this.rlAllView = rlAllView;
        this.rlBtnGroup = rlBtnGroup;
        this.rootLayout = rootLayout;
        this.spBtnsp = spBtnsp;
        this.accountContent = accountContent;
        this.termsButton = termsButton;
        this.signUpButton = signUpButton;
        this.skipButton = skipButton;
        this.termsLink = termsLink;
    }
}

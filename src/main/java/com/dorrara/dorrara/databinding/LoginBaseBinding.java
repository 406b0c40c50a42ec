/*
 * Holds a login screen's inputs, submit button, logo and surrounding layouts as public final
 * references. A subclass sets them once through the protected constructor after resolving them
 * from its layout, and nothing here binds text or keeps other state.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dorrara.dorrara.view.fonts.TypefaceButton;
import com.dorrara.dorrara.view.fonts.TypefaceEditText;
import com.dorrara.dorrara.view.fonts.TypefaceText;

public abstract class LoginBaseBinding extends ViewDataBinding {

    public final TypefaceButton submitButton;
    public final TypefaceEditText emailInput;
    public final TypefaceEditText passwordInput;
    public final ImageView logo;
    public final LinearLayout container;
    public final RelativeLayout rootLayout;
    public final TypefaceText titleText;
    public final TypefaceText subtitleText;

    /**
     * Views are stored in parameter order, so callers must pass them in exactly this sequence;
     * swapping the two inputs or the two texts still compiles but trades their fields.
     */
    protected LoginBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TypefaceButton submitButton, TypefaceEditText emailInput, TypefaceEditText passwordInput, ImageView logo, LinearLayout container, RelativeLayout rootLayout, TypefaceText titleText, TypefaceText subtitleText) {
        super(bindingComponent, root, localFieldCount);
        this.submitButton = submitButton;
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
        this.logo = logo;
        this.container = container;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}

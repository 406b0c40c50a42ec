/*
 * Gathers the sign-up form's views into final fields: the submit button, three text inputs, a
 * background image, the root layout and six text views. A subclass resolves them from its layout
 * and passes them to the single constructor, which stores each one exactly once. Later code reads
 * these fields but never replaces them.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorrara.dorrara.view.fonts.TypefaceButton;
import com.dorrara.dorrara.view.fonts.TypefaceEditText;
import com.dorrara.dorrara.view.fonts.TypefaceText;

public abstract class AbstractSignUpBinding extends ViewDataBinding {

    public final TypefaceButton submitButton;
    public final TypefaceEditText emailField;
    public final TypefaceEditText usernameField;
    public final TypefaceEditText passwordField;
    public final ImageView backgroundImage;
    public final RelativeLayout rootLayout;
    public final TypefaceText signUpTermsText;
    public final TypefaceText signUpTermsButtonText;
    public final TypefaceText loginLinkText;
    public final TypefaceText termsBodyText;
    public final TypefaceText errorTipsText;
    public final TypefaceText signUpTriggerText;

    /**
     * Nine of the twelve parameters come in two runs of the same type, three TypefaceEditText and
     * six TypefaceText. The compiler therefore cannot catch an argument placed in the wrong slot,
     * and the subclass's array indices alone decide which view each field holds.
     */
    protected AbstractSignUpBinding(android.databinding.DataBindingComponent bindingComponent, View root_, int localFieldCount
            , TypefaceButton submitButton
            , TypefaceEditText emailField
            , TypefaceEditText usernameField
            , TypefaceEditText passwordField
            , ImageView backgroundImage
            , RelativeLayout rootLayout
            , TypefaceText signUpTermsText
            , TypefaceText signUpTermsButtonText
            , TypefaceText loginLinkText
            , TypefaceText termsBodyText
            , TypefaceText errorTipsText
            , TypefaceText signUpTriggerText
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.submitButton = submitButton;
        this.emailField = emailField;
        this.usernameField = usernameField;
        this.passwordField = passwordField;
        this.backgroundImage = backgroundImage;
        this.rootLayout = rootLayout;
        this.signUpTermsText = signUpTermsText;
        this.signUpTermsButtonText = signUpTermsButtonText;
        this.loginLinkText = loginLinkText;
        this.termsBodyText = termsBodyText;
        this.errorTipsText = errorTipsText;
        this.signUpTriggerText = signUpTriggerText;
    }

}

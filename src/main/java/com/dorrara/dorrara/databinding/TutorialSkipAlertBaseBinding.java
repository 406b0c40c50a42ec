/*
 * Holds final references to a shade view, a RelativeLayout root, skip, message and title texts,
 * and a tab container. The parameter order matches TutorialBuiltTimerBaseBinding, but this is a
 * separate type, so its bindings cannot be passed where that base is expected.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dorrara.dorrara.view.fonts.TypefaceText;

public abstract class TutorialSkipAlertBaseBinding extends ViewDataBinding {
    public final View blackShade;
    public final RelativeLayout rootLayout;
    public final TypefaceText skipText;
    public final LinearLayout tabCookView;
    public final TypefaceText messageText;
    public final TypefaceText titleText;


    /**
     * localFieldCount is passed through to ViewDataBinding; TutorialSkipAlertBinding passes 0.
     */
    protected TutorialSkipAlertBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount, View blackShade, RelativeLayout rootLayout, TypefaceText skipText,
                                           LinearLayout tabCookView, TypefaceText messageText, TypefaceText titleText) {
        super(bindingComponent, root, localFieldCount);
        this.blackShade = blackShade;
        this.rootLayout = rootLayout;
        this.skipText = skipText;
        this.tabCookView = tabCookView;
        this.messageText = messageText;
        this.titleText = titleText;
    }
}

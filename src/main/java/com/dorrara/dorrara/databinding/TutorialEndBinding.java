/*
 * Gives typed access to the views of the view_tutorial_end layout so callers can reach them as
 * fields rather than looking them up by id. The inflate helpers pass inflation to DataBindingUtil.
 * DataBindingUtil builds the concrete subclass, which resolves the views and hands them to the
 * protected constructor. Every field is final, so each one points at the same view for the whole
 * life of the binding.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.view.fonts.TypefaceText;

public abstract class TutorialEndBinding extends ViewDataBinding {
    public final RelativeLayout rootLayout;
    public final View blackShade;
    public final TypefaceText confirmButton;
    public final LinearLayout scrollTipView;
    public final TypefaceText tipMainText;
    public final TypefaceText tipText;

    /**
     * Receives views the subclass has already resolved. localFieldCount is passed unchanged to
     * ViewDataBinding and sets how many observable fields the binding can track.
     */
    protected TutorialEndBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , RelativeLayout rootLayout
        , View blackShade
        , TypefaceText confirmButton
        , LinearLayout scrollTipView
        , TypefaceText tipMainText
        , TypefaceText tipText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.blackShade = blackShade;
        this.confirmButton = confirmButton;
        this.scrollTipView = scrollTipView;
        this.tipMainText = tipMainText;
        this.tipText = tipText;
    }
    /**
     * Delegates to the two-argument overload, using the component registered as the default with
     * DataBindingUtil.
     */
    public static TutorialEndBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with a null parent and attachToRoot false, so the returned root is not attached to
     * anything; the caller must add getRoot() to a container itself.
     */
    public static TutorialEndBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return (TutorialEndBinding) DataBindingUtil.inflate(inflater, R.layout.view_tutorial_end, null, false, bindingComponent);
    }
}

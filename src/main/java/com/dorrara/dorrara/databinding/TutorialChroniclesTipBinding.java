/*
 * Abstract binding for the chronicles tutorial tip. It holds the shade, item image, skip button,
 * root layout, alert title and message, tip container and description text. The inflate helpers
 * build it with a null parent and attachToRoot false, so the caller must add the returned root to
 * a hierarchy.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.view.fonts.TypefaceText;

public abstract class TutorialChroniclesTipBinding extends ViewDataBinding {

    public final TypefaceText alertMessage;
    public final TypefaceText alertTitle;
    public final View blackShade;
    public final ImageView itemView;
    /**
     * Filled from the rootLayout parameter, not from the root given to ViewDataBinding; in
     * TutorialChroniclesTipBindingImpl both are the view at index 0.
     */
    public final RelativeLayout root;
    public final TypefaceText skipButton;
    public final LinearLayout tipView;
    public final TypefaceText tutorialDescription;

    /**
     * Parameter order is shade, item image, skip button, root layout, alert message, alert title,
     * tip container, description, and subclasses cast in that order.
     */
    protected TutorialChroniclesTipBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, View blackShade, ImageView itemView, TypefaceText skipButton, RelativeLayout rootLayout, TypefaceText alertMessage, TypefaceText alertTitle, LinearLayout tipView, TypefaceText tutorialDescription) {
        super(bindingComponent, root, localFieldCount);
        this.blackShade = blackShade;
        this.itemView = itemView;
        this.skipButton = skipButton;
        this.root = rootLayout;
        this.alertMessage = alertMessage;
        this.alertTitle = alertTitle;
        this.tipView = tipView;
        this.tutorialDescription = tutorialDescription;
    }

    public static TutorialChroniclesTipBinding inflate(LayoutInflater inflater) {
        // Uses the default component registered on DataBindingUtil, which may be null.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static TutorialChroniclesTipBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // With no parent, the view is returned unattached and the root's layout_ attributes are
        // not turned into layout params.
        return (TutorialChroniclesTipBinding) DataBindingUtil.inflate(inflater, R.layout.element_tutorial_chronicles_tip, null, false, bindingComponent);
    }
}

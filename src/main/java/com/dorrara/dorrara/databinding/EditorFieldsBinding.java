/*
 * Holds typed handles to an editor form's root layout, three text inputs and two labels for a
 * subclass that finds them. The constructor passes the binding component, root and observed-field
 * count to ViewDataBinding and then stores each view once, so the references cannot change
 * afterwards. No inflate helper or variable is declared.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.RelativeLayout;

import com.dorrara.dorrara.view.fonts.TypefaceEditText;
import com.dorrara.dorrara.view.fonts.TypefaceText;

public abstract class EditorFieldsBinding extends ViewDataBinding {
    public final RelativeLayout rootLayout;
    public final TypefaceEditText firstEditText;
    public final TypefaceEditText secondEditText;
    public final TypefaceEditText thirdEditText;
    public final TypefaceText firstLabel;
    public final TypefaceText secondLabel;

    protected EditorFieldsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                  RelativeLayout rootLayout, TypefaceEditText firstEditText,
                                  TypefaceEditText secondEditText, TypefaceEditText thirdEditText,
                                  TypefaceText firstLabel, TypefaceText secondLabel) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.firstEditText = firstEditText;
        this.secondEditText = secondEditText;
        this.thirdEditText = thirdEditText;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
    }

}

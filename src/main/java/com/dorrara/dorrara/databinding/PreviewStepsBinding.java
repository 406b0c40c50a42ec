/*
 * Holds the two views of the preview steps section: a RecyclerView and a section-title text view.
 * Both arrive through the protected constructor from the concrete binding.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorrara.dorrara.view.fonts.TypefaceText;

public abstract class PreviewStepsBinding extends ViewDataBinding {

    public final RecyclerView rvSteps;

    public final TypefaceText tvSectionTitle;



    /**
     * The subclass passes slot 2 as rvSteps and slot 1 as tvSectionTitle; the order here must
     * match that call.
     */
    protected PreviewStepsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , RecyclerView rvSteps
        , TypefaceText tvSectionTitle
        ) {
        super(bindingComponent, root, localFieldCount);
        this.rvSteps = rvSteps;
        this.tvSectionTitle = tvSectionTitle;
    }
}

/*
 * Holds a RecyclerView and a TypefaceText title from the fragment_step_overview layout. It also
 * offers static inflate helpers that build the binding directly from that layout.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.view.fonts.TypefaceText;

public abstract class StepOverviewFragmentBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final TypefaceText titleText;
    protected StepOverviewFragmentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        RecyclerView recyclerView, TypefaceText titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }
    /**
     * Uses the app-wide default binding component, which is null unless one was set through
     * DataBindingUtil.
     */
    public static StepOverviewFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static StepOverviewFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates fragment_step_overview and returns its binding, which is cast
        // to this type. attachToRoot decides whether the new view is added to root.
        return (StepOverviewFragmentBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_step_overview, root, attachToRoot, bindingComponent);
    }
}

/*
 * Declares handles for a filter time row, made up of a title, start and end time texts and a
 * SeekBar, and inflates element_filter_time into a typed binding. The constructor forwards the
 * binding component, root and observed-field count to ViewDataBinding and stores each view once.
 * No variables are declared, so nothing in this class updates the texts or the SeekBar.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.view.fonts.TypefaceText;

public abstract class FilterTimeBinding extends ViewDataBinding {
    // views
    public final TypefaceText titleText;
    public final RelativeLayout rootLayout;
    public final TypefaceText startTimeText;
    public final TypefaceText endTimeText;
    /**
     * Exposed as a public handle, so callers can read or change its progress directly.
     */
    public final SeekBar seekBar;

    protected FilterTimeBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TypefaceText titleText
        , RelativeLayout rootLayout
        , TypefaceText startTimeText
        , TypefaceText endTimeText
        , SeekBar seekBar
        ) {
            super(bindingComponent, root, localFieldCount);
            this.titleText = titleText;
            this.rootLayout = rootLayout;
            this.startTimeText = startTimeText;
            this.endTimeText = endTimeText;
            this.seekBar = seekBar;
    }

    public static FilterTimeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FilterTimeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Returns the binding that DataBindingUtil creates for element_filter_time, typed as this
        // class.
        return DataBindingUtil.inflate(inflater, R.layout.element_filter_time, root, attachToRoot, bindingComponent);
    }
}

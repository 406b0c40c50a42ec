/*
 * Abstract base for the quick-search cell that holds an image view and a title text as public
 * final fields. The inflate overloads create R.layout.element_quick_search through
 * DataBindingUtil, using the default or a given DataBindingComponent, and cast the result to this
 * type.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.view.fonts.TypefaceText;

public abstract class QuickSearchBinding extends ViewDataBinding {
    public final ImageView quickImage;
    public final TypefaceText titleText;

    protected QuickSearchBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageView quickImage
        , TypefaceText titleText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.quickImage = quickImage;
        this.titleText = titleText;
    }
    public static QuickSearchBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
        // The default component may be null if none was registered.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static QuickSearchBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // The returned binding is already set up; its root view is attached to root only when
        // attachToRoot is true.
        return (QuickSearchBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.element_quick_search, root, attachToRoot, bindingComponent);
    }
}

/*
 * Declares the view handles and the Selection variable for the article text element, and inflates
 * that element's layout into a typed binding. Callers get an instance from one of the inflate
 * methods and then supply data through setSelection, which a subclass implements. The view handles
 * are fixed once the constructor returns.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dorrara.core.bean.article.Selection;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.view.fonts.TypefaceText;

public abstract class ArticleTextBinding extends ViewDataBinding {
    // views
    public final TypefaceText sectionTitle;
    public final TypefaceText cellContent;
    public final LinearLayout rootLayout;
    // variables
    protected Selection selection;

    protected ArticleTextBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TypefaceText sectionTitle
        , TypefaceText cellContent
        , LinearLayout rootLayout
        ) {
            super(bindingComponent, root, localFieldCount);
            this.sectionTitle = sectionTitle;
            this.cellContent = cellContent;
            this.rootLayout = rootLayout;
    }
    public abstract void setSelection(Selection selection);

    public static ArticleTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default component, so callers without a custom
        // DataBindingComponent can use this overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ArticleTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil creates the binding it associates with element_article_text, and its
        // generic return type lets that be returned as ArticleTextBinding directly.
        return DataBindingUtil.inflate(inflater, R.layout.element_article_text, root, attachToRoot, bindingComponent);
    }
}

/*
 * Declares the view handles for an article-detail row as public final fields, filled once by the
 * constructor from views that a subclass has already located. The binding component, root view and
 * observed-field count go straight to ViewDataBinding, so each handle stays fixed for the life of
 * the binding.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dorrara.dorrara.view.fonts.TypefaceText;

public abstract class ArticleDetailBinding2 extends ViewDataBinding {
    public final TypefaceText sectionTitle;
    public final RelativeLayout container;
    public final TypefaceText cellContent;
    public final ImageView recipeCover;
    public final TypefaceText recipeName;
    public final LinearLayout rootLayout;

    /**
     * Each view argument is stored as given, with no checks.
     */
    protected ArticleDetailBinding2(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                  TypefaceText sectionTitle, RelativeLayout container, TypefaceText cellContent,
                                  ImageView recipeCover, TypefaceText recipeName, LinearLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.sectionTitle = sectionTitle;
        this.container = container;
        this.cellContent = cellContent;
        this.recipeCover = recipeCover;
        this.recipeName = recipeName;
        this.rootLayout = rootLayout;
    }
}

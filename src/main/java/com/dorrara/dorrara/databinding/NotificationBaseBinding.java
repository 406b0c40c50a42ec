/*
 * Holds the notification screen's list, progress bar, empty-state container and two text views as
 * public final fields. The protected constructor sets them once from views that a subclass has
 * already found in the inflated layout.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.dorrara.dorrara.view.fonts.TypefaceText;

public abstract class NotificationBaseBinding extends ViewDataBinding {
    // views
    public final LinearLayout emptyContainer;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final TypefaceText messageText;
    public final TypefaceText titleText;

    /**
     * Only stores the references. The root view and observable-field count go to ViewDataBinding.
     */
    protected NotificationBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , LinearLayout emptyContainer, ProgressBar progressBar, RecyclerView recyclerView, TypefaceText messageText, TypefaceText titleText) {
        super(bindingComponent, root, localFieldCount);
        this.emptyContainer = emptyContainer;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.messageText = messageText;
        this.titleText = titleText;
    }


}

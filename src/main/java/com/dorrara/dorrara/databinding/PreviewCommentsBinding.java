/*
 * Holds the typed view references for the fragment_preview_comments layout: a title, a comments
 * RecyclerView, a no-result text, a view-all button, a view-more text and a divider. Its inflate
 * entry points return the subclass that fills them in through its constructor.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.view.fonts.TypefaceText;

public abstract class PreviewCommentsBinding extends ViewDataBinding {
    @NonNull
    public final TypefaceText viewMoreRecipesText;
    @NonNull
    public final TypefaceText viewAllCommentsButton;
    @NonNull
    public final RecyclerView commentsList;
    @NonNull
    public final TypefaceText sectionTitle;
    @NonNull
    public final TypefaceText noResultText;
    /**
     * Typed as a plain View, so callers get only base View methods on the divider.
     */
    @NonNull
    public final View dividerView;
    /**
     * Each argument goes straight into the matching final field, so the subclass must pass the
     * views in exactly this order.
     */
    protected PreviewCommentsBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TypefaceText viewMoreRecipesText
        , TypefaceText viewAllCommentsButton
        , RecyclerView commentsList
        , TypefaceText sectionTitle
        , TypefaceText noResultText
        , View dividerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewMoreRecipesText = viewMoreRecipesText;
        this.viewAllCommentsButton = viewAllCommentsButton;
        this.commentsList = commentsList;
        this.sectionTitle = sectionTitle;
        this.noResultText = noResultText;
        this.dividerView = dividerView;
    }
    @NonNull
    public static PreviewCommentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses whatever default component DataBindingUtil holds, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PreviewCommentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // With a null root nothing is attached; the cast holds only while this layout id is mapped
        // to a PreviewCommentsBinding subclass.
        return (PreviewCommentsBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_preview_comments, root, attachToRoot, bindingComponent);
    }
}

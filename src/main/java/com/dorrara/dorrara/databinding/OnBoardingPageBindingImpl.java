/*
 * Locates five views of a layout, passes four to OnBoardingPageBinding and keeps the
 * ConstraintLayout root in a private field. No variables or observable fields exist: setVariable
 * ignores its arguments and onFieldChange reports no change. The single dirty bit is set by
 * invalidateAll and cleared by executeBindings, which writes nothing to the views. This leaves
 * construction and tag handling as the only real work.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.view.fonts.TypefaceText;

public class OnBoardingPageBindingImpl extends OnBoardingPageBinding   {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The ids for lottie_view, ll_text_container and the two text views map to slots 1 to 4,
     * matching the casts in the private constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.lottie_view, 1);
        sViewsWithIds.put(R.id.ll_text_container, 2);
        sViewsWithIds.put(R.id.tv_on_boarding_page_title, 3);
        sViewsWithIds.put(R.id.tv_on_boarding_page_describe, 4);
    }
    // views
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    public OnBoardingPageBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private OnBoardingPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings
        ) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[2]
            , (LottieAnimationView) bindings[1]
            , (TypefaceText) bindings[3]
            , (TypefaceText) bindings[4]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // rebind variables
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This lock pairs with the one in executeBindings. Without it, a set made during a binding
        // pass could be overwritten by that pass's reset to 0.
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reads and zeroes the flags together. With no bound views, nothing else follows.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

}

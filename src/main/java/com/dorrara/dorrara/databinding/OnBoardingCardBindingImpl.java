/*
 * Finds the five indexed views of a card layout, hands four of them to OnBoardingCardBinding and
 * keeps the ConstraintLayout root privately. Nothing is bound to data: there are no variables and
 * no observed fields, and executeBindings only consumes the dirty flag without touching any view.
 * The constructor still calls invalidateAll, so the object reports pending bindings until the
 * first executeBindings pass clears the flag.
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

public class OnBoardingCardBindingImpl extends OnBoardingCardBinding   {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 4 are found by view id. Slot 0, the root, is found by its binding tag during
     * mapBindings.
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

    public OnBoardingCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private OnBoardingCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings
        ) {
        // The LinearLayout in slot 2 goes to container and the Lottie view in slot 1 goes to
        // lottieView. The order follows the superclass parameters, not the slot numbers.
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
        // The flag is cleared, but no view depends on it, so the pass ends here.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

}

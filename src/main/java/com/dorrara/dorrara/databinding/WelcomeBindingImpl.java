/*
 * Finds five views of a pager layout, passes four to WelcomeBinding and keeps the ConstraintLayout
 * root privately. No data is bound: setVariable accepts any id without storing it, and
 * onFieldChange reports no change. The constructor still calls invalidateAll, setting one dirty
 * bit. hasPendingBindings stays true until executeBindings clears that bit, and that pass updates
 * no view.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;

import com.lwj.widget.viewpagerindicator.ViewPagerIndicator;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.view.fonts.TypefaceButton;
import com.dorrara.dorrara.view.fonts.TypefaceText;

public class WelcomeBindingImpl extends WelcomeBinding   {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids map to slots 1 to 4: the pager, next button, indicator and skip text. The root takes
     * slot 0 through its tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.vp_welcome_container, 1);
        sViewsWithIds.put(R.id.btn_welcome_next, 2);
        sViewsWithIds.put(R.id.indicator_line, 3);
        sViewsWithIds.put(R.id.tv_welcome_skip, 4);
    }
    // views
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    public WelcomeBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private WelcomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings
        ) {
        // Arguments follow superclass order, not slot order: slot 2 becomes nextButton, slot 3
        // pageIndicator, slot 4 skipText and slot 1 viewPager.
        super(bindingComponent, root, 0
            , (TypefaceButton) bindings[2]
            , (ViewPagerIndicator) bindings[3]
            , (TypefaceText) bindings[4]
            , (ViewPager) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // After the root's lookup tag is cleared, the root is tagged with this binding.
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
        long dirtyFlags = 0;
        // Clears the flags under the lock; nothing in the layout reads them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

}

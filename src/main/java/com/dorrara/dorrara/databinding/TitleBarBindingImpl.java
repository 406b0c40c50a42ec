/*
 * Binds a title bar layout. It maps three views, passes the ImageView and title to TitleBarBinding
 * and keeps the root RelativeLayout privately. A single dirty bit, set by invalidateAll in the
 * constructor, makes executeBindings write the Navigation_Title string into titleText, the same
 * resource NavigationBarBindingImpl uses. The bit is read and cleared under the object lock. No
 * variables or observable fields take part.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.common.binding.TextViewHelper;
import com.dorrara.dorrara.view.fonts.TypefaceText;

public class TitleBarBindingImpl extends TitleBarBinding   {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // rightButton is found by id into slot 2. The root and title, slots 0 and 1, come from
        // their tags.
        sViewsWithIds.put(R.id.rightButton, 2);
    }
    // views
    private final RelativeLayout rootLayout;
    private long mDirtyFlags = -1L;

    public TitleBarBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TitleBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings
        ) {
        // Slot 2 becomes rightButton and slot 1 becomes titleText, in superclass parameter order.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (TypefaceText) bindings[1]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Runs only after invalidateAll, which is the only place bit 0x1 is set.
            TextViewHelper.setText((TextView) this.titleText, this.titleText.getResources().getString(R.string.Navigation_Title));
        }
    }

}

/*
 * Concrete binding for the plus layout. It only wires views: mapBindings finds all six children by
 * id into slots 1 to 6, and slot 0 is the root. invalidateAll still marks the binding dirty and
 * schedules a rebind, but executeBindings only resets the flags, so the views keep whatever
 * content the layout gives them.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.dorrara.dorrara.R;

public class PreviewPlusBindingImpl extends PreviewPlusBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Every child view here, including both text views, is located by id rather than by a
        // binding tag, because none carries a binding expression.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_logo, 1);
        sViewsWithIds.put(R.id.iv_icon, 2);
        sViewsWithIds.put(R.id.iv_plus, 3);
        sViewsWithIds.put(R.id.tv_preview_plus_logo, 4);
        sViewsWithIds.put(R.id.tv_preview_plus_title, 5);
        sViewsWithIds.put(R.id.tv_preview_plus_content, 6);
    }
    // dirty flags
    private long mDirtyFlags = -1L;
    // views
    private final RelativeLayout mRoot;

    public PreviewPlusBindingImpl(DataBindingComponent bindingComponent, View root) {
        // A size of 7 covers slots 0 to 6, with 6 being the content text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PreviewPlusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[5]
            );
        this.mRoot = (RelativeLayout) bindings[0];
        // Only the root's tag is cleared, since it is the only view that mapBindings matched by
        // tag.
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Under the lock so this write cannot interleave with executeBindings'
                // read-and-reset.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work until a binding pass resets the flags, even though that pass
            // changes nothing on screen.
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
        // No observable fields are registered, so this always reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // nothing is bound in this layout; only the dirty flags are cleared
    }
}

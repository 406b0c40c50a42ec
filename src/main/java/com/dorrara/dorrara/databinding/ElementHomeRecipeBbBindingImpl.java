/*
 * Binds the element_home_recipe_bb layout, whose only bound content is a resource string on the
 * title. The constructor finds the four views, clears the tags on the container and the title, and
 * calls invalidateAll, which sets bit 0x1 and requests a rebind. executeBindings then copies and
 * clears the flags under the lock and applies the string once per invalidation. There is no model
 * variable, so after the first pass the binding stays clean until invalidateAll runs again.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.common.binding.TextViewHelper;

public class ElementHomeRecipeBbBindingImpl extends ElementHomeRecipeBbBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // loadView and the cover image have ids but no binding tags, so they map to slots 2 and 3;
        // the container (slot 0) and the title (slot 1) come from tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loadView, 2);
        sViewsWithIds.put(R.id.iv_recipes_item_cover, 3);
    }

    public ElementHomeRecipeBbBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 4 slots, indices 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ElementHomeRecipeBbBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ProgressBar) bindings[2]
            , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[1]
            );
        // Only the tagged views have their tags cleared; the two views found by id are left as
        // they are.
        this.container.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single bit this class uses, replacing rather than ORing.
                mDirtyFlags = 0x1L;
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
        // Returns true for any id; nothing is stored and no rebind is scheduled.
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
            // Snapshot and clear happen together under the lock, so an invalidateAll arriving
            // during the pass is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Example: the constructor leaves the flags at 0x1, so the first pass binds the
            // string; a later pass with flags 0 skips it.
            TextViewHelper.bindText(this.title, this.title.getResources().getString(R.string.HomePage_RecipeCell_Title));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds the element_home_wiki layout, whose bound content is two resource strings on the related
 * title and related type texts. The constructor locates five views, clears the tags on the three
 * tagged ones and calls invalidateAll, which sets bit 0x1 and requests a rebind. executeBindings
 * takes and clears the flags under the lock and applies both strings when 0x1 is set, so they are
 * bound once per invalidation.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.common.binding.TextViewHelper;

public class ElementHomeWikiBindingImpl extends ElementHomeWikiBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The cover image and the divider have ids but no binding tags and map to slots 3 and 4;
        // slots 0 to 2 come from tags.
        sViewsWithIds.put(R.id.iv_recipes_item_cover, 3);
        sViewsWithIds.put(R.id.titleDivider, 4);
    }

    public ElementHomeWikiBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 5 slots, indices 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ElementHomeWikiBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Note the order: relatedTitle takes slot 2 and relatedType takes slot 1.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[4]
            , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[2]
            , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[1]
            );
        this.container.setTag(null);
        this.relatedTitle.setTag(null);
        this.relatedType.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single bit this class uses, replacing any earlier value.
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
        // Returns true for any id and stores nothing, since this class keeps no variables.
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
            // Snapshot and clear happen under one lock, so an invalidateAll arriving during the
            // pass stays pending.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: the flags are 0x1 after construction, so both strings are bound; the next pass,
        // with flags 0, binds nothing.
        if ((dirtyFlags & 0x1L) != 0) {

            TextViewHelper.bindText(this.relatedTitle, this.relatedTitle.getResources().getString(R.string.WikiDetail_Related_Title));
            TextViewHelper.bindText(this.relatedType, this.relatedType.getResources().getString(R.string.WikiDetail_Related_Type));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

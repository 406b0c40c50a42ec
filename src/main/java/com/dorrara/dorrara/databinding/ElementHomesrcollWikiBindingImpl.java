/*
 * Wires the article cell layout into ElementHomesrcollWikiBinding and fills its title and type
 * labels with fixed string resources. The constructor maps six view slots, passes them to the
 * superclass, clears the binding tags and calls invalidateAll. executeBindings then writes the two
 * strings once per invalidation. There are no variables or observed fields, so 0x1 from
 * invalidateAll is the only bit that triggers work.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.common.binding.TextViewHelper;
import com.dorrara.dorrara.view.fonts.TypefaceText;
import com.dorrara.dorrara.view.parallaxrecycleview.ParallaxImageView;

public class ElementHomesrcollWikiBindingImpl extends ElementHomesrcollWikiBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;

    static {
        // The progress bar, cover image and divider are found by id into slots 3, 4 and 5; slots 1
        // and 2 hold the tagged type and title labels.
        sViewsWithIds.put(R.id.loadView, 3);
        sViewsWithIds.put(R.id.iv_recipes_item_cover, 4);
        sViewsWithIds.put(R.id.titleDivider, 5);
    }

    public ElementHomesrcollWikiBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 of the six is the root RelativeLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ElementHomesrcollWikiBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RelativeLayout) bindings[0], (ParallaxImageView) bindings[4],
            (ProgressBar) bindings[3], (View) bindings[5], (TypefaceText) bindings[2], (TypefaceText) bindings[1]);
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.typeName.setTag(null);
        setRootTag(root);
        // Queues the first rebind so the labels show their strings right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Since mDirtyFlags was cleared above, another call without a new invalidateAll skips
        // these writes.
        if ((dirtyFlags & 0x1L) != 0) {
            TextViewHelper.setText((TextView) this.titleText, this.titleText.getResources().getString(R.string.HomePage_ArticleCell_Title));
            TextViewHelper.setText((TextView) this.typeName, this.typeName.getResources().getString(R.string.HomePage_ArticleCell_TypeName));
        }
    }
}

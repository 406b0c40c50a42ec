/*
 * Binds one step layout. It maps seven views, hands them to RecipeStepBinding with null as
 * videoView, and on each rebind writes the CookingMode_Title_Content string into titleText. A
 * single dirty bit decides whether that write happens. The constructor sets it through
 * invalidateAll, and executeBindings reads and clears it under the object lock. No variables or
 * observed fields are involved.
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

public class RecipeStepTutorialBindingImpl extends RecipeStepBinding   {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Untagged views reach slots 2 to 6 by id; for example, recipeTutorialView lands in slot 6 and
     * becomes tutorialView. Slots 0 (root) and 1 (title) come from binding tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.recipeStepImage, 2);
        sViewsWithIds.put(R.id.progressView, 3);
        sViewsWithIds.put(R.id.tipButtonContainer, 4);
        sViewsWithIds.put(R.id.tipButton, 5);
        sViewsWithIds.put(R.id.recipeTutorialView, 6);
    }
    private long mDirtyFlags = -1L;

    public RecipeStepTutorialBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private RecipeStepTutorialBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings
        ) {
        // Slot 0, the root RelativeLayout, becomes contentContainer. The null in the last position
        // is videoView, since no slot here holds a VideoView.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[3]
            , (ImageView) bindings[2]
            , (TypefaceText) bindings[1]
            , (RelativeLayout) bindings[6]
            , (RelativeLayout) bindings[0]
            , (ImageView) bindings[5]
            , (RelativeLayout) bindings[4]
            , null
            );
        // Clears the tags that located the title and root, then points the root's tag at this
        // binding.
        this.titleText.setTag(null);
        this.contentContainer.setTag(null);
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
        // Bit 0x1 is set only by invalidateAll, so the title is rewritten after construction and
        // after each explicit invalidateAll, not on other changes.
        if ((dirtyFlags & 0x1L) != 0) {
            TextViewHelper.setText((TextView) this.titleText, this.titleText.getResources().getString(R.string.CookingMode_Title_Content));
        }
    }

}

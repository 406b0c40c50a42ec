/*
 * Binds the video variant of the step layout. It maps seven views, passes them to
 * RecipeStepBinding with null as tutorialView, and writes the CookingMode_Title_Content string
 * into titleText when a rebind runs. The constructor triggers the first rebind through
 * invalidateAll. executeBindings then takes and clears the single dirty bit under the object lock
 * before deciding whether to set the text. No variables or observable fields are used.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.common.binding.TextViewHelper;
import com.dorrara.dorrara.view.fonts.TypefaceText;

public class RecipeStepVideoBindingImpl extends RecipeStepBinding   {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The id videoActionTutorialView fills slot 3, which is cast to VideoView and stored as
     * videoView. Slots 2, 4, 5 and 6 hold the image, progress view, tip container and tip button.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.recipeStepImage, 2);
        sViewsWithIds.put(R.id.videoActionTutorialView, 3);
        sViewsWithIds.put(R.id.progressView, 4);
        sViewsWithIds.put(R.id.tipButtonContainer, 5);
        sViewsWithIds.put(R.id.tipButton, 6);
    }
    private long mDirtyFlags = -1L;

    public RecipeStepVideoBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private RecipeStepVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings
        ) {
        // tutorialView is passed as null because no slot maps to it here. Slot 0, the root,
        // becomes contentContainer.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[4]
            , (ImageView) bindings[2]
            , (TypefaceText) bindings[1]
            , null
            , (RelativeLayout) bindings[0]
            , (ImageView) bindings[6]
            , (RelativeLayout) bindings[5]
            , (VideoView) bindings[3]
            );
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
        // Marks everything dirty, then schedules executeBindings rather than running it on this
        // call.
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
        // The text is written only when bit 0x1 was taken from mDirtyFlags; an empty flag set
        // skips the resource lookup entirely.
        if ((dirtyFlags & 0x1L) != 0) {
            TextViewHelper.setText((TextView) this.titleText, this.titleText.getResources().getString(R.string.CookingMode_Title_Content));
        }
    }

}

/*
 * Fills CookingModeBinding with the same slot mapping, included menu binding and flag handling as
 * CookingModeBindingImpl: fourteen slots from mapBindings, twelve passed to the parent, and the
 * root and menu kept here. With no data variables, a pass only runs the menu's bindings, and
 * invalidation and pending checks are forwarded to the menu.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dorrara.core.customview.FixedTextureVideoView;
import com.dorrara.core.customview.TextImageButton;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.view.fonts.TypefaceText;

public class CookingModeLandscapeBindingImpl extends CookingModeBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root hosting the view_cooking_mode_menu include, whose binding lands in
        // slot 1; the ids below fill slots 2 to 13, so every slot up to 13 is accounted for.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, new String[] {"view_cooking_mode_menu"}, new int[] {1}, new int[] {R.layout.view_cooking_mode_menu});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recipeStepProgress, 2);
        sViewsWithIds.put(R.id.videoImage, 3);
        sViewsWithIds.put(R.id.videoView, 4);
        sViewsWithIds.put(R.id.loadingView, 5);
        sViewsWithIds.put(R.id.viewPager, 6);
        sViewsWithIds.put(R.id.stepTimerArea, 7);
        sViewsWithIds.put(R.id.browseArea, 8);
        sViewsWithIds.put(R.id.browseReturnButton, 9);
        sViewsWithIds.put(R.id.completeButton, 10);
        sViewsWithIds.put(R.id.tipTextContainer, 11);
        sViewsWithIds.put(R.id.tipText, 12);
        sViewsWithIds.put(R.id.recipeTutorialView, 13);
    }
    // views
    private final RelativeLayout rootView;
    private final CookingFunctionBaseBinding menuBinding;
    /**
     * All bits start set; the constructor's invalidateAll narrows this to 0x1, the full-rebind
     * bit, and executeBindings resets it to 0.
     */
    private long dirtyFlags = -1;
    /**
     * The constructor.
     *
     * @param bindingComponent the component that provides various things such
     *        as adapters.
     * @param root            the root view.
     */
    public CookingModeLandscapeBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private CookingModeLandscapeBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot-to-field mapping matches CookingModeBindingImpl, for example rootLayout from
        // slot 8 (id browseArea) and loadingView from slot 2 (id recipeStepProgress); any change
        // here has to agree with the sViewsWithIds entries above.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[8]
            , (ImageButton) bindings[9]
            , (TextImageButton) bindings[10]
            , (ImageView) bindings[5]
            , (View) bindings[2]
            , (RelativeLayout) bindings[13]
            , (LinearLayout) bindings[7]
            , (TypefaceText) bindings[12]
            , (RelativeLayout) bindings[11]
            , (ImageView) bindings[3]
            , (FixedTextureVideoView) bindings[4]
            , (ViewPager) bindings[6]
            );
        // Registers the menu as a contained child of this binding; it is assigned before
        // invalidateAll runs, because that method calls into it.
        this.menuBinding = (CookingFunctionBaseBinding) bindings[1];
        setContainedBinding(this.menuBinding);
        this.rootView = (RelativeLayout) bindings[0];
        this.rootView.setTag(null);
        // The root's tag is cleared after mapping, and then the binding itself is stored on the
        // root view.
        setRootTag(root);
        // Invalidate to set values
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        menuBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending if this binding's own flag is set or if the included menu still has
            // work.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (menuBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are handled: any id is reported as set and nothing changes.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so no field change ever
        // triggers a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Flags are swapped to 0 under the lock before the menu binding runs, so a request
            // arriving mid-pass schedules another one.
            this.dirtyFlags = 0;
        }
        executeBindingsOn(this.menuBinding);
    }
    /* flag mapping
        flag 0 (0x1L): full rebind
    flag mapping end*/
}

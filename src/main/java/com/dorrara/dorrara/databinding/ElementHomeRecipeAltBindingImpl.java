/*
 * Fills a recipe cell from a HomeData model: the user name and title text, and the visibility of
 * the user photo, the partner badge and the video icon. The constructor finds the views by slot,
 * clears their binding tags and calls invalidateAll, which sets the full-rebind bit and asks the
 * framework for a rebind that later runs executeBindings. executeBindings copies and clears
 * mDirtyFlags under the object lock. It then applies the model-driven views when bit 0x1 or 0x2 is
 * set, and the title resource string only on 0x2. mDirtyFlags is shared between code that sets
 * bits and the pass that consumes them, so each read and write after construction holds the lock.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.common.binding.TextViewHelper;

public class ElementHomeRecipeAltBindingImpl extends ElementHomeRecipeAltBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps views that have ids but no binding tag to fixed slots in the bindings array:
        // loadView to 6, the cover image to 7 and the detail area to 8. Slots 0 to 5 come from the
        // layout's binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loadView, 6);
        sViewsWithIds.put(R.id.iv_recipes_item_cover, 7);
        sViewsWithIds.put(R.id.recipeDetailArea, 8);
    }
    // views
    private final LinearLayout partnerBadge;

    public ElementHomeRecipeAltBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 9 is the total slot count, one more than the highest index used below, which is 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to the view type the layout declares, so a layout whose slot order no
     * longer matches fails here with a ClassCastException. Slot 0 is the root, 1 the title, 3 the
     * user name, 4 the video icon and 5 the user photo.
     */
    private ElementHomeRecipeAltBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[1]
            );
        // Clears the binding tags that the slot lookup relied on. coverImage, loadView and
        // recipeDetailArea were found by id instead and are left untouched.
        this.userName.setTag(null);
        this.userPhoto.setTag(null);
        this.recipeRoot.setTag(null);
        this.videoIcon.setTag(null);
        // The partner badge is held only by this class and not by the public base, so it is taken
        // from slot 2 after super returns.
        this.partnerBadge = (LinearLayout) bindings[2];
        this.partnerBadge.setTag(null);
        this.title.setTag(null);
        // Links the root view to this binding so the framework can find the binding from the view.
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the flags instead of ORing into them, which drops the all-ones initial value;
        // requestRebind then schedules executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending work. executeBindings resets the flags to 0, so this
        // returns false after a pass until something marks the binding dirty again.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id without touching mHomeData or the dirty flags, so the call
        // schedules no rebind.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, because localFieldCount is 0, so field callbacks never
        // mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing happen together under the lock, so bits set by another thread while
        // the views update below stay in mDirtyFlags for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String homeDataTitle = null;
        boolean homeDataIsPartner = false;
        boolean videoRecipeHomeDataGetVideoRecipe = false;
        int videoIconAndroidVisibility = 0;
        int userPhotoAndroidVisibility = 0;
        java.lang.String homeDataUser_name = null;
        // The field is read once into a local, so the whole pass works on one model even if the
        // field is replaced during the pass.
        com.dorrara.core.bean.homedata.HomeData homeData = mHomeData;

        // The mask 0x3 combines "homeData changed" with "full rebind". For example, after
        // invalidateAll the flags are 0x2, and 0x2 & 0x3 = 0x2, so the model values are read even
        // though the model itself did not change.
        if ((dirtyFlags & 0x3L) != 0) {



                // With null data, isPartner counts as false and videoRecipe as false: photo
                // VISIBLE, badge and video icon GONE.
                if (homeData != null) {
                    // read homeData.title
                    homeDataTitle = homeData.getTitle();
                    // read homeData.isPartner
                    homeDataIsPartner = homeData.isPartner;
                    // read homeData.videoRecipe
                    videoRecipeHomeDataGetVideoRecipe = homeData.getVideoRecipe();
                    // read homeData.user_name
                    homeDataUser_name = homeData.getUser_name();
                }
            // Records which branch of the isPartner condition was taken, in the local copy of the
            // flags only: 0x20 for true, 0x10 for false.
            if((dirtyFlags & 0x3L) != 0) {
                if(homeDataIsPartner) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // Records the branch taken for videoRecipe in the local flags: 0x8 for true, 0x4 for
            // false.
            if((dirtyFlags & 0x3L) != 0) {
                if(videoRecipeHomeDataGetVideoRecipe) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read homeData.isPartner ? GONE : VISIBLE
                userPhotoAndroidVisibility = ((homeDataIsPartner) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read homeData.videoRecipe ? VISIBLE : GONE
                videoIconAndroidVisibility = ((videoRecipeHomeDataGetVideoRecipe) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: isPartner false and videoRecipe true give the user photo VISIBLE, the video
        // icon VISIBLE and the badge GONE.
        if ((dirtyFlags & 0x3L) != 0) {

            // TextViewBindingAdapter.setText returns early when the new text matches the current
            // text, so rebinding the same model leaves the view alone.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.userName, homeDataUser_name);
            this.userPhoto.setVisibility(userPhotoAndroidVisibility);
            this.videoIcon.setVisibility(videoIconAndroidVisibility);
            // The badge is the opposite of the user photo. For partner items, the badge is VISIBLE
            // and the photo GONE.
            this.partnerBadge.setVisibility(((homeDataIsPartner) ? (android.view.View.VISIBLE) : (android.view.View.GONE)));
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, homeDataTitle);
        }
        // A full rebind applies the HomePage_RecipeCell_Title theme style to the title.
        if ((dirtyFlags & 0x2L) != 0) {

            // This runs only on a full rebind, so setting a new model (bit 0x1 alone) never
            // reapplies this string. It also runs after the model title was set, so
            // TextViewHelper.bindText acts on the title last.
            TextViewHelper.bindText(this.title, this.title.getResources().getString(R.string.HomePage_RecipeCell_Title));
        }
    }
    // dirty flag: 0x1L homeData changed, 0x2L full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds a HomeData model to the element_home_recipe views: the user name and title text, the user
 * photo through TextViewHelper.bindImage, and the video icon's visibility. setHomeData, or
 * setVariable with id 3, stores the model, ORs bit 0x1 into mDirtyFlags and requests a rebind;
 * invalidateAll sets bit 0x2 instead. executeBindings takes and clears the flags under the lock.
 * It applies the model-driven views when either bit is set, and the title resource string only on
 * 0x2. The pass reads whichever model is stored at the moment it runs.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.dorrara.core.bean.homedata.HomeData;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.common.binding.TextViewHelper;

public class ElementHomeRecipeBindingImpl extends ElementHomeRecipeBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views with ids but no binding tags map to slots 5 to 7; slots 0 to 4 come from the
        // layout's tags.
        sViewsWithIds.put(R.id.loadView, 5);
        sViewsWithIds.put(R.id.iv_recipes_item_cover, 6);
        sViewsWithIds.put(R.id.recipeDetailArea, 7);
    }

    public ElementHomeRecipeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 8 slots, indices 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 0 is the root, 1 the user name, 2 the video icon, 3 the title and 4 the user photo;
     * slots 5 to 7 were found by id.
     */
    private ElementHomeRecipeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.RelativeLayout) bindings[7]
            , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[3]
            );
        // Clears the binding tags on the five tagged views; the views found by id are left alone.
        this.userName.setTag(null);
        this.userPhoto.setTag(null);
        this.recipeRoot.setTag(null);
        this.videoIcon.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites every bit, including a pending 0x1. This loses nothing, because 0x2
                // alone also drives the model-driven block in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is due; executeBindings resets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setHomeData(HomeData homeData) {
        // The model is stored before it is marked dirty, so the pass scheduled below reads this
        // value.
        this.mHomeData = homeData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners for property id 3, the same id that setVariable routes here.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false and leaves the binding unchanged, which tells the caller the
        // variable does not belong to this layout.
        if (3 == variableId) {
            setHomeData((HomeData) variable);
        }
        else {
            variableSet = false;
        }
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
            // Copying and clearing under one lock keep bits set by a concurrent setHomeData for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String homeDataTitle = null;
        boolean videoRecipeHomeDataGetVideoRecipe = false;
        int videoIconAndroidVisibility = 0;
        java.lang.String homeDataUser_name = null;
        // A single read of the field, so the whole pass uses one model.
        com.dorrara.core.bean.homedata.HomeData homeData = mHomeData;
        java.lang.String homeDataUser_photo_url = null;

        // Example: after setHomeData alone the flags are 0x1, and 0x1 & 0x3 = 0x1, so the model is
        // read. But 0x1 & 0x2 = 0, so the resource string further down is skipped.
        if ((dirtyFlags & 0x3L) != 0) {



                if (homeData != null) {
                    // read homeData.title
                    homeDataTitle = homeData.getTitle();
                    // read homeData.videoRecipe
                    videoRecipeHomeDataGetVideoRecipe = homeData.getVideoRecipe();
                    // read homeData.user_name
                    homeDataUser_name = homeData.getUser_name();
                    // read homeData.user_photo_url
                    homeDataUser_photo_url = homeData.getUser_photo_url();
                }
            // Records the branch taken for videoRecipe in the local flag copy: 0x8 for true, 0x4
            // for false.
            if((dirtyFlags & 0x3L) != 0) {
                if(videoRecipeHomeDataGetVideoRecipe) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read homeData.videoRecipe ? VISIBLE : GONE
                videoIconAndroidVisibility = ((videoRecipeHomeDataGetVideoRecipe) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // With a null model every value keeps its default: null text, a null photo url and the
        // video icon GONE.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.userName, homeDataUser_name);
            // The photo url is passed to TextViewHelper.bindImage even when it is null, which
            // happens whenever the model is null.
            TextViewHelper.bindImage(this.userPhoto, homeDataUser_photo_url);
            this.videoIcon.setVisibility(videoIconAndroidVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, homeDataTitle);
        }
        // This block comes after the model title, so on a full rebind TextViewHelper.bindText acts
        // on the title last.
        if ((dirtyFlags & 0x2L) != 0) {

            TextViewHelper.bindText(this.title, this.title.getResources().getString(R.string.HomePage_RecipeCell_Title));
        }
    }
    // dirty flag: 0x1L homeData changed, 0x2L full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds a HomeData model to the element_homesrcoll_recipe views: the user name and title text, and
 * the video icon's visibility. setHomeData marks bit 0x1 and requests a rebind, while
 * invalidateAll sets bit 0x2; executeBindings consumes the flags under the lock. The model-driven
 * block runs on either bit. A second block, which binds resource strings to both the user name and
 * the title, runs only on 0x2. Unlike the other views, the video icon is held in a private field
 * of this class.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.dorrara.core.bean.homedata.HomeData;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.common.binding.TextViewHelper;

public class ElementHomeSrcollRecipeBindingImpl extends ElementHomeSrcollRecipeBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loadView, 4);
        sViewsWithIds.put(R.id.iv_recipes_item_cover, 5);
        sViewsWithIds.put(R.id.recipeDetailArea, 6);
        // userPhoto is found through the authorProfile id and goes into slot 7, and the recommend
        // tag into slot 8. Neither receives model data in this class.
        sViewsWithIds.put(R.id.authorProfile, 7);
        sViewsWithIds.put(R.id.tv_recommend_tag, 8);
    }
    // views
    private final ImageView videoIcon;

    public ElementHomeSrcollRecipeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 9 slots: tags supply 0 to 3 and ids supply 4 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 2, the video icon, is not passed to the base; it is picked up after super returns.
     */
    private ElementHomeSrcollRecipeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.dorrara.dorrara.view.parallaxrecycleview.ParallaxImageView) bindings[5]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.RelativeLayout) bindings[6]
            , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[3]
            , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[8]
            );
        // userPhoto and recommendTag were found by id, so only the tagged views have their tags
        // cleared.
        this.userName.setTag(null);
        this.recipeRoot.setTag(null);
        this.videoIcon = (ImageView) bindings[2];
        this.videoIcon.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending bits. That is fine, because 0x2 alone still drives both
                // blocks of executeBindings.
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
        // The model is stored before being marked dirty, so the scheduled pass reads this model.
        this.mHomeData = homeData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property id 3 matches the only id that setVariable accepts.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 3 is accepted; any other id returns false and changes nothing.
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
            // Snapshot and clear happen under one lock, so a setHomeData arriving during the pass
            // stays pending.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String homeDataTitle = null;
        int videoIconAndroidVisibility = 0;
        java.lang.String homeDataUser_name = null;
        boolean videoRecipeHomeDataGetVideoRecipe = false;
        // A single read of the field, so the pass uses one model throughout.
        com.dorrara.core.bean.homedata.HomeData homeData = mHomeData;

        // Example: flags are 0x2 after invalidateAll, and 0x2 & 0x3 = 0x2, so the model values are
        // read. A null model leaves the title and user name null and the video icon GONE.
        if ((dirtyFlags & 0x3L) != 0) {



                if (homeData != null) {
                    // read homeData.title
                    homeDataTitle = homeData.getTitle();
                    // read homeData.videoRecipe
                    videoRecipeHomeDataGetVideoRecipe = homeData.getVideoRecipe();
                    // read homeData.user_name
                    homeDataUser_name = homeData.getUser_name();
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
        // Example: videoRecipe true makes the video icon VISIBLE; false, or a null model, makes it
        // GONE.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.userName, homeDataUser_name);
            this.videoIcon.setVisibility(videoIconAndroidVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, homeDataTitle);
        }
        // Runs after the model text has been set, so on a full rebind TextViewHelper.bindText acts
        // on userName and title last. After setHomeData alone (0x1) this block is skipped.
        if ((dirtyFlags & 0x2L) != 0) {

            TextViewHelper.bindText(this.userName, this.userName.getResources().getString(R.string.HomePage_RecipeCell_UserName));
            TextViewHelper.bindText(this.title, this.title.getResources().getString(R.string.HomePage_RecipeCell_Title));
        }
    }
    // dirty flag: 0x1L homeData changed, 0x2L full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

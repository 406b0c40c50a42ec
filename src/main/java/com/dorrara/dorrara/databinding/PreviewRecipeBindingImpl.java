/*
 * Fills the PreviewDescBinding fields from a fourteen-slot view array and sets five fixed strings
 * on its text views. Slot 0 is the root LinearLayout, slots 1 to 5 are text views found by binding
 * tag, and slots 6 to 13 are containers, images and the divider found by id. The constructor
 * clears the mapping tags and calls invalidateAll. The next executeBindings consumes bit 0 of
 * mDirtyFlags and writes all five strings through TextBindingAdapter, and no variable or observed
 * field marks the binding dirty again.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.common.binding.TextBindingAdapter;
import com.dorrara.dorrara.view.fonts.TypefaceText;

public class PreviewRecipeBindingImpl extends PreviewDescBinding   {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Ids start at slot 6 because slots 1 to 5 are taken by the tagged text views.
        sViewsWithIds.put(R.id.ll_preview_recipe_info_container, 6);
        sViewsWithIds.put(R.id.ll_like_container, 7);
        sViewsWithIds.put(R.id.ll_preview_description_container, 8);
        sViewsWithIds.put(R.id.ll_profile_container, 9);
        sViewsWithIds.put(R.id.iv_preview_profile, 10);
        sViewsWithIds.put(R.id.v_brand_divider, 11);
        sViewsWithIds.put(R.id.ll_preview_brand_container, 12);
        sViewsWithIds.put(R.id.iv_preview_brand, 13);
    }
    // views
    @NonNull
    private final LinearLayout container;

    public PreviewRecipeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots cover indices 0 to 13; the highest, 13, is the brand image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private PreviewRecipeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent constructor's order: brand image 13, profile image 10, like
        // container 7, brand container 12, description 8, recipe info 6, profile 9, user name 4,
        // likes 2, cover info 3, likes count 1, user info 5, divider 11.
        super(bindingComponent, root, 0
            , (ImageView) bindings[13]
            , (ImageView) bindings[10]
            , (LinearLayout) bindings[7]
            , (RelativeLayout) bindings[12]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[9]
            , (TypefaceText) bindings[4]
            , (TypefaceText) bindings[2]
            , (TypefaceText) bindings[3]
            , (TypefaceText) bindings[1]
            , (TypefaceText) bindings[5]
            , (View) bindings[11]
            );
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        // Only the tagged text views and the root have their tags cleared; the views found by id
        // are not touched.
        this.userNameText.setTag(null);
        this.likesText.setTag(null);
        this.coverInfoText.setTag(null);
        this.likesCountText.setTag(null);
        this.userInfoText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Ignores both the id and the value, so no call here changes what the views show.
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
        if ((dirtyFlags & 0x1L) != 0) {
            TextBindingAdapter.setText((TextView) this.userNameText, userNameText.getResources().getString(R.string.RecipeOverView_UserName));
            TextBindingAdapter.setText((TextView) this.likesText, likesText.getResources().getString(R.string.RecipeOverView_LikesNum));
            TextBindingAdapter.setText((TextView) this.coverInfoText, coverInfoText.getResources().getString(R.string.RecipeOverView_CoverInfo));
            TextBindingAdapter.setText((TextView) this.likesCountText, likesCountText.getResources().getString(R.string.RecipeOverView_LikesNum));
            TextBindingAdapter.setText((TextView) this.userInfoText, userInfoText.getResources().getString(R.string.RecipeOverView_UserInfo));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

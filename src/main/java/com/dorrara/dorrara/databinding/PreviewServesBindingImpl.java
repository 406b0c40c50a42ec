/*
 * Concrete binding for the serves layout. mapBindings fills a 23-slot array: slots 1 to 9 come
 * from binding tags and are the text views, slots 10 to 22 come from the id map below, and slot 0
 * is the root. The private constructor passes 21 slots to the parent, keeps slot 6 as a private
 * text view, clears the tags of the tagged views, then calls invalidateAll. On the resulting pass,
 * executeBindings resets the flags under the lock and fills all nine text views from string
 * resources. Several views share a string id, so changing one resource changes more than one view.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.common.binding.TextViewHelper;
import com.dorrara.dorrara.view.fonts.TypefaceText;

public class PreviewServesBindingImpl extends PreviewServesBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These thirteen ids fill slots 10 to 22: the containers, the images, and the cost divider
        // at 22.
        sViewsWithIds.put(R.id.ll_preview_recipe_info_container, 10);
        sViewsWithIds.put(R.id.ll_like_container, 11);
        sViewsWithIds.put(R.id.ll_preview_description_container, 12);
        sViewsWithIds.put(R.id.ll_profile_container, 13);
        sViewsWithIds.put(R.id.iv_preview_profile, 14);
        sViewsWithIds.put(R.id.ll_preview_serves_serve_title, 15);
        sViewsWithIds.put(R.id.ll_preview_serves_container, 16);
        sViewsWithIds.put(R.id.iv_preview_subtract, 17);
        sViewsWithIds.put(R.id.iv_preview_add, 18);
        sViewsWithIds.put(R.id.ll_preview_brand_container, 19);
        sViewsWithIds.put(R.id.iv_preview_brand, 20);
        sViewsWithIds.put(R.id.rl_preview_cost_container, 21);
        sViewsWithIds.put(R.id.v_preview_cost_divider, 22);
    }
    // dirty flags
    private long mDirtyFlags = -1L;
    // views
    private final LinearLayout mRoot;
    /**
     * Slot 6 has no matching field in the parent, so it is kept here and cannot be reached by
     * callers of the binding.
     */
    private final TypefaceText tvServesTitle;

    public PreviewServesBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The size 23 covers the highest slot, 22, which holds the cost divider.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private PreviewServesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1, the first tagged view, goes to tvLikesBottom, and slot 2 to tvUserName; the
        // order follows the parent constructor, not the slot numbers.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[21]
            , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[4]
            , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[2]
            , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[9]
            , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[8]
            , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[3]
            , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[1]
            , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[7]
            , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[5]
            , (android.view.View) bindings[22]
            );
        // Slot 0 is the root, cast to the layout's top-level LinearLayout.
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        // Must be assigned here before executeBindings runs, because that method writes text into
        // this view.
        this.tvServesTitle = (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[6];
        this.tvServesTitle.setTag(null);
        // Only the nine tag-located views and the root are cleared; the id-mapped views in slots
        // 10 to 22 carried no binding tag.
        this.tvLikes.setTag(null);
        this.tvUserName.setTag(null);
        this.tvServesNumber.setTag(null);
        this.tvRecipeTitle.setTag(null);
        this.tvCoverInfo.setTag(null);
        this.tvLikesBottom.setTag(null);
        this.tvServesBottom.setTag(null);
        this.tvUserInfo.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this write from being lost to a concurrent read-and-reset in
        // executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending from construction or any invalidateAll until the next binding pass.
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
        // No observable fields are registered, so nothing is ever handled here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under one lock means an invalidation arriving during the nine
            // text updates leads to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Get the resources for each id, only if its corresponding bit is set in dirtyFlags

        if ((dirtyFlags & 0x1L) != 0) {

                // Each call reads from the target view's Resources, so every text follows the
                // current configuration. The string ids repeat: the section-title id goes to two
                // views, the serves-number id to two, and the likes-number id to two.
                TextViewHelper.setText(this.tvLikes, this.tvLikes.getResources().getString(R.string.RecipeOverView_UserName));


                TextViewHelper.setText(this.tvLikesBottom, this.tvLikesBottom.getResources().getString(R.string.RecipeOverView_LikesNum));


                TextViewHelper.setText(this.tvRecipeTitle, this.tvRecipeTitle.getResources().getString(R.string.RecipeOverView_Section_Title));


                TextViewHelper.setText(this.tvServesNumber, this.tvServesNumber.getResources().getString(R.string.RecipeOverView_Serves_Number));


                TextViewHelper.setText(this.tvServesBottom, this.tvServesBottom.getResources().getString(R.string.RecipeOverView_Serves_Number));


                TextViewHelper.setText(this.tvServesTitle, this.tvServesTitle.getResources().getString(R.string.RecipeOverView_Section_Title));


                TextViewHelper.setText(this.tvUserInfo, this.tvUserInfo.getResources().getString(R.string.RecipeOverView_UserInfo));


                // tvUserName receives the likes-number string and tvLikes the user-name string, so
                // editing either resource changes the other view's text.
                TextViewHelper.setText(this.tvUserName, this.tvUserName.getResources().getString(R.string.RecipeOverView_LikesNum));


                TextViewHelper.setText(this.tvCoverInfo, this.tvCoverInfo.getResources().getString(R.string.RecipeOverView_CoverInfo));
        }
    }
}

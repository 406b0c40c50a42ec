/*
 * Binds UserItem rows into ElementSearchUserBinding views that show a profile photo, the full name
 * and one content line. Both bindItem and convert cast their arguments and call bindUser, so the
 * list must hold only UserItem objects. The content line shows either a pluralised recipe count or
 * the user's most recent recipe name, and showRecipeCounts decides which.
 */
package com.dorrara.dorrara.search;

import android.view.View;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrara.core.bean.user.UserItem;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.adapter.BaseBindingQuickAdapter;
import com.dorrara.dorrara.common.image.ImageLoader;
import com.dorrara.dorrara.databinding.ElementSearchUserBinding;
import com.dorrara.dorrara.utils.CommonUtils;
import com.dorrara.dorrara.utils.ResourceUtils;

import java.util.List;

public class UserBindingAdapter extends BaseBindingQuickAdapter {

    /**
     * Selects the content line for every row: true shows the recipe count and false shows
     * mostRecentRecipeName.
     */
    private boolean showRecipeCounts;

    @Override
    protected void bindItem(BaseBindingResultViewHolder helper, Object item) {
        bindUser(helper, (UserItem) item);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object data) {
        bindUser((BaseBindingResultViewHolder) holder, (UserItem) data);
    }

    public UserBindingAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    protected void bindUser(BaseBindingResultViewHolder helper, UserItem userItem) {
        ElementSearchUserBinding binding = (ElementSearchUserBinding) helper.getBinding();

        String photoUrl = userItem.photoUrl;
        if (!CommonUtils.isEmptyString(photoUrl)) {
            ImageLoader.getInstance().displayProfile(photoUrl, binding.userProfile);
        }else {
            // With no photo URL, any pending Glide load is cleared and the image is removed.
            // default_profile is then set as the background, so the empty ImageView still shows a
            // placeholder.
            Glide.with(binding.userProfile).clear(binding.userProfile);
            binding.userProfile.setImageDrawable(null);
            binding.userProfile.setBackgroundResource(R.drawable.default_profile);
        }
        binding.userName.setText(userItem.fullName);
        String recipeName = userItem.mostRecentRecipeName;

        if(showRecipeCounts) {
            int recipeCount = userItem.recipeCount;
            // A count of 0 hides the content view. Any other count, for example 3, is formatted
            // through R.plurals.recipes, with 3 passed as both the quantity and the format
            // argument.
            if (recipeCount == 0) {
                binding.content.setVisibility(View.GONE);
            }else {
                String recipeCountText = ResourceUtils.getResources().getQuantityString(R.plurals.recipes,
                        recipeCount, recipeCount);
                binding.content.setText(recipeCountText);
            }
        } else {
            binding.content.setText(recipeName);

        }


        // Applies the binding's pending changes now rather than on the next frame, so the row is
        // drawn with this item's data.
        binding.executePendingBindings();
    }
}

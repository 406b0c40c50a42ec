/*
 * Binds HomeData recipe items into ElementHomeRecipeBinding rows for a BaseBindingQuickAdapter
 * list. The two entry points, bindItem and convert, cast their holder and item and then call
 * bindRecipe, so every row is filled the same way whichever base-class path runs. Because of these
 * casts, the data list must hold only HomeData objects, and holders must be
 * BaseBindingResultViewHolder instances.
 */
package com.dorrara.dorrara.search;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrara.core.bean.homedata.HomeData;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.adapter.BaseBindingQuickAdapter;
import com.dorrara.dorrara.common.image.ImageLoader;
import com.dorrara.dorrara.databinding.ElementHomeRecipeBinding;
import com.dorrara.dorrara.utils.CommonUtils;

import java.util.List;

public class RecipeBindingAdapter extends BaseBindingQuickAdapter {

    @Override
    protected void bindItem(BaseBindingResultViewHolder helper, Object item) {
        bindRecipe(helper, (HomeData) item);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object data) {
        bindRecipe((BaseBindingResultViewHolder) holder, (HomeData) data);
    }

    public RecipeBindingAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    /**
     * Both bind paths call this. An empty cover URL skips the image load and clears the cover. executePendingBindings
     * runs last so setHomeData is applied in this pass.
     */
    protected void bindRecipe(BaseBindingResultViewHolder helper, HomeData recipe) {
        ElementHomeRecipeBinding binding = (ElementHomeRecipeBinding) helper.getBinding();

        binding.setHomeData(recipe);
        String coverImageUrl = recipe.getCover_pic_url();
        if (!CommonUtils.isEmptyString(coverImageUrl)) {
            ImageLoader.getInstance().displayWithDefaultPlaceholderAndView(coverImageUrl, binding.coverImage, binding.loadView);
        } else {
            // Clearing the Glide request stops a recycled row from later showing an earlier item's
            // cover when that older load finishes.
            Glide.with(binding.coverImage).clear(binding.coverImage);
            binding.coverImage.setImageDrawable(null);
        }
        // Registers R.id.authorProfile as a clickable child so the quick adapter reports taps on
        // that view separately from the row.
        helper.addOnClickListener(R.id.authorProfile);

        binding.executePendingBindings();
    }
}

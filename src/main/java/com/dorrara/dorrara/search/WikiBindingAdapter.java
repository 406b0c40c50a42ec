/*
 * Binds Wiki items into ElementHomeWikiBinding rows that show a small cover image, a fixed type
 * label and the title. bindItem and convert both cast and call bindWiki, so the list must hold
 * only Wiki objects and its holders must be BaseBindingResultViewHolder instances.
 */
package com.dorrara.dorrara.search;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrara.core.bean.wiki.Wiki;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.adapter.BaseBindingQuickAdapter;
import com.dorrara.dorrara.common.image.ImageLoader;
import com.dorrara.dorrara.databinding.ElementHomeWikiBinding;
import com.dorrara.dorrara.utils.CommonUtils;
import com.dorrara.dorrara.utils.ResourceUtils;

import java.util.List;

public class WikiBindingAdapter extends BaseBindingQuickAdapter {

    @Override
    protected void bindItem(BaseBindingResultViewHolder helper, Object item) {
        bindWiki(helper, (Wiki) item);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object data) {
        bindWiki((BaseBindingResultViewHolder) holder, (Wiki) data);
    }

    public WikiBindingAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    protected void bindWiki(BaseBindingResultViewHolder helper, Wiki wiki) {
        ElementHomeWikiBinding binding = (ElementHomeWikiBinding) helper.getBinding();

        String coverImageUrl = wiki.getImageSmallUrl();

        // An empty small image URL skips the thumbnail load and clears the cover.
        if (!CommonUtils.isEmptyString(coverImageUrl)) {
            ImageLoader.getInstance().displayWithDefaultPlaceholder(coverImageUrl, binding.coverImage);
        } else {
            // Clearing the Glide request stops a recycled row from later receiving an image load
            // started for an earlier item.
            Glide.with(binding.coverImage).clear(binding.coverImage);
            binding.coverImage.setImageDrawable(null);
        }
        // The type label is always the R.string.wiki resource and never depends on the item.
        binding.relatedType.setText(ResourceUtils.getString(R.string.wiki));

        binding.relatedTitle.setText(wiki.getTitle());

        // Flushes pending binding changes at once so the row is drawn with this item's state.
        binding.executePendingBindings();
    }
}

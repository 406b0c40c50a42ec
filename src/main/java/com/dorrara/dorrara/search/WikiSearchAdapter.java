/*
 * Pages wiki search results from RxWikiAPI into a RecyclerView, reusing the ElementHomeWikiBinding
 * row layout. fetchPage always sends the current keywords, runs the request on the io scheduler
 * and delivers it on the main thread to the observer it is given. addItems appends each page and
 * stores the last-page flag that later fetchPage calls check. Each row shows a cover, a type label
 * and the title, and a tap reports the wiki and its id to filterListener.
 */
package com.dorrara.dorrara.search;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.dorrara.core.bean.wiki.Wiki;
import com.dorrara.core.network.SCObserver;
import com.dorrara.core.network.api.rx.RxWikiAPI;
import com.dorrara.core.network.api.rx.ServiceFactory;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.common.image.ImageLoader;
import com.dorrara.dorrara.databinding.ElementHomeWikiBinding;
import com.dorrara.dorrara.utils.UiUtils;
import com.dorrara.dorrara.view.adapter.PagedRecyclerAdapter;
import com.dorrara.dorrara.view.holder.ItemViewHolder;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class WikiSearchAdapter extends PagedRecyclerAdapter<Wiki> {

    private RxWikiAPI wikiApi;

    public WikiSearchAdapter() {
        // Keywords start out empty. fetchPage has only one query, so an empty string is sent to
        // getWikiSearch as it is.
        setKeywords("");

        wikiApi = ServiceFactory.createService(RxWikiAPI.class);
        init();
    }

    @Override
    public void addItems(boolean isLast, List<Wiki> newItems) {
        // When items is null, the whole page is ignored and isLastPage stays unchanged.
        if(items == null) return;
        items.addAll(newItems);
        // endListener is told only when the list is still empty after appending, meaning no
        // results have ever been loaded.
        if (items.size() == 0 && endListener != null) {
            endListener.onEndReached();
        }
        isLastPage = isLast;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = ElementHomeWikiBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false).getRoot();
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Wiki wiki = items.get(position);
        bindWikiItem(holder, wiki);
    }

    /**
     * set wiki item info
     */
    private View bindWikiItem(RecyclerView.ViewHolder holder, final Wiki wiki) {
        // Views are found by id on the holder's root view, which comes from
        // ElementHomeWikiBinding.
        ImageView coverImage = (ImageView) holder.itemView.findViewById(R.id.iv_recipes_item_cover);

        final String coverImageUrl = wiki.getImageSmallUrl();

        // Re-attached on every bind so a tap on a recycled row reports the wiki that is bound now.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (filterListener != null) {
                    filterListener.onItemClick(null, wiki.getId(), wiki);
                }
            }
        });

        // The URL is passed to ImageLoader even when it is empty, with no empty check before the
        // call.
        ImageLoader.getInstance().displayWithDefaultPlaceholder(coverImageUrl, coverImage);

        TextView relatedType = (TextView) holder.itemView.findViewById(R.id.type);
        // The label text is read through the row's context from search_wiki_item_type.
        String wiki_type = relatedType.getContext().getString(com.dorrara.dorrara.R.string.search_wiki_item_type);
        UiUtils.setTextOrHide(relatedType, wiki_type);

        TextView relatedTitle = (TextView) holder.itemView.findViewById(R.id.titleText);
        UiUtils.setTextOrHide(relatedTitle, wiki.getTitle());
        // The returned row view is not used by onBindViewHolder.
        return holder.itemView;
    }

    @Override
    public void fetchPage(final int pageIndex, int pageSize, SCObserver observer) {

        // Logged before the last-page check, so the line also appears for calls that send no
        // request.
        Logger.d("[SearchExploreAdapter.Class] [requestPageFromServer()] [keywords = " + this.keywords + "] [pageIndex = " + pageIndex + "]");

        if (isLastPage) {
            return;
        }

        // The request runs on the io scheduler, and results reach the observer on the main thread.
        wikiApi.getWikiSearch(this.keywords, pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}

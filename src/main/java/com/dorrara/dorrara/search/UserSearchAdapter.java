/*
 * Pages user search results from RxUsersAPI into a RecyclerView. The state shared across calls
 * comes from PagedRecyclerAdapter: items, keywords, isLastPage, endListener and filterListener.
 * fetchPage sends a request only until a page has been marked last, running it on the io scheduler
 * and delivering it on the main thread to the given observer. addItems appends each page and
 * records the last-page flag that later fetchPage calls read. Each row shows a photo, a name, and
 * either a recipe count or the recent recipe name, and a row tap reports the user to
 * filterListener.
 */
package com.dorrara.dorrara.search;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;
import com.dorrara.core.bean.user.UserItem;
import com.dorrara.core.network.SCObserver;
import com.dorrara.core.network.api.rx.RxUsersAPI;
import com.dorrara.core.network.api.rx.ServiceFactory;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.common.image.ImageLoader;
import com.dorrara.dorrara.databinding.ElementSearchUserBinding;
import com.dorrara.dorrara.utils.CommonUtils;
import com.dorrara.dorrara.utils.ResourceUtils;
import com.dorrara.dorrara.utils.UiUtils;
import com.dorrara.dorrara.view.adapter.PagedRecyclerAdapter;
import com.dorrara.dorrara.view.holder.ItemViewHolder;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Users Adapter for search results
 *
 */

public class UserSearchAdapter extends PagedRecyclerAdapter<UserItem> {

    private RxUsersAPI usersApi;

    private boolean showRecipeCounts;

    /**
     * Keywords start out empty, so fetchPage first uses the keyword-less query. Both keywords and
     * usersApi are set before init() runs, so anything init() does can already use them.
     */
    public UserSearchAdapter(boolean showRecipeCount) {
        setKeywords("");
        this.showRecipeCounts = showRecipeCount;
        this.usersApi = ServiceFactory.createService(RxUsersAPI.class);
        init();
    }

    @Override
    public void addItems(boolean isLast, List<UserItem> newItems) {
        // When items is null, the page is dropped and isLastPage is left unchanged.
        if (items == null)
            return;
        items.addAll(newItems);
        // endListener fires only when the list still holds no items after this page is appended.
        // That happens when a page comes back empty and nothing was loaded before it.
        if (items.size() == 0 && endListener != null) {
            endListener.onEndReached();
        }
        // Set after appending. Once a page reports it is the last, fetchPage makes no further
        // requests.
        isLastPage = isLast;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the root of the inflated binding is kept. Rows are then filled through findViewById
        // lookups on holder.itemView.
        View itemView = ElementSearchUserBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false).getRoot();
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final UserItem userItem = items.get(position);
        // The cast holds because every holder comes from onCreateViewHolder, which always builds
        // an ItemViewHolder.
        bindUserItem((ItemViewHolder) holder, userItem);

    }

    /**
     * bind the user item with the data item
     */
    private void bindUserItem(ItemViewHolder holder, final UserItem userItem) {
        ImageView userProfile = (ImageView) holder.itemView.findViewById(R.id.userProfile);
        // A fresh listener is attached on each bind so a tap reports the item bound now, not one
        // from an earlier use of this recycled row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (filterListener != null) {
                    // The first argument is null, followed by the user's id and the UserItem
                    // itself.
                    filterListener.onItemClick(null, userItem.id, userItem);
                }
            }
        });
        String photUrl = userItem.photoUrl;
        if (!CommonUtils.isEmptyString(photUrl)) {
            ImageLoader.getInstance().displayProfile(photUrl, userProfile);
        } else {
            // Clearing the Glide request keeps an earlier, slower load from filling a recycled
            // row. default_profile stands in as the background when there is no photo.
            Glide.with(userProfile).clear(userProfile);
            userProfile.setImageDrawable(null);
            userProfile.setBackgroundResource(R.drawable.default_profile);
        }

        TextView userName = (TextView) holder.itemView.findViewById(R.id.userName);
        UiUtils.setTextOrHide(userName, userItem.fullName);

        TextView recipeSizeText = (TextView) holder.itemView.findViewById(R.id.recipeSize);
        String recipeName = userItem.mostRecentRecipeName;

        if (showRecipeCounts) {
            int recipeCount = userItem.recipeCount;
            // Zero recipes hides recipeSize. Any other count is formatted through
            // R.plurals.recipes, so 5 uses the plural form for 5 with 5 as the argument.
            if (recipeCount == 0) {
                recipeSizeText.setVisibility(View.GONE);
            } else {
                String recipeCountText = ResourceUtils.getResources().getQuantityString(R.plurals.recipes, recipeCount, recipeCount);
                UiUtils.setTextOrHide(recipeSizeText, recipeCountText);
            }
        } else {
            UiUtils.setTextOrHide(recipeSizeText, recipeName);
        }
    }

    @Override
    public void fetchPage(final int page, int pageSize, SCObserver observer) {

        // After the last page is recorded, nothing is requested and the observer is never
        // subscribed.
        if (isLastPage) {
            return;
        }

        // Empty keywords call the overload that takes only the page and size. Any other keywords
        // go through the overload that also takes the search text.
        if (CommonUtils.isEmptyString(keywords)) {
            usersApi.getUsersBySearch(page, pageSize)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        } else
            usersApi.getUsersBySearch(keywords, page, pageSize)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);

        // Logged after the request is subscribed, so skipped last-page calls never reach this
        // line.
        Logger.d("[SearchUserAdapter.Class] [requestPageFromServer()] [keywords = " + this.keywords + "] [showRecipeCounts = " + showRecipeCounts + "]" +
                "[pageIndex = " + page + "]");
    }

}

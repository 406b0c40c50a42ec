/*
 * Pages a user's recipes into a two-column RecyclerView. onCreateView reads the user id, builds
 * the grid and starts refresh. loadPage lets only one request run at a time. requestPage, which
 * subclasses override, hands the answer to onPageLoaded or onPageFailed. Those methods update the
 * shared recipes list, page, hasMore and loading state, which RecipeAdapter and the span lookup
 * then read. onScrollBottom fetches the next page, and openRecipe broadcasts a tapped recipe.
 */
package com.dorrara.dorrara.profile.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;
import com.dorrara.core.bean.cookbook.CookbookRecipe;
import com.dorrara.core.bean.response.ListResponse;
import com.dorrara.core.bean.user.User;
import com.dorrara.core.network.SCObserver;
import com.dorrara.core.network.api.rx.RxUsersAPI;
import com.dorrara.core.network.api.rx.ServiceFactory;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.app.AppContext;
import com.dorrara.dorrara.common.image.ImageLoader;
import com.dorrara.dorrara.databinding.ProfileRecipeBinding;
import com.dorrara.dorrara.profile.UserCache;
import com.dorrara.dorrara.recipe.BaseFragment;
import com.dorrara.dorrara.utils.CommonUtils;
import com.dorrara.dorrara.utils.ResourceUtils;
import com.dorrara.dorrara.utils.ToastUtils;
import com.dorrara.dorrara.utils.UiUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * Profile published tab: the recipes the user wrote (GET /v3/users/{id}/myrecipes/) in a
 * two-column grid, fetched in pages of 10. A tap is broadcast as UPDATE_ITEM_CLICKED type 10, which
 * ProfileActivity turns into a recipe preview. The premium and like tabs reuse this list and only
 * change the request (and, for likes, the cell).
 */
public class PublishedFragment extends BaseFragment {

    /**
     * Protected so that subclasses' callbacks can reach the same adapter that onPageLoaded
     * notifies.
     */
    protected RecipeAdapter adapter;
    @BindView(R.id.pb_profile_fragment_loading)
    ProgressBar pbLoading;

    private View rootView;
    @BindView(R.id.lv_profile_fragment)
    RecyclerView rvRecipes;
    @BindView(R.id.tv_profile_fragment_empty)
    TextView tvProfileEmpty;
    /**
     * Read from the "id" argument in onCreateView; it stays 0 when the argument is absent.
     */
    protected int userId;

    /**
     * The next page to request. It is reset to 1 by refresh and set to pageNum + 1 only after a
     * page that returned items.
     */
    private int page = 1;
    /**
     * True from loadPage until onPageLoaded or onPageFailed runs; while it is set, loadPage and
     * onScrollBottom send nothing.
     */
    protected boolean loading;
    protected int pageSize = 10;
    /**
     * Starts true so the first page is requested. After that it follows whether the last answer
     * had a non-empty next link, and it also decides whether the footer is shown.
     */
    private boolean hasMore = true;
    /**
     * This list is used by the adapter, the span lookup and the page callbacks. Positions 0 to
     * size - 1 are recipes, and position size is the footer.
     */
    protected List<CookbookRecipe> recipes = new ArrayList<>(1);

    public PublishedFragment() {
        super();
    }

    public static PublishedFragment newInstance(Bundle bundle) {
        PublishedFragment fragment = new PublishedFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("id")) {
            userId = bundle.getInt("id");
        }
        // Like the other profile tabs, nothing is shown for a user missing from UserCache.
        User user = UserCache.getInstance().getUser(userId);
        // rootView is still null on a first creation, so a missing user gives the host no view,
        // and subclasses check for this before doing anything else.
        if (user == null) {
            return rootView;
        }

        this.rootView = inflater.inflate(R.layout.fragment_profile, container, false);
        // Binding must come before the views below are used. The generated binder throws if the
        // layout lacks any of the three ids.
        ButterKnife.bind(this, rootView);

        showProgress();

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false);
        // The footer after the last cell spans both columns while more pages exist.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Example: with 10 recipes, position 10 is the footer and takes both columns,
                // while positions 0 to 9 take one column each.
                return position == recipes.size() ? 2 : 1;
            }
        });
        rvRecipes.setLayoutManager(gridLayoutManager);

        adapter = new RecipeAdapter();
        rvRecipes.setAdapter(adapter);

        // Starts the first page with page reset and the list cleared, so the progress bar shown
        // above stays visible until onPageLoaded or onPageFailed hides it.
        refresh();

        return rootView;
    }

    private void hideProgress() {
        pbLoading.setVisibility(View.GONE);
    }

    private void showProgress() {
        pbLoading.setVisibility(View.VISIBLE);
    }

    private void showEmptyState() {
        pbLoading.setVisibility(View.GONE);
        tvProfileEmpty.setVisibility(View.VISIBLE);
        // The empty message is set from a string resource and UiUtils.setTextOrHide decides
        // whether it shows.
        UiUtils.setTextOrHide(tvProfileEmpty, ResourceUtils.getString2(R.string.no_search_results));
    }

    /**
     * Requests one page; the answer goes to onPageLoaded or onPageFailed.
     */
    protected void requestPage(final int pageNum) {
        ServiceFactory.createService(RxUsersAPI.class).getMyRecipes(userId, CommonUtils.buildPageParams(pageNum, pageSize))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SCObserver() {
                    @Override
                    public void onNext(Object o) {
                        Response<ListResponse<CookbookRecipe>> response = (Response<ListResponse<CookbookRecipe>>) o;
                        if (response != null && response.isSuccessful()) {
                            onPageLoaded(pageNum, response.body());
                        } else {
                            onPageFailed();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        onPageFailed();
                    }
                });
    }

    /**
     * One request at a time; a call made while one is in flight is dropped.
     */
    private void loadPage(int pageNum) {
        // A call made while a request is in flight is simply lost and is not queued;
        // onScrollBottom checks the same flag before calling.
        if (loading) {
            return;
        }
        loading = true;
        requestPage(pageNum);
    }

    protected void onPageLoaded(int pageNum, ListResponse<CookbookRecipe> data) {
        // The flag is cleared before the isAdded check, so a fragment that comes back can load
        // again even if this answer arrived while it was detached.
        loading = false;
        if (!isAdded() || data == null) {
            return;
        }
        // A missing or empty next link ends paging; from then on onScrollBottom does nothing and
        // getItemCount drops the footer.
        hasMore = !TextUtils.isEmpty(data.next);
        if (pageNum == 1) {
            hideProgress();
        }
        // Example: page 1 returns 10 items with a next link, so recipes grows to 10, page becomes
        // 2 and the footer appears. An empty page 1 shows the empty state instead. An empty later
        // page changes nothing but hasMore.
        if (data.results != null && data.results.size() > 0) {
            recipes.addAll(data.results);
            page = pageNum + 1;
            adapter.notifyDataSetChanged();
        } else if (pageNum == 1) {
            showEmptyState();
        }
    }

    /**
     * page is not advanced, so the next scroll to the bottom retries the same page. The progress
     * bar is hidden on any failure, not only on the first page.
     */
    protected void onPageFailed() {
        loading = false;
        if (!isAdded()) {
            return;
        }
        hideProgress();
        ToastUtils.showLongToastRes(R.string.something_wrong_try_again_later);
    }

    public void onScrollBottom() {
        Logger.d("PublishedFragment onScrollBottom() called");
        // Both guards are needed: without hasMore, each scroll past the last page would send
        // another request.
        if (hasMore && !loading) {
            loadPage(page);
        }
    }

    public void refresh() {
        page = 1;
        // The list is cleared without notifying the adapter; the view updates only when
        // onPageLoaded calls notifyDataSetChanged.
        recipes.clear();
        loadPage(page);
    }

    protected void openRecipe(CookbookRecipe recipe) {
        // Sent over LocalBroadcastManager with the application context, so only receivers in this
        // process registered for this action see the tap, with the recipe's id, name and cover
        // URL.
        Intent intent = new Intent("UPDATE_ITEM_CLICKED");
        intent.putExtra("type", 10);
        intent.putExtra("id", recipe.getId());
        intent.putExtra("name", recipe.getName());
        intent.putExtra("cover_pic_url", recipe.getCoverPicUrl());
        LocalBroadcastManager.getInstance(AppContext.getInstance().getContext()).sendBroadcast(intent);
    }

    /**
     * Builds the cell of one recipe; the like tab uses its own cell layout.
     */
    protected RecipeHolder createRecipeHolder(ViewGroup parent) {
        ProfileRecipeBinding binding = ProfileRecipeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // The layout's fixed labels are applied now, so the recipe name set on bind stays.
        binding.executePendingBindings();
        return new RecipeHolder(binding.getRoot(), binding.coverImage, binding.nameText);
    }

    /**
     * View types: 1 a recipe, 2 the footer shown while more pages exist.
     */
    protected class RecipeAdapter extends RecyclerView.Adapter<CookbookFragment.FooterHolder> {

        @Override
        public int getItemViewType(int position) {
            return position == recipes.size() ? 2 : 1;
        }

        @Override
        public int getItemCount() {
            // The footer is added only when more pages exist and at least one recipe is loaded.
            // Example: 10 recipes with hasMore gives 11 items, and 0 recipes gives 0 items, so no
            // footer shows under the empty state.
            return recipes.size() + (hasMore && recipes.size() > 0 ? 1 : 0);
        }

        @Override
        public CookbookFragment.FooterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 2) {
                return new CookbookFragment.FooterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.element_recycleview_footview, parent, false));
            }
            return createRecipeHolder(parent);
        }

        @Override
        public void onBindViewHolder(CookbookFragment.FooterHolder holder, int position) {
            // The footer has nothing to bind; only type 1 holders are built by createRecipeHolder,
            // so the cast below holds.
            if (holder.getItemViewType() != 1) {
                return;
            }
            final CookbookRecipe recipe = recipes.get(position);
            RecipeHolder recipeHolder = (RecipeHolder) holder;
            UiUtils.setTextOrHide(recipeHolder.nameView, recipe.getName());
            ImageLoader.getInstance().display(recipe.getCoverPicUrl(), recipeHolder.coverView);
            // A new listener is set on each bind, capturing the recipe at this position, so a
            // recycled cell opens the recipe it currently shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openRecipe(recipe);
                }
            });
        }
    }

    /**
     * Holds the cover and name views of whichever binding built the cell, so subclasses with other
     * layouts can share onBindViewHolder.
     */
    protected static class RecipeHolder extends CookbookFragment.FooterHolder {
        final ImageView coverView;
        final TextView nameView;

        public RecipeHolder(View itemView, ImageView coverView, TextView nameView) {
            super(itemView);
            this.coverView = coverView;
            this.nameView = nameView;
        }
    }
}

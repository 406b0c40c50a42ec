/*
 * Builds the profile cookbook list. onCreateView reads the user id, sets up a two-column grid and
 * calls refresh, which starts again at page 1 through loadPage. Each non-empty page is appended to
 * cookbooks, stored in CookbookStorage and redrawn. onScrollBottom, called from outside, fetches
 * the next page while hasMore holds. The fetch callbacks and CookbookAdapter share page, loading,
 * hasMore and cookbooks, and the adapter derives its item count and view types from them on each
 * layout pass.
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
import com.dorrara.core.bean.cookbook.CookBook;
import com.dorrara.core.bean.response.ListResponse;
import com.dorrara.core.bean.user.User;
import com.dorrara.core.network.SCObserver;
import com.dorrara.core.network.api.rx.RxUsersAPI;
import com.dorrara.core.network.api.rx.ServiceFactory;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.app.AppContext;
import com.dorrara.dorrara.common.image.ImageLoader;
import com.dorrara.dorrara.common.manager.AnalyticsTracker;
import com.dorrara.dorrara.databinding.ProfileCookbookBinding;
import com.dorrara.dorrara.network.LoginHelper;
import com.dorrara.dorrara.profile.UserCache;
import com.dorrara.dorrara.profile.cookbook.CookbookStorage;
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
 * Profile cookbook tab: the user's cookbooks (GET /v3/users/{id}/cookbooks/) in a two-column grid,
 * fetched in pages of 10. On the current user's own profile the first cell creates a cookbook.
 * Taps are broadcast as UPDATE_ITEM_CLICKED (type 14 open, type 16 create) for ProfileActivity.
 */
public class CookbookFragment extends BaseFragment {

    private CookbookAdapter adapter;
    private RxUsersAPI usersApi;
    @BindView(R.id.pb_profile_fragment_loading)
    ProgressBar pbLoading;

    private View rootView;
    @BindView(R.id.lv_profile_fragment)
    RecyclerView rvCookbooks;
    @BindView(R.id.tv_profile_fragment_empty)
    TextView tvProfileEmpty;
    /**
     * userId stays 0 when the arguments carry no "id".
     */
    private int userId;
    private boolean myProfile;

    /**
     * page is the next page to request, and it advances only after a page returns results.
     */
    private int page = 1;
    private boolean loading;
    private int pageSize = 10;
    private boolean hasMore = true;
    private List<CookBook> cookbooks = new ArrayList<>(1);

    public CookbookFragment() {
        super();
    }

    public static CookbookFragment newInstance(Bundle bundle) {
        CookbookFragment fragment = new CookbookFragment();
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
        User user = UserCache.getInstance().getUser(userId);
        // When the user is not in UserCache, onCreateView returns rootView, which is still null on
        // a first creation, so no layout is shown and no request is made.
        if (user == null) {
            return rootView;
        }
        // myProfile controls both the create cell and whether an empty first page shows the empty
        // state.
        myProfile = userId == LoginHelper.getCurrentUserId();

        this.rootView = inflater.inflate(R.layout.fragment_profile, container, false);
        ButterKnife.bind(this, rootView);
        AnalyticsTracker.getInstance().trackProfileCookbook(userId);

        usersApi = ServiceFactory.createService(RxUsersAPI.class);

        showProgress();

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false);
        // The footer after the last cell spans both columns while more pages exist.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The adapter field is read lazily; it is assigned just below, before any layout
                // pass. For example, on the user's own profile with 3 cookbooks and more pages,
                // position 4 is the footer and spans both columns.
                return adapter.getItemViewType(position) == 2 ? 2 : 1;
            }
        });
        rvCookbooks.setLayoutManager(gridLayoutManager);

        adapter = new CookbookAdapter();
        rvCookbooks.setAdapter(adapter);

        // refresh runs after the adapter is set because the response handler calls
        // notifyDataSetChanged on it.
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
        UiUtils.setTextOrHide(tvProfileEmpty, ResourceUtils.getString2(R.string.home_no_cookbook));
    }

    /**
     * One request at a time; a call made while one is in flight is dropped.
     */
    private void loadPage(final int pageNum) {
        if (loading) {
            return;
        }
        loading = true;

        usersApi.getUsersCookBooks(userId, CommonUtils.buildPageParams(pageNum, pageSize))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SCObserver() {
                    @Override
                    public void onNext(Object o) {
                        // The observer is untyped, so the emission is cast, which relies on
                        // getUsersCookBooks emitting this response type.
                        handleResponse((Response<ListResponse<CookBook>>) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // loading is cleared and page is not advanced, so the next scroll retries
                        // the same page.
                        loading = false;
                        hideProgress();
                        ToastUtils.showLongToastRes(R.string.something_wrong_try_again_later);
                    }

                    public void handleResponse(Response<ListResponse<CookBook>> response) {
                        // loading is reset before the isAdded check, so a response that arrives
                        // after the fragment is detached does not block later loads.
                        loading = false;
                        if (!isAdded()) {
                            return;
                        }
                        if (response == null || !response.isSuccessful() || response.body() == null) {
                            hideProgress();
                            ToastUtils.showLongToastRes(R.string.something_wrong_try_again_later);
                            return;
                        }
                        ListResponse<CookBook> data = response.body();
                        // A null or empty next link marks the last page.
                        hasMore = !TextUtils.isEmpty(data.next);
                        // Only the first page hides the progress bar that onCreateView showed,
                        // because later pages rely on the grid footer.
                        if (pageNum == 1) {
                            hideProgress();
                        }
                        if (data.results != null && data.results.size() > 0) {
                            cookbooks.addAll(data.results);
                            for (CookBook cookBook : data.results) {
                                CookbookStorage.INSTANCE.putCookBook(cookBook);
                            }
                            // For example, after page 2 loads, the next scroll requests page 3.
                            page = pageNum + 1;
                            adapter.notifyDataSetChanged();
                        } else if (pageNum == 1 && !myProfile) {
                            // The own profile always shows the create cell, so it never looks empty.
                            showEmptyState();
                        }
                    }
                });
    }

    public void onScrollBottom() {
        Logger.d("CookbookFragment onScrollBottom() called");
        // This guard repeats loadPage's own check and also stops requests once the last page has
        // been seen.
        if (hasMore && !loading) {
            loadPage(page);
        }
    }

    public void refresh() {
        // The list is emptied before fetching, so the first page replaces the old contents instead
        // of being appended to them.
        page = 1;
        cookbooks.clear();
        loadPage(page);
    }

    private void sendItemClicked(int type, int id, String name) {
        // The create cell sends id 0 and an empty name; a cookbook sends its own id and name.
        Intent intent = new Intent("UPDATE_ITEM_CLICKED");
        intent.putExtra("type", type);
        intent.putExtra("id", id);
        intent.putExtra("name", name);
        LocalBroadcastManager.getInstance(AppContext.getInstance().getContext()).sendBroadcast(intent);
    }

    /**
     * View types: 3 the create cell (own profile only, first), 1 a cookbook, 2 the footer shown
     * while more pages exist.
     */
    private class CookbookAdapter extends RecyclerView.Adapter<FooterHolder> {

        /**
         * headerCount is 1 only on the user's own profile, and it shifts every cookbook position
         * by that amount.
         */
        private int headerCount() {
            return myProfile ? 1 : 0;
        }

        @Override
        public int getItemViewType(int position) {
            // For example, on the user's own profile with 2 cookbooks and more pages, the count is
            // 4: position 0 is type 3, positions 1 and 2 are type 1, and position 3 gives 3 - 1 ==
            // 2, the footer.
            if (position < headerCount()) {
                return 3;
            }
            return position - headerCount() == cookbooks.size() ? 2 : 1;
        }

        @Override
        public int getItemCount() {
            // The footer appears only once at least one cookbook has arrived and more pages
            // remain, so no footer shows during the first load.
            return headerCount() + cookbooks.size() + (hasMore && cookbooks.size() > 0 ? 1 : 0);
        }

        @Override
        public FooterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Types 3 and 1 share the same card, and showCreate switches which of its containers
            // is visible.
            if (viewType == 2) {
                return new FooterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.element_recycleview_footview, parent, false));
            }
            // Only the root view of the data binding is kept; the holder's fields come from
            // ButterKnife in CookBookHolder.
            ProfileCookbookBinding binding = ProfileCookbookBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            binding.executePendingBindings();
            return new CookBookHolder(binding.getRoot());
        }

        @Override
        public void onBindViewHolder(FooterHolder holder, int position) {
            // The footer, type 2, needs no binding.
            if (holder.getItemViewType() == 3) {
                bindCreate((CookBookHolder) holder);
            } else if (holder.getItemViewType() == 1) {
                bindCookbook((CookBookHolder) holder, cookbooks.get(position - headerCount()));
            }
        }

        private void bindCreate(CookBookHolder holder) {
            // Holders are recycled between create and cookbook rows, so each bind sets the
            // visibility and the click listener again.
            holder.showCreate(true);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendItemClicked(16, 0, "");
                }
            });
        }

        private void bindCookbook(CookBookHolder holder, final CookBook cookBook) {
            holder.showCreate(false);
            UiUtils.setTextOrHide(holder.tvCookbookName, cookBook.getName());
            UiUtils.setTextOrHide(holder.tvCookbookCounts, CommonUtils.formatRecipeCount(cookBook.getRecipeCount()));
            // The first picture URL serves as the cover. With no pictures the image is cleared, so
            // a recycled card does not keep the previous cover.
            if (cookBook.getRecipesPicUrlList() != null && cookBook.getRecipesPicUrlList().size() > 0) {
                ImageLoader.getInstance().display(cookBook.getRecipesPicUrlList().get(0), holder.ivCookbookCoverImage);
            } else {
                holder.ivCookbookCoverImage.setImageDrawable(null);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendItemClicked(14, cookBook.getId(), cookBook.getName());
                }
            });
        }
    }

    /**
     * Holder of any profile grid row; used as is for the loading footer.
     */
    public static class FooterHolder extends RecyclerView.ViewHolder {
        public FooterHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * A cookbook card of element_profile_cookbook; the fields are filled by
     * CookbookFragment$CookBookHolder_ViewBinding.
     */
    public static class CookBookHolder extends FooterHolder {

        @BindView(R.id.iv_profile_cookbook_cover_image)
        ImageView ivCookbookCoverImage;
        @BindView(R.id.tv_profile_cookbook_name)
        TextView tvCookbookName;
        @BindView(R.id.tv_profile_cookbook_counts)
        TextView tvCookbookCounts;

        public CookBookHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the three fields through
            // CookbookFragment$CookBookHolder_ViewBinding and throws if the card lacks any of
            // their ids.
            ButterKnife.bind(this, itemView);
        }

        /**
         * The card holds two containers: the cookbook itself and the "new cookbook" cell.
         */
        void showCreate(boolean create) {
            // Both containers are looked up on every call, and a missing one is simply skipped.
            View createContainer = itemView.findViewById(R.id.rl_create_cookbook_container);
            View cookbookContainer = itemView.findViewById(R.id.rl_cookbook_container);
            if (createContainer != null) {
                createContainer.setVisibility(create ? View.VISIBLE : View.GONE);
            }
            if (cookbookContainer != null) {
                cookbookContainer.setVisibility(create ? View.GONE : View.VISIBLE);
            }
        }
    }
}

/*
 * Shows a user's cookbooks in a two-column RecyclerView, loaded page by page through
 * RxUserAPI.getBundles. The view is built only when the user id from the arguments is in
 * UserCache; refresh then starts loading, and later pages come when the host calls onScrollBottom.
 * The load callback, the adapter and the span lookup share page, hasMore and loading, and a
 * full-width footer is added while more pages remain. Loaded cookbooks are also put into
 * CookbookStorage, and tapping a cover sends a local broadcast.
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
import com.dorrara.core.network.api.rx.RxUserAPI;
import com.dorrara.core.network.api.rx.ServiceFactory;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.app.AppContext;
import com.dorrara.dorrara.common.image.ImageLoader;
import com.dorrara.dorrara.databinding.ProfileCookbookBinding;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

public class BundleFragment extends BaseFragment {

    private BundleAdapter adapter;
    private RxUserAPI userApi;
    @BindView(R.id.pb_profile_fragment_loading)
    ProgressBar pbLoading;

    private View rootView;
    @BindView(R.id.lv_profile_fragment)
    RecyclerView rvCookbooks;
    @BindView(R.id.tv_profile_fragment_empty)
    TextView tvProfileEmpty;
    private int userId;

    /**
     * The next page to request, starting at 1. It advances only after a page with results arrives.
     */
    private int page = 1;
    /**
     * True while a request is in flight, so scroll events can't start overlapping loads.
     */
    private boolean loading;
    private int pageSize = 10;
    /**
     * Set from the response's next link. It controls the footer and whether more pages load.
     */
    private boolean hasMore = true;
    private List<CookBook> cookbooks = new ArrayList<>(1);


    public BundleFragment() {
        super();
    }

    public static BundleFragment newInstance(Bundle bundle) {
        BundleFragment baseFragment = new BundleFragment();
        baseFragment.setArguments(bundle);

        return baseFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        Bundle bundle = getArguments();
        // Without an id argument, userId stays 0.
        if (bundle.containsKey("id")) {
            userId = bundle.getInt("id");
        }
        User user = UserCache.getInstance().getUser(userId);
        // When the user isn't cached, no layout is inflated and the current rootView is returned,
        // which is null on a first creation.
        if (user == null) {
            return rootView;
        }

        this.rootView = inflater.inflate(R.layout.fragment_profile, container, false);
        ButterKnife.bind(this, rootView);

        userApi = ServiceFactory.createService(RxUserAPI.class);

        showProgress();

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Example: with 4 cookbooks and hasMore, position 4 is the footer with span 2, and
                // positions 0 to 3 get span 1.
                return (cookbooks.size() > 0 && ((position == cookbooks.size())) && hasMore) ? 2 : 1;
            }
        });

        rvCookbooks.setLayoutManager(gridLayoutManager);

        adapter = new BundleAdapter();
        rvCookbooks.setAdapter(adapter);
        rvCookbooks.setHasFixedSize(true);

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


    private void loadPage(final int pageNum) {
        // A call made while a load runs is dropped, not queued. So refresh during a load clears
        // the list without requesting again.
        if (loading) {
            return;
        }

        loading = true;

        Map<String, Object> params = new HashMap<>(4);
        // The request sends the field page. loadNextPage passes that same value as pageNum, which
        // only decides whether the first-page progress and empty state apply.
        params.putAll(CommonUtils.buildPageParams(page, pageSize));
        userApi.getBundles(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SCObserver() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((Response<ListResponse<CookBook>>) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        loading = false;
                        ToastUtils.showLongToastRes(R.string.something_wrong_try_again_later);
                    }

                    public void handleResponse(Response<ListResponse<CookBook>> response) {
                        super.onNext(response);

                        loading = false;

                        if (response != null && response.isSuccessful()) {

                            // An empty or missing next link marks the last page.
                            if (TextUtils.isEmpty(response.body().next)) {
                                hasMore = false;
                            } else {
                                hasMore = true;
                            }

                            ListResponse<CookBook> data = response.body();

                            if (data != null && data.results.size() > 0) {
                                if (pageNum == 1) {
                                    hideProgress();
                                }

                                cookbooks.addAll(data.results);

                                // Every cookbook gathered so far is stored, not only this page's.
                                // Putting an id again replaces the same entry.
                                for (int i = 0; i < cookbooks.size(); i++) {
                                    CookbookStorage.INSTANCE.putCookBook(cookbooks.get(i));
                                }

                                // page advances only on a non-empty result, so an empty later page
                                // leaves it unchanged.
                                page++;

                                adapter.notifyDataSetChanged();
                            }

                            // An empty first page shows the no-cookbook message instead of the
                            // list.
                            if (data != null && data.results.size() == 0 && pageNum == 1) {
                                hideProgress();
                                showEmptyState();
                            }
                        } else {
                            hideProgress();
                            ToastUtils.showLongToastRes(R.string.something_wrong_try_again_later);
                        }
                    }
                });
    }

    public void onScrollBottom() {
        Logger.d("BundleFragment onContainerScrollBottom() called");

        // Ignored once the last page is reached or while a load runs.
        if (hasMore && !loading) {
            loadNextPage();
        }
    }

    private void loadNextPage() {

        loadPage(page);
    }

    public void refresh() {

        // Resetting to page 1 and clearing the list make the next load start over. hasMore keeps
        // its value until that response arrives.
        page = 1;

        cookbooks.clear();

        loadNextPage();
    }

    private class BundleAdapter extends RecyclerView.Adapter<CookbookFragment.FooterHolder> {

        public BundleAdapter() {

            // Creating the adapter clears the loading flag before the first refresh.
            loading = false;
        }


        @Override
        public int getItemViewType(int position) {
            super.getItemViewType(position);

            // Type 2 is the footer slot just past the last cookbook, and type 1 is every cookbook.
            // With 3 cookbooks, position 3 is type 2.
            return (cookbooks.size() > 0 && (position == cookbooks.size())) ? 2 : 1;
        }


        @Override
        public int getItemCount() {
            // Example: 3 cookbooks with hasMore give 4 items, and 3 once no pages remain. An empty
            // list gives 0, so no footer shows before results arrive.
            return cookbooks == null ? 0 : cookbooks.size() + ((cookbooks.size() > 0 && hasMore) ? 1 : 0);

        }

        @Override
        public CookbookFragment.FooterHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Cookbook rows use the data-binding layout with CookbookFragment's holder, and any
            // other type gets the footer layout.
            if (viewType == 1) {

                ProfileCookbookBinding binding = ProfileCookbookBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new CookbookFragment.CookBookHolder(binding.getRoot());
            } else {
                return new CookbookFragment.FooterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.element_recycleview_footview, parent, false));

            }
        }

        @Override
        public void onBindViewHolder(CookbookFragment.FooterHolder holder, int position) {

            bindHolder(holder, position);
        }

        public void bindHolder(CookbookFragment.FooterHolder holder, int position) {


            // Footer holders carry no data, so only type 1 is bound.
            if (holder.getItemViewType() == 1) {
                bindCookbook((CookbookFragment.CookBookHolder) holder);
            }
        }

        private void bindCookbook(final CookbookFragment.CookBookHolder viewHolder) {
            // The index into cookbooks comes from the holder's adapter position.
            int position = viewHolder.getAdapterPosition();

            final CookBook cookBook = cookbooks.get(position);
            UiUtils.setTextOrHide(viewHolder.tvCookbookName, cookBook.getName());

            String countString = CommonUtils.formatRecipeCount((cookBook.getRecipeCount()));

            UiUtils.setTextOrHide(viewHolder.tvCookbookCounts, countString);

            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The broadcast carries type 14, which is one of the codes
                    // FollowPresenter.dispatchOptionAction routes to showDetail. It also carries
                    // the cookbook's id and name.
                    Intent intent = new Intent("UPDATE_ITEM_CLICKED");
                    intent.putExtra("type", 14);
                    intent.putExtra("id", cookBook.getId());
                    intent.putExtra("name", cookBook.getName());
                    LocalBroadcastManager.getInstance(AppContext.getInstance().getContext()).sendBroadcast(intent);
                }
            };

            // Only the first recipe picture is used as the cover. With no pictures, no image is
            // loaded.
            if (cookBook.getRecipesPicUrlList() != null && cookBook.getRecipesPicUrlList().size() > 0) {
                ImageLoader.getInstance().display(cookBook.getRecipesPicUrlList().get(0), viewHolder.ivCookbookCoverImage);
            }
            viewHolder.ivCookbookCoverImage.setOnClickListener(listener);
        }
    }


    /**
     * The generated BundleFragment$CookBookHolder_ViewBinding fills this holder's fields. The
     * adapter uses CookbookFragment's holders instead.
     */
    public static class CookBookHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_profile_cookbook_cover_image)
        ImageView ivCookbookCoverImage;
        @BindView(R.id.tv_profile_cookbook_name)
        TextView tvCookbookName;
        @BindView(R.id.tv_profile_cookbook_counts)
        TextView tvCookbookCounts;

        protected CookBookHolder() {
            super(null);
        }
    }
}

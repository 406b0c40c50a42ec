/*
 * Shows a profile's liked recipes by reusing PublishedFragment's paging, grid, footer and tap
 * handling, and overriding only the page request and the cell. requestPage passes each answer to
 * the inherited onPageLoaded or onPageFailed. createRecipeHolder returns the same RecipeHolder
 * type, so the inherited adapter binds the name and cover without change.
 */
package com.dorrara.dorrara.profile.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorrara.core.bean.cookbook.CookbookRecipe;
import com.dorrara.core.bean.response.ListResponse;
import com.dorrara.core.network.SCObserver;
import com.dorrara.core.network.api.rx.RxUsersAPI;
import com.dorrara.core.network.api.rx.ServiceFactory;
import com.dorrara.dorrara.common.manager.AnalyticsTracker;
import com.dorrara.dorrara.databinding.ProfileLikeBinding;
import com.dorrara.dorrara.utils.CommonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

/**
 * Profile like tab: the recipes the user liked (GET /v3/users/{id}/like/), newest first, in the
 * like cell. Same paging and taps as the published tab.
 */
public class LikeFragment extends PublishedFragment {

    public LikeFragment() {
        super();
    }

    /**
     * The bundle must carry the profile's user id under "id"; without it userId stays 0 and the
     * parent finds no cached user.
     */
    public static LikeFragment newInstance(Bundle bundle) {
        LikeFragment fragment = new LikeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent returns a view only when the user was found in UserCache, so the visit is
        // tracked only in that case.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view != null) {
            AnalyticsTracker.getInstance().trackProfileLike(userId);
        }
        return view;
    }

    @Override
    protected void requestPage(final int pageNum) {
        // The answer comes wrapped in a Retrofit Response. A non-2xx status goes to onPageFailed.
        // A 2xx answer with a null body reaches onPageLoaded, which only clears the loading flag
        // and leaves the list as it was.
        ServiceFactory.createService(RxUsersAPI.class).getLikeCookbooks(userId, CommonUtils.buildPageParams(pageNum, pageSize))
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
                        // Clearing the loading flag here lets a later scroll to the bottom request
                        // the same page again, because page only advances on a non-empty result.
                        onPageFailed();
                    }
                });
    }

    @Override
    protected RecipeHolder createRecipeHolder(ViewGroup parent) {
        ProfileLikeBinding binding = ProfileLikeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // The layout's fixed labels are applied now, so the recipe name set on bind stays.
        binding.executePendingBindings();
        // Liked items are all recipes here, so the type row stays hidden.
        binding.typeContainer.setVisibility(View.GONE);
        // Returning the base holder type keeps the inherited onBindViewHolder cast and binding
        // valid for this layout.
        return new RecipeHolder(binding.getRoot(), binding.coverImage, binding.nameText);
    }
}

/*
 * Lists the current user's premium recipes through PublishedFragment's paging, grid and taps, and
 * replaces only the page request. There is no onCreateView override, so unlike the like tab no
 * analytics call is made when it opens.
 */
package com.dorrara.dorrara.profile.fragment;

import android.os.Bundle;

import com.dorrara.core.bean.cookbook.CookbookRecipe;
import com.dorrara.core.bean.response.ListResponse;
import com.dorrara.core.network.SCObserver;
import com.dorrara.core.network.api.rx.RxUserAPI;
import com.dorrara.core.network.api.rx.ServiceFactory;
import com.dorrara.dorrara.utils.CommonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Profile premium tab, shown on the user's own profile only: the premium recipes the current user
 * may cook (GET /v3/user/premium_recipes/). Same grid and taps as the published tab.
 */
public class PremiumFragment extends PublishedFragment {

    public PremiumFragment() {
        super();
    }

    public static PremiumFragment newInstance(Bundle bundle) {
        PremiumFragment fragment = new PremiumFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void requestPage(final int pageNum) {
        // No user id is sent, so the request is for the signed-in user whatever id the bundle
        // holds. The observer receives the ListResponse itself rather than a Retrofit Response, so
        // there is no status check. A null value still reaches onPageLoaded, which ignores it.
        ServiceFactory.createService(RxUserAPI.class).getPremiumRecipes(CommonUtils.buildPageParams(pageNum, pageSize))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SCObserver() {
                    @Override
                    public void onNext(Object o) {
                        onPageLoaded(pageNum, (ListResponse<CookbookRecipe>) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        onPageFailed();
                    }
                });
    }
}

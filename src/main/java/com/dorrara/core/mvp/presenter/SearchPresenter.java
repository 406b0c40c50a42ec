/*
 * Runs three searches through RxSearchAPI: ingredient-name suggestions, a paged recipe search
 * built from tags, and the quick-search list. Each request runs on the io scheduler and reports on
 * the Android main thread. Each constructor binds one view type, and each method reports to the
 * view of its own kind: suggestions to the TagListView, recipes to the ListView2 and quick
 * searches to the QuickSearchView. A null api makes every method log an error through Logger and
 * return without a request, and each request's disposable goes to the RxPresenter base.
 */
package com.dorrara.core.mvp.presenter;

import com.orhanobut.logger.Logger;
import com.dorrara.core.bean.homedata.SearchResponse;
import com.dorrara.core.bean.search.Candidates;
import com.dorrara.core.bean.search.QuickSearch;
import com.dorrara.core.presenter.RxPresenter;
import com.dorrara.core.mvp.view.ListView2;
import com.dorrara.core.mvp.view.QuickSearchView;
import com.dorrara.core.mvp.view.TagListView;
import com.dorrara.core.network.SCObserver;
import com.dorrara.core.network.api.rx.RxSearchAPI;
import com.dorrara.core.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SearchPresenter extends RxPresenter {
    private RxSearchAPI api;
    private QuickSearchView quickSearchView;
    private TagListView suggestionView;
    private ListView2 searchResultView;
    private final String tag = "SearchPresenter";

    public SearchPresenter(RxSearchAPI api, ListView2 view) {
        this.api = api;
        this.searchResultView = view;
    }

    public SearchPresenter(RxSearchAPI api, QuickSearchView view) {
        this.api = api;
        this.quickSearchView = view;
    }

    public SearchPresenter(RxSearchAPI api, TagListView view) {
        this.api = api;
        this.suggestionView = view;
    }

    /**
     * Asks for at most limit terms of the IngredientName field that start with keyword, in JSON
     * form.
     */
    public void loadIngredientSuggestions(String keyword, int limit) {
        if (api == null) {
            Logger.t(tag).e("The search api is null");
            return;
        }
        Map<String, Object> params = new HashMap<>(6);
        params.put("terms.fl", "IngredientName");
        params.put("wt", "json");
        params.put("terms.prefix", keyword);
        params.put("terms.limit", limit);
        SCObserver observer = new SCObserver() {
            @Override
            public void onNext(Object o) {
                handleCandidates((Candidates) o);
            }

            public void handleCandidates(Candidates candidates) {
                if (candidates == null) {
                    return;
                }
                if (suggestionView == null) {
                    return;
                }
                // Starts as an empty list, so a response without terms still calls showTags, with
                // an empty list.
                List<String> suggestions = new ArrayList<>();
                Candidates.Terms terms = candidates.getTerms();
                if (terms != null) {
                    suggestions = terms.getIngredientNameList();
                }
                suggestionView.showTags(suggestions);
            }
        };

        api.getSearchTerms(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        addDisposable(observer.disposable);
    }

    /**
     * pageNumber is 1-based and start is the offset of the first row: page 3 with pageSize 20
     * gives start 40 and rows 20, and page 1 gives start 0.
     */
    public void searchRecipes(int pageNumber, int pageSize, List<String> tags) {
        if (api == null) {
            Logger.t(tag).e("The search api is null");
            return;
        }
        // IdentityHashMap lets several "q" and "fq" entries coexist as separate query parameters
        Map<String, Object> params = new IdentityHashMap<>();
        params.put("start", (pageNumber - 1) * pageSize);
        params.put("rows", pageSize);
        params.put("mm", 0);
        if (tags != null && tags.size() > 0) {
            for (Object o : tags) {
                String tag = String.valueOf(o);
                if (CommonUtils.isNullOrEmpty(tag)){
                    continue;
                }
                // A tag with no colon, such as chicken, becomes a q entry; one with a colon, such
                // as course:dinner, becomes an fq entry. Null or empty tags are skipped.
                if (!tag.contains(":")) {
                    // new String gives each key its own identity. A repeated "q" literal would be
                    // the same interned object, and in the IdentityHashMap it would replace the
                    // previous tag.
                    params.put(new String("q"), tag);
                } else {
                    params.put(new String("fq"), tag);
                }
            }
        }
        SCObserver observer = new SCObserver() {
            @Override
            public void onNext(Object o) {
                handleSearchResponse((SearchResponse) o);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                searchResultView.showEmpty();
            }

            public void handleSearchResponse(SearchResponse response) {
                if (searchResultView == null) {
                    Logger.t(tag).e("The SearchResultView is null!");
                    return;
                }
                // A missing response block or a numFound of 0 ends with showNoMore before docs is
                // read.
                if (response.response == null || response.response != null && response.response.numFound == 0) {
                    searchResultView.showNoMore();
                    return;
                }
                // A non-empty docs list is shown together with numFound; an empty one shows the
                // empty state.
                if (response.response.docs.size() > 0) {
                    searchResultView.showItems(response.response.docs, response.response.numFound);
                } else if (response.response.docs.size() == 0) {
                    searchResultView.showEmpty();
                } else {
                    searchResultView.showEmpty();
                }
            }
        };

        api.getHomeSearch(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        addDisposable(observer.disposable);
    }


    /**
     * Fetches the quick-search entries with no parameters; a null list or a missing view drops the
     * result.
     */
    public void loadQuickSearch() {
        if (api == null) {
            Logger.t(tag).e("The search api is null");
            return;
        }
        SCObserver observer = new SCObserver() {
            @Override
            public void onNext(Object o) {
                handleQuickSearch((List<QuickSearch>) o);
            }

            public void handleQuickSearch(List<QuickSearch> quickSearches) {
                if (quickSearches == null) {
                    return;
                }
                if (quickSearchView == null) {
                    return;
                }
                quickSearchView.showQuickSearchResults(quickSearches);
            }
        };

        api.getQuickSearchInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        addDisposable(observer.disposable);
    }
}

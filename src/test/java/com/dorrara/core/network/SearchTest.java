/*
 * Search tests sign in to the shared test API server before each test and build a presenter around
 * a Retrofit service from ServiceFactory. Each presenter is given a view that only stores what it
 * is shown. The presenters answer asynchronously, so every test polls with ApiServerSupport.await
 * until the view has been called. It then checks the result against the server's seeded recipes,
 * tags, tiles, wikis and users.
 */
package com.dorrara.core.network;

import static com.dorrara.core.network.ApiServerSupport.await;
import static org.junit.Assert.assertEquals;

import com.dorrara.core.bean.homedata.HomeData;
import com.dorrara.core.bean.search.QuickSearch;
import com.dorrara.core.bean.user.UserItem;
import com.dorrara.core.bean.wiki.Wiki;
import com.dorrara.core.mvp.presenter.SearchPresenter;
import com.dorrara.core.mvp.presenter.UsersPresenter;
import com.dorrara.core.mvp.presenter.WikiPresenter;
import com.dorrara.core.mvp.view.ListView2;
import com.dorrara.core.mvp.view.QuickSearchView;
import com.dorrara.core.mvp.view.TagListView;
import com.dorrara.core.network.api.rx.RxSearchAPI;
import com.dorrara.core.network.api.rx.RxUsersAPI;
import com.dorrara.core.network.api.rx.RxWikiAPI;
import com.dorrara.core.network.api.rx.ServiceFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Recipe search with a filter, ingredient terms, quick search, wiki and user search. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /** A list screen that keeps the items and total it was shown. */
    private static final class Results<T> implements ListView2<T> {
        /**
         * Stays null until one of the three callbacks runs, and that is what await polls for.
         * showEmpty and showNoMore both store an empty list, so an empty result ends the wait
         * instead of timing out.
         */
        final AtomicReference<List<T>> items = new AtomicReference<>();
        /**
         * Starts at -1 so a test can tell "never reported" from zero. showItems stores moreCount,
         * showNoMore stores 0, and showEmpty leaves it unchanged.
         */
        final AtomicInteger total = new AtomicInteger(-1);

        /**
         * The total is set before the items, so once await sees a non-null list, the total from
         * the same call is already readable.
         */
        @Override public void showItems(List<T> list, int moreCount) { total.set(moreCount); items.set(list); }
        @Override public void showEmpty() { items.set(new ArrayList<>()); }
        @Override public void showNoMore() { total.set(0); items.set(new ArrayList<>()); }

        /**
         * Returns the list of whichever callback ran first. A later callback would overwrite it,
         * but each test reads it only once.
         */
        List<T> await() throws Exception {
            ApiServerSupport.await(() -> items.get() != null);
            return items.get();
        }
    }

    @Before
    public void setUp() throws Exception {
        ApiServerSupport.signIn();
    }

    private static RxSearchAPI searchApi() {
        return ServiceFactory.createService(RxSearchAPI.class);
    }

    @Test
    public void recipeSearchMatchesTheWordsWithinTheFilter() throws Exception {
        Results<HomeData> results = new Results<>();
        // Page 1 with size 10. The plain word "garlic" and the "Key:Value" term "Course:Dinner"
        // are sent together in one term list.
        new SearchPresenter(searchApi(), results).searchRecipes(1, 10, Arrays.asList("garlic", "Course:Dinner"));
        List<String> names = new ArrayList<>();
        for (HomeData d : results.await()) {
            names.add(d.title);
        }
        // Garlic Bread has garlic but is a side dish; the pancakes are neither.
        assertEquals(Arrays.asList("Oven Roast Chicken", "Tomato Basil Pasta"), names);
        // This is the moreCount passed along with the page; here the test expects the two matches.
        assertEquals(2, results.total.get());
    }

    @Test
    public void ingredientTermsStartWithThePrefix() throws Exception {
        AtomicReference<List<String>> tags = new AtomicReference<>();
        // The cast gives the method reference its target interface, so the presenter's only view
        // callback stores the tag list.
        new SearchPresenter(searchApi(), (TagListView) tags::set).loadIngredientSuggestions("b", 5);
        await(() -> tags.get() != null);
        // Compared as an ordered list, so the server's order (not alphabetical) is part of the
        // expectation. The limit of 5 is not reached.
        assertEquals(Arrays.asList("butter", "baguette", "basil"), tags.get());
    }

    @Test
    public void quickSearchTilesCarryTheirSearchTerms() throws Exception {
        AtomicReference<List<QuickSearch>> tiles = new AtomicReference<>();
        new SearchPresenter(searchApi(), (QuickSearchView) tiles::set).loadQuickSearch();
        await(() -> tiles.get() != null);
        assertEquals(3, tiles.get().size());
        // The second tile's search term uses the same "Key:Value" form that the recipe search
        // accepts as a filter.
        assertEquals("Vegetarian", tiles.get().get(1).title);
        assertEquals("Diet:Vegetarian", tiles.get().get(1).searchTerm);
    }

    @Test
    public void wikiSearchMatchesTheTitle() throws Exception {
        Results<Wiki> results = new Results<>();
        // "gar" is a partial title, and it still finds "Garlic".
        new WikiPresenter(ServiceFactory.createService(RxWikiAPI.class), results).searchWiki(1, 10, "gar");
        List<Wiki> wikis = results.await();
        assertEquals(1, wikis.size());
        assertEquals("Garlic", wikis.get(0).title);
        assertEquals(1, results.total.get());
    }

    @Test
    public void userSearchFindsOtherCooksByName() throws Exception {
        Results<UserItem> results = new Results<>();
        // The arguments run query, page, size here, unlike searchWiki's page, size, query.
        // Lower-case "chen" is expected to find "Mia Chen".
        new UsersPresenter(ServiceFactory.createService(RxUsersAPI.class), results).searchUsers("chen", 1, 10);
        List<UserItem> users = results.await();
        assertEquals(1, users.size());
        assertEquals(4, users.get(0).id);
        assertEquals("Mia Chen", users.get(0).fullName);
        assertEquals("Green Garden Salad", users.get(0).mostRecentRecipeName);
    }
}

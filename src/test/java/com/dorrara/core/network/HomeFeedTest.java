/*
 * Exercises the home feed, the tag-filtered search and the chronicle list against the test server,
 * each through its asynchronous callback API. Every call stores its result in an AtomicReference
 * that await polls. load maps the three HomeCallback outcomes onto one Object: the list, "empty"
 * or "failure". feedPage turns that into null for empty or the list, and fails the test on
 * "failure". The paging test expects 8 and then 3 items with a page size of 8, followed by an
 * empty third page. The refusal test stores an unusable token before loading.
 */
package com.dorrara.core.network;

import static com.dorrara.core.network.ApiServerSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorrara.core.bean.authorization.LoginResponse;
import com.dorrara.core.bean.chronicles.ChronicleEntry;
import com.dorrara.core.bean.homedata.HomeData;
import com.dorrara.core.bean.homedata.SearchResponse;
import com.dorrara.core.bean.response.ListResponse;
import com.dorrara.core.callback.list.HomeCallback;
import com.dorrara.core.callback.list.SearchCallback;
import com.dorrara.core.facade.RequestFacade;
import com.dorrara.core.manager.TokenManager;
import com.dorrara.core.mvp.presenter.HomePresenter;
import com.dorrara.core.mvp.view.ChronicleView;
import com.dorrara.core.network.api.rx.RxHomeAPI;
import com.dorrara.core.network.api.rx.ServiceFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The paged home feed, its tag filter search and the chronicle strip. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {

    @Before
    public void setUp() throws Exception {
        ApiServerSupport.signIn();
    }

    /** Loads one feed page through RequestFacade; null for "empty", the items otherwise. */
    private List<HomeData> feedPage(int page) throws Exception {
        Object result = load(page);
        // "empty" becomes null so a caller can assert the end of paging. Any other non-list result
        // reaches castList and fails there.
        return "empty".equals(result) ? null : castList(result);
    }

    /** The feed page's outcome: its items, "empty" or "failure". */
    private static Object load(int page) throws Exception {
        AtomicReference<Object> result = new AtomicReference<>();
        // The page size is fixed at 8, so 11 feed items split as 8 on page 1, 3 on page 2 and none
        // on page 3.
        RequestFacade.loadHomeData(page, 8, new HomeCallback() {
            @Override public void onSuccess(List<HomeData> list) { result.set(list); }
            @Override public void onFailure() { result.set("failure"); }
            @Override public void onEmpty() { result.set("empty"); }
        });
        // onEmpty and onFailure store strings instead of leaving null, so the wait also ends on
        // those outcomes.
        await(() -> result.get() != null);
        return result.get();
    }

    @SuppressWarnings("unchecked")
    private static List<HomeData> castList(Object o) {
        // Turns a "failure" result into an assertion failure with a message instead of a
        // ClassCastException.
        assertTrue("feed load failed", o instanceof List);
        return (List<HomeData>) o;
    }

    @Test
    public void feedPagesThroughRecipesArticlesAndWikisThenEnds() throws Exception {
        List<HomeData> first = feedPage(1);
        List<HomeData> second = feedPage(2);
        assertEquals(8, first.size());
        assertEquals(3, second.size());
        List<String> seen = new ArrayList<>();
        for (HomeData d : first) {
            // The key joins type_id and id, for example "recipe" plus 1 gives "recipe1". This is
            // needed because the same id can appear under different types.
            seen.add(d.type_id + d.id);
        }
        for (HomeData d : second) {
            // Every item on page 2 must be absent from page 1's keys before it is added.
            assertTrue("pages overlap", !seen.contains(d.type_id + d.id));
            seen.add(d.type_id + d.id);
        }
        assertTrue(seen.containsAll(Arrays.asList("recipe1", "recipe6", "article1", "article2", "wiki1", "wiki3")));
        assertEquals("A Week With Your Smart Oven", first.get(0).title);
        // The third page must come back through onEmpty, which feedPage reports as null.
        assertEquals(null, feedPage(3));
    }

    @Test
    public void aFirstPageTheServerRefusesIsReportedAsAFailure() throws Exception {
        // Storing a token pair the server does not accept makes the first page load end in
        // onFailure.
        LoginResponse revoked = new LoginResponse();
        revoked.access_token = "revoked";
        revoked.refresh_token = "revoked";
        TokenManager.saveToken(revoked);
        assertEquals("failure", load(1));
    }

    @Test
    public void filterSearchKeepsOnlyRecipesMatchingEveryTag() throws Exception {
        AtomicReference<SearchResponse> found = new AtomicReference<>();
        // Tags are given as category:value strings, and the single expected hit is the one recipe
        // carrying both.
        RequestFacade.loadSearch(Arrays.asList("Diet:Vegetarian", "Course:Dinner"), 1, 10, new SearchCallback() {
            @Override public void onSuccess(SearchResponse resp) { found.set(resp); }
            // Failure and empty store nothing, so await keeps waiting if either happens.
            @Override public void onFailure() { }
            @Override public void onEmpty() { }
        });
        await(() -> found.get() != null);
        assertEquals(1, found.get().response.numFound);
        assertEquals("Tomato Basil Pasta", found.get().response.docs.get(0).title);
    }

    @Test
    public void chroniclesComeUpToTodayNewestFirst() throws Exception {
        AtomicReference<ListResponse<ChronicleEntry>> chronicles = new AtomicReference<>();
        new HomePresenter(ServiceFactory.createService(RxHomeAPI.class), new ChronicleView() {
            @Override public void showChronicles(ListResponse<ChronicleEntry> model) { chronicles.set(model); }
            @Override public void showChronicleError(String errorMessage) { }
        }).loadFeed(1, 10);
        await(() -> chronicles.get() != null);
        List<ChronicleEntry> days = chronicles.get().results;
        // Two entries are expected, newest first, so "Quick dinners" comes before "Tomato season".
        assertEquals(2, days.size());
        assertEquals("Quick dinners", days.get(0).title);
        assertEquals("Tomato season", days.get(1).title);
        assertEquals("Chef Ana", days.get(1).ownerName);
        assertEquals(2, days.get(1).explorePointList.size());
    }
}

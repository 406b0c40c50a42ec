/*
 * Signs in, then drives a UserPresenter with a list view and an edit view, plus a UsersPresenter
 * on the same edit view. Together they create, fill, list, rename, empty and delete cookbooks.
 * Each callback only stores a value; the helpers reset a field, start a call and await the result.
 * Cookbooks are found again by name through a fetch of up to 50.
 */
package com.dorrara.core.network;

import static com.dorrara.core.network.ApiServerSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dorrara.core.bean.cookbook.CookBook;
import com.dorrara.core.bean.cookbook.CookBookDetailRecipeItem;
import com.dorrara.core.bean.response.ListResponse;
import com.dorrara.core.mvp.presenter.UserPresenter;
import com.dorrara.core.mvp.presenter.UsersPresenter;
import com.dorrara.core.mvp.view.CookBookView;
import com.dorrara.core.mvp.view.PagedListView;
import com.dorrara.core.network.api.rx.RxUserAPI;
import com.dorrara.core.network.api.rx.RxUsersAPI;
import com.dorrara.core.network.api.rx.ServiceFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Cookbooks are created, filled, listed, renamed, emptied and deleted. */
@RunWith(RobolectricTestRunner.class)
public class CookbookTest {
    private static final int USER_ID = 1;

    private final AtomicReference<ListResponse<CookBook>> cookbooks = new AtomicReference<>();
    /**
     * showCookBookLoading sets true and onCookBookRefresh sets false; create waits for either one.
     */
    private final AtomicReference<Boolean> created = new AtomicReference<>();
    /**
     * onCookBookUpdated stores the code on success and its negation otherwise, so a failed 201
     * reads as -201.
     */
    private final AtomicReference<Integer> added = new AtomicReference<>();
    /** What the edit screen was told, e.g. "renamed 7 Winter soups" or "removed 7 1". */
    private final AtomicReference<String> edited = new AtomicReference<>();
    private final AtomicReference<List<CookBookDetailRecipeItem>> recipes = new AtomicReference<>();

    private final CookBookView listView = new CookBookView() {
        @Override public void showCookBooks(ListResponse<CookBook> list) { cookbooks.set(list); }
        @Override public void onCookBookUpdated(boolean isSuccess, int code) { added.set(isSuccess ? code : -code); }
        @Override public void hideCookBookLoading() { }
        @Override public void showNoCookBooks() { }
        @Override public void showCookBookError() { }
        @Override public void showCookBookLoading() { created.set(true); }
        @Override public void onCookBookRefresh() { created.set(false); }
    };

    /**
     * The edit view's callbacks carry these outcomes: onPageError records a rename, and
     * onPageLoaded records a recipe removal or a deletion. onPageRefreshed and showPagingEnd
     * record "failed", and showNoMore stores an empty recipe list.
     */
    private final PagedListView<CookBookDetailRecipeItem> editView = new PagedListView<CookBookDetailRecipeItem>() {
        @Override public void showItems(List<CookBookDetailRecipeItem> items, int moreCount) { recipes.set(items); }
        @Override public void showEmpty() { }
        @Override public void showNoMore() { recipes.set(new ArrayList<>()); }
        @Override public void onPageLoaded(int cookbookId, int recipeId, boolean one) { edited.set("removed " + cookbookId + " " + recipeId); }
        @Override public void onPageError(int cookbookId, String name) { edited.set("renamed " + cookbookId + " " + name); }
        @Override public void onPageRefreshed(int cookbookId, int recipeId, boolean one) { edited.set("failed"); }
        @Override public void showPagingEnd() { edited.set("failed"); }
    };

    private UserPresenter user;
    private UsersPresenter users;

    @Before
    public void setUp() throws Exception {
        ApiServerSupport.signIn();
        user = new UserPresenter(ServiceFactory.createService(RxUserAPI.class), listView);
        user.setCookBookEditView(editView);
        users = new UsersPresenter(ServiceFactory.createService(RxUsersAPI.class), editView);
    }

    /**
     * Returns null when no cookbook of that name is on the first page of 50, which is how deletion
     * is checked.
     */
    private CookBook find(String name) throws Exception {
        cookbooks.set(null);
        user.fetchCookBooks(1, 50);
        await(() -> cookbooks.get() != null);
        for (CookBook c : cookbooks.get().results) {
            if (c.name.equals(name)) {
                return c;
            }
        }
        return null;
    }

    /**
     * The recipe id becomes the cookbook's first recipe, so a fresh cookbook has a recipeCount of
     * 1.
     */
    private CookBook create(String name, int recipeId) throws Exception {
        user.createCookBook(name, recipeId);
        await(() -> created.get() != null);
        return find(name);
    }

    /**
     * Clears edited, runs the call, and returns the first outcome string the edit view records.
     */
    private String edit(Runnable call) throws Exception {
        edited.set(null);
        call.run();
        await(() -> edited.get() != null);
        return edited.get();
    }

    @Test
    public void createdCookbookTakesMoreRecipes() throws Exception {
        CookBook bakes = create("Sunday bakes", 2);
        assertEquals(1, bakes.recipeCount);

        user.addRecipeToCookBook(bakes.id, 6);
        await(() -> added.get() != null);
        // 201 is the success code the add call is expected to report.
        assertEquals(201, (int) added.get());

        users.fetchCookBookRecipes(USER_ID, bakes.id, 1, 10);
        await(() -> recipes.get() != null);
        List<Integer> ids = new ArrayList<>();
        for (CookBookDetailRecipeItem r : recipes.get()) {
            ids.add(r.recipeId);
        }
        // The recipes are expected newest first: recipe 6, added after recipe 2, comes before it.
        assertEquals(Arrays.asList(6, 2), ids);
        assertEquals(2, find("Sunday bakes").recipeCount);
    }

    @Test
    public void cookbookIsRenamedEmptiedAndDeleted() throws Exception {
        int id = create("Soup ideas", 1).id;

        assertEquals("renamed " + id + " Winter soups", edit(() -> user.updateCookBook(id, "Winter soups")));
        // Removing recipe 1 reports the cookbook id and recipe id. The list then shows the new
        // name under the same id with no recipes.
        assertEquals("removed " + id + " 1", edit(() -> users.deleteRecipeFromCookBook(USER_ID, id, 1)));
        CookBook renamed = find("Winter soups");
        assertEquals(id, renamed.id);
        assertEquals(0, renamed.recipeCount);

        // Deleting the whole cookbook reports a recipe id of -1 through the same callback.
        assertEquals("removed " + id + " -1", edit(() -> user.deleteCookBook(id)));
        assertNull(find("Winter soups"));
    }
}

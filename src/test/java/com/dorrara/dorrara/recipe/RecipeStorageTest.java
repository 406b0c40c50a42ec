/*
 * Exercises the in-memory recipe cache and the cookbook store. Each network test first gets a
 * client-credentials token from the local test server, then either polls the cache until an
 * asynchronous fetch lands or waits for a listener callback. Both stores are process-wide
 * singletons. setUp empties the recipe cache before each test, but nothing here empties the
 * cookbook store, so its entries carry over between tests.
 */
package com.dorrara.dorrara.recipe;

import static com.dorrara.core.network.ApiServerSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.dorrara.core.bean.cookbook.CookBook;
import com.dorrara.core.bean.recipe.Recipe;
import com.dorrara.core.bean.authorization.LoginResponse;
import com.dorrara.core.manager.TokenManager;
import com.dorrara.core.network.ApiServerSupport;
import com.dorrara.core.network.RxHttpClient;
import com.dorrara.dorrara.profile.cookbook.CookbookStorage;
import com.google.gson.Gson;

import java.util.concurrent.atomic.AtomicReference;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Recipes and cookbooks kept in memory between screens. The recipe requests go
 * through the app's own client (RetrofitManager), which talks to R.string.server_url, where the
 * shared stand-in server runs.
 */
@RunWith(RobolectricTestRunner.class)
public class RecipeStorageTest {
    private static final String APP_URL = "http://127.0.0.1:8765/";

    /**
     * The singleton itself, so every test shares one cache; clearing it in setUp keeps a recipe
     * fetched by one test from answering another test's lookup.
     */
    private final RecipeStorage storage = RecipeStorage.getInstance();

    @Before
    public void setUp() throws Exception {
        ApiServerSupport.start(); // core's client joins the shared test server
        storage.clearCache();
    }

    /** Takes a public token of the server at R.string.server_url, as the app's first start does. */
    private static void serveTheAppUrl() throws Exception {
        // Sends a client_credentials grant, with the client's Basic authorization header, straight
        // to the server through a plain OkHttpClient rather than the app's client. The parsed
        // LoginResponse is saved through TokenManager before any recipe request is made.
        okhttp3.Response reply = new OkHttpClient().newCall(new Request.Builder().url(APP_URL + "o/token/")
                .header("Authorization", RxHttpClient.getInstance().getBasicAuthorization())
                .post(new FormBody.Builder().add("grant_type", "client_credentials").add("partner", "sc").build())
                .build()).execute();
        TokenManager.saveToken(new Gson().fromJson(reply.body().string(), LoginResponse.class));
    }

    private static Recipe recipe(int id, String name) {
        // Builds a recipe from JSON that holds only the id and name, which is all the cache
        // lookups by id need.
        return new Gson().fromJson("{\"id\":" + id + ",\"name\":\"" + name + "\"}", Recipe.class);
    }

    @Test
    public void aMissFetchesTheRecipeIntoTheCache() throws Exception {
        serveTheAppUrl();
        // A miss answers null at once and starts a background fetch; await then polls until recipe
        // 2 shows up in the cache.
        assertNull(storage.getRecipe(2));
        await(() -> storage.getRecipe(2) != null);
        assertEquals("Fluffy Pancakes", storage.getRecipe(2).getRecipeName());
    }

    @Test
    public void fetchWithCallbackSavesFirstAndDetailsGoOnlyToTheListener() throws Exception {
        serveTheAppUrl();
        AtomicReference<Recipe> loaded = new AtomicReference<>();
        storage.fetchRecipe(1, loaded::set);
        await(() -> loaded.get() != null);
        // assertSame shows that the listener receives the very object stored in the cache, not a
        // separate copy, so the save has happened by the time the callback runs.
        assertSame(loaded.get(), storage.getRecipe(1));
        assertEquals("Tomato Basil Pasta", loaded.get().getRecipeName());

        AtomicReference<Recipe> details = new AtomicReference<>();
        // Only the listener's result is checked for the details request; the test asserts nothing
        // about the cache for id 3.
        storage.requestRecipeDetails(3, details::set);
        await(() -> details.get() != null);
        assertEquals("Green Garden Salad", details.get().getRecipeName());
    }

    @Test
    public void savingReplacesTheCachedRecipeAndClearingEmptiesTheCache() {
        Recipe first = storage.saveRecipe(recipe(40, "Soup"));
        // A second save under id 40 replaces the entry: the first object is no longer returned,
        // and saveRecipe hands back the object now stored.
        Recipe second = storage.saveRecipe(recipe(40, "Better soup"));
        assertNotSame(first, storage.getRecipe(40));
        assertSame(second, storage.getRecipe(40));
        storage.clearCache();
        assertNull(storage.getRecipe(40));
    }

    @Test
    public void cookbooksAreKeptByIdAndMissingOnesAreEmptyStandIns() {
        CookbookStorage cookbooks = CookbookStorage.INSTANCE;
        CookBook dinners = new Gson().fromJson("{\"id\":71,\"name\":\"Weeknight dinners\",\"recipe_count\":2}", CookBook.class);
        // putCookBook returns the stored instance, and a lookup by id 71 gives that same object.
        assertSame(dinners, cookbooks.putCookBook(dinners));
        assertSame(dinners, cookbooks.getCookbook(71));

        CookBook renamed = new Gson().fromJson("{\"id\":71,\"name\":\"Dinners\"}", CookBook.class);
        cookbooks.putCookBook(renamed);
        assertEquals("Dinners", cookbooks.getCookbook(71).getName());

        cookbooks.removeCookbook(renamed);
        // After removal, a lookup yields an empty CookBook with id 0 instead of null. Each miss
        // builds a fresh one, so two lookups of 72 return different objects.
        assertEquals(0, cookbooks.getCookbook(71).getId());
        assertNotSame(cookbooks.getCookbook(72), cookbooks.getCookbook(72));
        // Null input is tolerated: putting null returns an empty cookbook, and removing null must
        // not throw.
        assertEquals(0, cookbooks.putCookBook(null).getId());
        cookbooks.removeCookbook(null);
    }
}

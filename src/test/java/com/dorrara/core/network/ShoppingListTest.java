/*
 * Loads recipe 1 through RecipePresenter, then hands that same Recipe object to
 * ShoppingListPresenter.addToShoppingList, so the add cannot start until the load has been
 * awaited. Afterwards it reads the default shopping list directly through ScreenReadAPI and
 * compares one "ingredient:amount" pair per ingredient of the recipe.
 */
package com.dorrara.core.network;

import static com.dorrara.core.network.ApiServerSupport.await;
import static org.junit.Assert.assertEquals;

import com.dorrara.core.bean.recipe.Recipe;
import com.dorrara.core.mvp.presenter.RecipePresenter;
import com.dorrara.core.mvp.presenter.ShoppingListPresenter;
import com.dorrara.core.mvp.view.PositionView;
import com.dorrara.core.mvp.view.RecipeView;
import com.dorrara.core.network.api.rx.RxRecipeAPI;
import com.dorrara.core.network.api.rx.RxShoppingListAPI;
import com.dorrara.core.network.api.rx.ServiceFactory;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A recipe's ingredients go to the default shopping list, and the list screen's read shows them. */
@RunWith(RobolectricTestRunner.class)
public class ShoppingListTest {

    @Before
    public void setUp() throws Exception {
        ApiServerSupport.signIn();
    }

    @Test
    public void recipeIngredientsAreAddedToTheList() throws Exception {
        AtomicReference<Recipe> recipe = new AtomicReference<>();
        new RecipePresenter(ServiceFactory.createService(RxRecipeAPI.class), new RecipeView() {
            @Override public void showRecipe(Recipe r) { recipe.set(r); }
            @Override public void onRecipeLikeChanged(int position, boolean l) { }
            @Override public void onRecipeLikeError(int position, boolean l, Throwable e) { }
            @Override public void showRecipeError() { }
        }).loadRecipe(1, false);
        await(() -> recipe.get() != null);

        // Stays null until a PositionView callback runs. onPositionReset stores -1, so a failed
        // add ends the wait and fails the assertion below instead of timing out.
        AtomicReference<Integer> done = new AtomicReference<>();
        new ShoppingListPresenter(ServiceFactory.createService(RxShoppingListAPI.class), new PositionView() {
            @Override public void onPositionChanged(int position) { done.set(position); }
            @Override public void onPositionReset() { done.set(-1); }
        }).addToShoppingList(recipe.get());
        await(() -> done.get() != null);
        assertEquals(1, (int) done.get());

        // One item per ingredient with its amount: "1/4" goes as 0.25, an empty one ("to taste") as 0.
        List<String> listed = new ArrayList<>();
        // blockingFirst holds the test thread until the reply arrives, so no await is needed for
        // this read.
        JsonObject list = ServiceFactory.createService(ScreenReadAPI.class).shoppingList().blockingFirst();
        for (JsonElement e : list.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            // The default list is shared server state and may hold items from other recipes or
            // tests, so only recipe 1's items are compared.
            if (item.get("recipe_id").getAsInt() == 1) {
                // "deal" is read as a string, so the amount is compared exactly as the server
                // stores it, for example "104:0.25".
                listed.add(item.get("ingredient_id").getAsString() + ":" + item.get("deal").getAsString());
            }
        }
        // Order matters: the items must come back in the recipe's ingredient order.
        List<String> expected = Arrays.asList("101:200", "102:3", "103:2", "104:0.25", "105:2", "106:0");
        assertEquals(expected, listed);
    }
}

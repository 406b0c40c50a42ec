/*
 * Adds a recipe to a meal plan through MealPresenter and confirms it through the meals read on
 * ScreenReadAPI. The LoadView callbacks are read as the outcome: showLoading stores true and
 * hideLoading stores false, and await waits for either. The meals read must then hold one entry
 * matching every value that was sent, plus the recipe name as the server fills it in.
 */
package com.dorrara.core.network;

import static com.dorrara.core.network.ApiServerSupport.await;
import static org.junit.Assert.assertTrue;

import com.dorrara.core.mvp.presenter.MealPresenter;
import com.dorrara.core.mvp.view.LoadView;
import com.dorrara.core.network.api.rx.RxMealAPI;
import com.dorrara.core.network.api.rx.ServiceFactory;
import com.google.gson.JsonObject;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A recipe is put on a day of the meal plan, and the plan screen's read shows it. */
@RunWith(RobolectricTestRunner.class)
public class MealPlanTest {

    @Before
    public void setUp() throws Exception {
        ApiServerSupport.signIn();
    }

    @Test
    public void recipeAddedToThePlanIsInTheMeals() throws Exception {
        AtomicReference<Boolean> added = new AtomicReference<>();
        new MealPresenter(ServiceFactory.createService(RxMealAPI.class), new LoadView() {
            @Override public void showLoading() { added.set(true); }
            @Override public void hideLoading() { added.set(false); }
        }).addRecipeToPlan(5, 3, 7, "2024-06-03");
        await(() -> added.get() != null);
        assertTrue(added.get());

        boolean found = false;
        for (JsonObject meal : ServiceFactory.createService(ScreenReadAPI.class).meals().blockingFirst().results) {
            // A meal counts only if every field matches. Using |= keeps an earlier match while the
            // loop runs on.
            found |= meal.get("recipe_id").getAsInt() == 5 && meal.get("servings").getAsInt() == 3
                    && meal.get("plan_id").getAsInt() == 7 && "2024-06-03".equals(meal.get("date").getAsString())
                    && "Oven Roast Chicken".equals(meal.get("recipe_name").getAsString());
        }
        assertTrue(found);
    }
}

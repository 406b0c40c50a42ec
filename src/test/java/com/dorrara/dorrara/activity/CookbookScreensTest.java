/*
 * Walks one cookbook through its life against the API server. It is created on the edit screen
 * holding recipe 3, given recipe 2 from the add screen, opened to launch a recipe page, and
 * cleared of recipe 2 through its row's delete view. myCookbook() finds the cookbook by its unique
 * name in the user's list, and recipesIn() reads its recipe ids, so each step is checked on the
 * server. The steps must run in this order, since each one needs the state the one before it left.
 */
package com.dorrara.dorrara.activity;

import static com.dorrara.dorrara.Screens.click;
import static com.dorrara.dorrara.Screens.clickItem;
import static com.dorrara.dorrara.Screens.open;
import static com.dorrara.dorrara.Screens.text;
import static com.dorrara.dorrara.Screens.type;
import static com.dorrara.dorrara.Screens.waitForText;
import static com.dorrara.dorrara.Screens.waitUntilFinishing;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dorrara.core.network.ApiServerSupport;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.Screens;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Create a cookbook with a recipe, add another recipe to it, view it, open a recipe from it and take one out. */
@RunWith(RobolectricTestRunner.class)
public class CookbookScreensTest {

    /**
     * Scans one page of up to 100 cookbooks and returns null when none has the name, which
     * assertNotNull below catches.
     */
    private static JsonObject myCookbook(String name) {
        for (JsonElement c : Screens.server().get("/v3/user/cookbooks/?page_size=100").blockingFirst()
                .getAsJsonObject().getAsJsonArray("results")) {
            if (name.equals(c.getAsJsonObject().get("name").getAsString())) {
                return c.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * The detail reply nests the recipes under results, and ids come back in the server's order,
     * which the List.of comparisons below rely on.
     */
    private static List<Integer> recipesIn(int cookbookId) {
        List<Integer> ids = new ArrayList<>();
        for (JsonElement r : Screens.server().get("/v3/user/cookbooks/" + cookbookId + "/").blockingFirst()
                .getAsJsonObject().getAsJsonObject("results").getAsJsonArray("recipes")) {
            ids.add(r.getAsJsonObject().get("id").getAsInt());
        }
        return ids;
    }

    @Test
    public void aCookbookIsCreatedFilledViewedAndEmptied() throws Exception {
        Screens.signIn();
        // nanoTime keeps the name unique, so myCookbook cannot pick up a cookbook from an earlier
        // run.
        String name = "Salads " + System.nanoTime();

        CookbookEditActivity create = open(CookbookEditActivity.createIntent(RuntimeEnvironment.getApplication(), 1, 0, 3, null));
        assertEquals(create.getString(R.string.new_cookbook), text(create, R.id.topBarTitle));
        Screens.assertOnScreen(create, R.id.editName, R.id.rightButton);
        type(create, R.id.editName, name);
        click(create, R.id.rightButton);
        waitUntilFinishing(create);
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());
        JsonObject cookbook = myCookbook(name);
        assertNotNull(cookbook);
        int id = cookbook.get("id").getAsInt();
        // The new cookbook holds only recipe 3, the recipe passed to createIntent above.
        assertEquals(List.of(3), recipesIn(id));

        // "add to cookbook" from a recipe page lists the user's cookbooks
        CookBookAddActivity add = open(CookBookAddActivity.newIntent(RuntimeEnvironment.getApplication(), 2, null));
        waitForText(add, "Weeknight dinners");
        // The add screen lists the cookbooks by name, and picking the new one finishes it with
        // that cookbook's id in the result.
        clickItem(waitForText(add, name));
        waitUntilFinishing(add);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        assertEquals(id, shadowOf(add).getResultIntent().getIntExtra("id", 0));
        // After adding, the server lists recipe 2 before recipe 3.
        assertEquals(List.of(2, 3), recipesIn(id));

        CookbookActivity view = open(CookbookActivity.newIntent(RuntimeEnvironment.getApplication(), 1, 1, id, name));
        assertEquals(name, text(view, R.id.topBarTitle));
        // a recipe's row opens its page
        clickItem(waitForText(view, "Green Garden Salad"));
        Intent recipe = Screens.waitForStart(view);
        assertEquals(PreviewActivity.class.getName(), recipe.getComponent().getClassName());
        assertEquals(3, recipe.getIntExtra("id", 0));
        View pancakes = waitForText(view, "Fluffy Pancakes");
        // Climbs from the title's view to the first ancestor that holds a deleteView, which is the
        // row that owns it; if no ancestor has one, the climb fails at the top of the tree.
        while (pancakes.findViewById(R.id.deleteView) == null) {
            pancakes = (View) pancakes.getParent();
        }
        click(pancakes.findViewById(R.id.deleteView));
        // Waits on the server rather than the screen: removing recipe 2 leaves only recipe 3.
        ApiServerSupport.await(() -> recipesIn(id).equals(List.of(3)));
    }
}

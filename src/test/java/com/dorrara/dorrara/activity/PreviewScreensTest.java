/*
 * Opens the recipe preview screen for recipes from the test server and checks what it shows and
 * where its buttons lead. It covers the sections, suggestions, sharing, serving scaling, likes for
 * a member and for a guest, the cook button and a locked recipe. Each test signs in, or starts as
 * a guest, opens PreviewActivity through preview, and waits for text from the server before
 * acting. Saved state is read back with likedOnServer or a recipe GET, so a test checks what the
 * server kept and not only what was drawn.
 */
package com.dorrara.dorrara.activity;

import static com.dorrara.dorrara.Screens.click;
import static com.dorrara.dorrara.Screens.open;
import static com.dorrara.dorrara.Screens.text;
import static com.dorrara.dorrara.Screens.waitForStart;
import static com.dorrara.dorrara.Screens.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.view.View;

import com.dorrara.core.network.ApiServerSupport;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.Screens;
import com.dorrara.dorrara.recipe.RecipeStorage;
import com.dorrara.dorrara.recipe.preview.MightLikeFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The recipe page with its sections, serving size, like toggle and cook button. */
@RunWith(RobolectricTestRunner.class)
public class PreviewScreensTest {

    /**
     * Opens the preview for the given recipe id with the referrer extra set to home.
     */
    private static PreviewActivity preview(int id) {
        return open(Screens.intent(PreviewActivity.class).putExtra("id", id).putExtra("referrer", "home"));
    }

    /**
     * Reads is_liked from the server's copy of the recipe; the like tests poll it, because the
     * toggle reaches the server after the tap.
     */
    private static boolean likedOnServer(int id) {
        JsonObject recipe = Screens.server().get("/v3/recipes/" + id + "/").blockingFirst().getAsJsonObject();
        return recipe.get("is_liked").getAsBoolean();
    }

    @Test
    public void showsTheRecipeWithItsIngredientsStepsAndSuggestions() throws Exception {
        Screens.signIn();
        PreviewActivity preview = preview(1);
        waitForText(preview, "Tomato Basil Pasta");
        assertEquals("25 min", text(preview, R.id.tv_preview_minute));
        assertEquals("Ana Ribeiro", text(preview, R.id.tv_preview_author_name));
        waitForText(preview, "Quick pasta with fresh tomatoes");
        waitForText(preview, "ripe tomatoes, chopped");
        waitForText(preview, "Boil the spaghetti");
        // "you might like" comes from the suggestions call
        waitForText(preview, "Green Garden Salad");
        assertEquals(preview.getString(R.string.step_by_step_mode), text(preview, R.id.cookRecipe));

        // the sections stand one below another inside the page's scroll view
        ViewGroup page = preview.findViewById(R.id.previewScrollView);
        // bottom holds the previous section's bottom edge and starts at 0, so each section must
        // begin at or below where the one before it ended; the assertion message is the section's
        // resource name.
        int bottom = 0;
        for (int id : new int[]{R.id.overviewContainer, R.id.shoppingContainer, R.id.ingredientContainer,
                R.id.stepOverviewContainer, R.id.userCommentsContainer, R.id.userPhotosContainer, R.id.mightLikeContainer}) {
            View section = preview.findViewById(id);
            // The parent of each section's parent must be the scroll view, so every section sits
            // one container deep inside it.
            assertTrue(preview.getResources().getResourceEntryName(id), section.getTop() >= bottom && section.getParent().getParent() == page);
            bottom = section.getBottom();
        }
        // The last section ends below the scroll view's own height, so the page is taller than its
        // window and has to scroll.
        assertTrue(bottom > page.getHeight());
    }

    @Test
    public void loadMoreFillsTheSuggestionsOfARecipeStoredWithoutAny() throws Exception {
        Screens.signIn();
        PreviewActivity preview = preview(1);
        waitForText(preview, "Green Garden Salad");
        // With suggested cleared on the stored recipe 1, the new fragment starts with an empty
        // list, as the count check below shows.
        RecipeStorage.getInstance().getRecipe(1).suggested = null;
        Bundle args = new Bundle();
        args.putInt("recipeID", 1);
        // commitNow attaches the replacement at once, so its list view can be found straight
        // after.
        preview.getSupportFragmentManager().beginTransaction()
                .replace(R.id.mightLikeContainer, MightLikeFragment.newInstance(args)).commitNow();
        ListView suggestions = preview.findViewById(R.id.mlv_preview_recommends);
        assertEquals(0, suggestions.getAdapter().getCount());
        // Load more fetches the suggestions from the server; the count is polled because the reply
        // arrives later.
        click(preview, R.id.btn_preview_recommend_list_foot);
        ApiServerSupport.await(() -> suggestions.getAdapter().getCount() > 0);
    }

    @Test
    public void sharingARecipeCarriesItsLink() throws Exception {
        Screens.signIn();
        PreviewActivity preview = preview(1);
        waitForText(preview, "Tomato Basil Pasta");
        click(preview, R.id.share);
        // The share button starts an intent that wraps the real share intent in EXTRA_INTENT. The
        // text of the real intent holds the link label followed by the test server's address.
        Intent share = ((Intent) waitForStart(preview).getParcelableExtra(Intent.EXTRA_INTENT));
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains(preview.getString(R.string.link_to_recipe) + "http://127.0.0.1:8765/"));
        assertTrue(text, text.contains(preview.getString(R.string.sidechefstepbystepcooking)));
    }

    @Test
    public void moreServingsScaleTheIngredients() throws Exception {
        Screens.signIn();
        PreviewActivity preview = preview(1);
        // Recipe 1 opens at 2 servings and shows 7.05 oz. One tap on add makes 3 servings, and the
        // amount scales by 3/2: 7.05 × 1.5 = 10.575, shown as 10.58 oz.
        waitForText(preview, "7.05 oz");
        click(preview, R.id.iv_preview_add);
        assertEquals("3", text(preview, R.id.tv_preview_serves_number));
        waitForText(preview, "10.58 oz");
    }

    @Test
    public void likeTogglesTheRecipeOnTheServer() throws Exception {
        Screens.signIn();
        PreviewActivity preview = preview(3);
        waitForText(preview, "Green Garden Salad");
        // Recipe 3 starts unliked. The first tap likes it, and the second tap puts the server back
        // as it was.
        assertTrue(!likedOnServer(3));

        click(preview, R.id.like);
        ApiServerSupport.await(() -> likedOnServer(3));
        waitForText(preview, "1  like");

        click(preview, R.id.like);
        ApiServerSupport.await(() -> !likedOnServer(3));
    }

    @Test
    public void aGuestWhoTapsLikeIsSentToSignUp() throws Exception {
        // Starts without signing in, so the like below is a guest's.
        Screens.start();
        PreviewActivity preview = preview(3);
        waitForText(preview, "Green Garden Salad");
        click(preview, R.id.like);

        // A guest's tap on like brings up a dialog first. OK then starts LandingActivity for a
        // result with request code 10011, and the recipe stays unliked on the server.
        Screens.clickInDialog(preview.getString(R.string.ok));
        ShadowActivity.IntentForResult landing = shadowOf(preview).getNextStartedActivityForResult();
        assertEquals(LandingActivity.class.getName(), landing.intent.getComponent().getClassName());
        assertEquals(10011, landing.requestCode);
        assertTrue(!likedOnServer(3));
    }

    @Test
    public void cookOpensStepByStepWithTheServingsAndIngredientCount() throws Exception {
        Screens.signIn();
        PreviewActivity preview = preview(1);
        waitForText(preview, "Tomato Basil Pasta");
        click(preview, R.id.cookRecipe);
        Intent cook = waitForStart(preview);
        assertEquals(RecipeActivity.class.getName(), cook.getComponent().getClassName());
        assertEquals(1, cook.getIntExtra("recipeID", 0));
        // The cook intent carries recipe 1, the serving size as the string "2", and the int 6
        // under data.
        assertEquals("2", cook.getStringExtra("servingSize"));
        assertEquals(6, cook.getIntExtra("data", 0));
    }

    @Test
    public void aLockedRecipeShowsTheLockAndItsCookButtonOpensTheUnlock() throws Exception {
        Screens.signIn();
        PreviewActivity preview = preview(6);
        waitForText(preview, "Rich layered chocolate cake");
        // Recipe 6 is locked. The cook button shows the unlock label, the step overview is gone,
        // none of its ingredients are drawn, and the serving number view is not in the layout at
        // all.
        assertEquals(preview.getString(R.string.preview_unlock), text(preview, R.id.cookRecipe));
        assertEquals(View.GONE, preview.findViewById(R.id.stepOverviewContainer).getVisibility());
        assertNull(Screens.find(preview.getWindow().getDecorView(), "cocoa powder"));
        assertNull(preview.findViewById(R.id.tv_preview_serves_number));

        // Cook then starts IAPConfirmActivity for a result with request code 10010, and passes the
        // recipe as JSON in the recipe extra.
        click(preview, R.id.cookRecipe);
        ShadowActivity.IntentForResult unlock = shadowOf(preview).getNextStartedActivityForResult();
        assertEquals(IAPConfirmActivity.class.getName(), unlock.intent.getComponent().getClassName());
        assertEquals(10010, unlock.requestCode);
        assertTrue(unlock.intent.getStringExtra("recipe").contains("\"name\":\"Dark Chocolate Cake\""));
        // The server's own copy of recipe 6 lists no steps either.
        JsonObject recipe = Screens.server().get("/v3/recipes/6/").blockingFirst().getAsJsonObject();
        assertEquals(0, recipe.getAsJsonArray("steps").size());
    }
}

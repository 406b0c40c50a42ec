/*
 * Walks the search screens against the test server as a signed-in user: quick-search tiles,
 * ingredient suggestions while typing, and recipe, wiki and user results. Each test opens a
 * screen, waits for a label the server provides, taps it with clickItem, and checks the activity
 * and extras of the intent that starts. results builds the intent a results screen expects, so
 * those screens can be opened directly with a keyword.
 */
package com.dorrara.dorrara.activity;

import static com.dorrara.dorrara.Screens.clickItem;
import static com.dorrara.dorrara.Screens.open;
import static com.dorrara.dorrara.Screens.waitForStart;
import static com.dorrara.dorrara.Screens.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Rect;
import android.widget.TextView;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Quick search tiles, ingredient suggestions, recipe / wiki / user results. */
@RunWith(RobolectricTestRunner.class)
public class SearchScreensTest {

    @Before
    public void setUp() throws Exception {
        Screens.signIn();
    }

    /**
     * Puts the keyword in both search_keyword and title, with type 1; a tapped tile instead starts
     * a results screen with type 2, as the first test checks.
     */
    private static Intent results(Class<? extends android.app.Activity> type, String keyword) {
        return Screens.intent(type).putExtra("search_keyword", keyword).putExtra("title", keyword).putExtra("type", 1);
    }

    @Test
    public void searchShowsQuickSearchTilesThatOpenTheirResults() throws Exception {
        SearchActivity search = open(SearchActivity.class);
        waitForText(search, "DINNER");
        waitForText(search, "VEGETARIAN");
        TextView pasta = waitForText(search, "PASTA");
        // getGlobalVisibleRect returns false for a view laid out outside the window, so this
        // catches tiles placed off screen.
        assertTrue("the tiles lie on the screen", pasta.getGlobalVisibleRect(new Rect()));
        // The tile shows PASTA, but the intent it starts carries the keyword in lower case, pasta.
        clickItem(pasta);

        Intent results = waitForStart(search);
        assertEquals(SearchRecipeActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("pasta", results.getStringExtra("search_keyword"));
        assertEquals(2, results.getIntExtra("type", 0));
    }

    @Test
    public void typingSuggestsIngredientsAndASuggestionOpensItsRecipes() throws Exception {
        SearchDropDownActivity dropDown = open(SearchDropDownActivity.createIntent(org.robolectric.RuntimeEnvironment.getApplication(), 1));
        ((TextView) dropDown.findViewById(R.id.dropDownEdit)).setText("tom");
        clickItem(waitForText(dropDown, "tomato"));
        Intent results = waitForStart(dropDown);
        assertEquals(SearchRecipeActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("tomato", results.getStringExtra("search_keyword"));
    }

    @Test
    public void recipeResultsShowTheMatchingRecipesOnly() throws Exception {
        SearchRecipeActivity found = open(results(SearchRecipeActivity.class, "basil"));
        waitForText(found, "Tomato Basil Pasta");
        // Pancakes must not appear, so the results hold matching recipes only and not every
        // recipe.
        assertNull(Screens.find(found.getWindow().getDecorView(), "Pancakes"));

        clickItem(waitForText(found, "Tomato Basil Pasta"));
        Intent preview = waitForStart(found);
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The result opens the preview with the recipe's server id, 1 for Tomato Basil Pasta.
        assertEquals(1, preview.getIntExtra("id", 0));
    }

    @Test
    public void wikiResultsOpenTheWiki() throws Exception {
        SearchWikiActivity found = open(results(SearchWikiActivity.class, "garlic"));
        clickItem(waitForText(found, "Garlic"));
        Intent wiki = waitForStart(found);
        assertEquals(WikiActivity.class.getName(), wiki.getComponent().getClassName());
        // The Garlic entry opens WikiActivity with its server id, 2.
        assertEquals(2, wiki.getIntExtra("id", 0));
    }

    @Test
    public void userResultsOpenTheProfile() throws Exception {
        SearchUserActivity found = open(results(SearchUserActivity.class, "Mia"));
        clickItem(waitForText(found, "Mia Chen"));
        Intent profile = waitForStart(found);
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        // Mia Chen's result opens her profile as user 4.
        assertEquals(4, profile.getIntExtra("id", 0));
    }
}

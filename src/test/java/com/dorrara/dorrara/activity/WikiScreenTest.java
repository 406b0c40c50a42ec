/*
 * Opens wiki 1 as a signed-in user and waits for its title, sections, related wiki and recipe
 * texts. It then checks that the recipe card lies inside the page's scroll view, and taps the
 * card's image to open PreviewActivity for recipe 1.
 */
package com.dorrara.dorrara.activity;

import static com.dorrara.dorrara.Screens.click;
import static com.dorrara.dorrara.Screens.open;
import static com.dorrara.dorrara.Screens.waitForStart;
import static com.dorrara.dorrara.Screens.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.view.ViewParent;

import com.dorrara.dorrara.R;

import com.dorrara.dorrara.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An ingredient wiki page with its sections, related wikis and recipes. */
@RunWith(RobolectricTestRunner.class)
public class WikiScreenTest {

    @Test
    public void aWikiShowsItsSectionsAndItsRecipesOpen() throws Exception {
        Screens.signIn();
        // The wiki id and a "search" referrer come in as extras.
        WikiActivity wiki = open(Screens.intent(WikiActivity.class).putExtra("id", 1).putExtra("referrer", "search"));
        waitForText(wiki, "Tomato");
        waitForText(wiki, "Best from July to September");
        waitForText(wiki, "Keep at room temperature; the fridge dulls the flavour.");
        waitForText(wiki, "Rich in vitamin C and lycopene.");
        // a related wiki and the recipes using tomatoes
        waitForText(wiki, "Basil");
        View card = waitForText(wiki, "Tomato Basil Pasta");
        // Climbs from the recipe title to the first ancestor that holds an R.id.image view, taken
        // as the recipe card whose image is tapped below.
        while (card.findViewById(R.id.image) == null) {
            card = (View) card.getParent();
        }
        // the sections stand in the page's scroll view, so a user can scroll down to the recipes
        for (ViewParent parent = card.getParent(); parent != wiki.findViewById(R.id.scrollView); parent = parent.getParent()) {
            // The assertion is inside the loop, so running out of parents fails with this message
            // before parent.getParent() could be called on null.
            assertNotNull("the recipes lie outside the scroll view", parent);
        }
        click(card.findViewById(R.id.image));
        Intent preview = waitForStart(wiki);
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The preview intent carries the card's recipe id, 1.
        assertEquals(1, preview.getIntExtra("id", 0));
    }
}

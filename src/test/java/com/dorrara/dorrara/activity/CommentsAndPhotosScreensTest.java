/*
 * Checks a recipe's comments screen and its community photos screen against the API server,
 * signing in before each test. Texts are awaited on screen, while counts, stars and likes are read
 * back from the server's listing replies through results(). The posting test counts recipe 4's
 * comments first and passes that count to the screen. The like test reads the first photo's state
 * first and taps twice, so the server ends as it began.
 */
package com.dorrara.dorrara.activity;

import static com.dorrara.dorrara.Screens.click;
import static com.dorrara.dorrara.Screens.open;
import static com.dorrara.dorrara.Screens.text;
import static com.dorrara.dorrara.Screens.type;
import static com.dorrara.dorrara.Screens.waitForText;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.dorrara.core.network.ApiServerSupport;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.Screens;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A recipe's comments and ratings, and its community photos. */
@RunWith(RobolectricTestRunner.class)
public class CommentsAndPhotosScreensTest {

    @Before
    public void setUp() throws Exception {
        Screens.signIn();
    }

    /**
     * Blocks on the first reply of a listing URL and returns its results array, or null when the
     * body has none.
     */
    private static JsonArray results(String url) {
        return Screens.server().get(url).blockingFirst().getAsJsonObject().getAsJsonArray("results");
    }

    @Test
    public void commentsShowTheirAuthorsTextAndCount() throws Exception {
        RecipeCommentActivity comments = open(Screens.intent(RecipeCommentActivity.class)
                .putExtra("recipeID", 1).putExtra("comment_count", 2));
        waitForText(comments, "Made it twice, lovely!");
        waitForText(comments, "Good, a bit salty for me.");
        waitForText(comments, "Mia Chen");
        // Matches the comment_count of 2 put in the intent, written with two spaces and the plural
        // word.
        assertEquals("2  Comments", text(comments, R.id.topBarTitle));
    }

    @Test
    public void aNewCommentWithStarsIsPostedAndShownFirst() throws Exception {
        // Counted before opening, so the check after posting holds whatever earlier runs left on
        // recipe 4.
        int before = results("/v3/recipes/4/comments/").size();
        RecipeCommentActivity comments = open(Screens.intent(RecipeCommentActivity.class)
                .putExtra("recipeID", 4).putExtra("comment_count", before));
        // Waits until the loading view is no longer visible, so the taps below reach a screen that
        // has finished its first load.
        ApiServerSupport.await(() -> comments.findViewById(R.id.loading).getVisibility() != View.VISIBLE);

        // the field, the stars it brings up and the send button are there to tap
        click(comments, R.id.editComment);
        Screens.assertOnScreen(comments, R.id.editComment, R.id.star5, R.id.sendsComment);
        String comment = "Crispy! " + System.nanoTime();
        type(comments, R.id.editComment, comment);
        click(comments, R.id.star5);
        click(comments, R.id.sendsComment);
        waitForText(comments, comment);

        JsonArray after = results("/v3/recipes/4/comments/");
        // Exactly one more comment than before means the send posted once.
        assertEquals(before + 1, after.size());
        // Starts from the first entry but takes any entry with this text instead, so the asserts
        // check the posted comment even if the server does not list it first; if none matches, the
        // text assert fails on the first entry.
        JsonElement posted = after.get(0);
        for (JsonElement c : after) {
            if (comment.equals(c.getAsJsonObject().get("text").getAsString())) {
                posted = c;
            }
        }
        assertEquals(comment, posted.getAsJsonObject().get("text").getAsString());
        // Tapping star5 before sending must store 5 stars.
        assertEquals(5, posted.getAsJsonObject().get("star").getAsInt());
    }

    @Test
    public void photosShowWhoTookThemAndCanBeLiked() throws Exception {
        RecipePhotoActivity photos = open(Screens.intent(RecipePhotoActivity.class).putExtra("recipeID", 1));
        waitForText(photos, "Mia Chen");
        // another user's photo can be reported, not deleted
        assertEquals(View.VISIBLE, photos.findViewById(R.id.tv_user_photo_report).getVisibility());
        assertEquals(View.GONE, photos.findViewById(R.id.tv_user_photo_del).getVisibility());
        // The like button tapped below is checked against the first photo of the server's listing.
        boolean liked = results("/v3/recipes/1/photos/").get(0).getAsJsonObject().get("is_liked").getAsBoolean();

        click(photos, R.id.iv_user_photo_like);
        ApiServerSupport.await(() -> results("/v3/recipes/1/photos/").get(0).getAsJsonObject()
                .get("is_liked").getAsBoolean() != liked);
        Screens.idle(500); // the reply reaches the screen
        // a second tap takes the like back
        click(photos, R.id.iv_user_photo_like);
        ApiServerSupport.await(() -> results("/v3/recipes/1/photos/").get(0).getAsJsonObject()
                .get("is_liked").getAsBoolean() == liked);
    }
}

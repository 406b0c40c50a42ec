/*
 * Drives the article screens under Robolectric against the API server, signing in before each
 * test. Each test opens a screen from an intent, waits for texts from the server's data, taps
 * views by id, and then checks either the intent the screen started or the server's state read
 * back through Screens.server(). The like test reads the server's value first and taps twice, so
 * it ends where it began. The posted comment carries System.nanoTime() so it can be told apart
 * from comments left by earlier runs.
 */
package com.dorrara.dorrara.activity;

import static com.dorrara.dorrara.Screens.click;
import static com.dorrara.dorrara.Screens.clickItem;
import static com.dorrara.dorrara.Screens.open;
import static com.dorrara.dorrara.Screens.text;
import static com.dorrara.dorrara.Screens.type;
import static com.dorrara.dorrara.Screens.waitForStart;
import static com.dorrara.dorrara.Screens.waitForText;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.dorrara.core.network.ApiServerSupport;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.Screens;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The articles tab, an article with its sections and like, and its comments. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // room for the sections below the article's head
public class ArticleScreensTest {

    @Before
    public void setUp() throws Exception {
        Screens.signIn();
    }

    /**
     * Reads the article from the server and blocks on the first reply, so the like is checked on
     * the server rather than on screen; a reply without is_liked ends in a NullPointerException.
     */
    private static boolean likedOnServer(int id) {
        return Screens.server().get("/v3/articles/" + id + "/").blockingFirst().getAsJsonObject()
                .get("is_liked").getAsBoolean();
    }

    @Test
    public void theArticlesTabListsArticlesThatOpen() throws Exception {
        HomeArticleActivity articles = open(HomeArticleActivity.class);
        clickItem(waitForText(articles, "A Week With Your Smart Oven"));
        Intent article = waitForStart(articles);
        assertEquals(ArticleActivity.class.getName(), article.getComponent().getClassName());
        // The extra defaults to 0, so a missing id fails here instead of matching.
        assertEquals(2, article.getIntExtra("id", 0));
    }

    @Test
    public void anArticleShowsItsSectionsAndTogglesItsLike() throws Exception {
        ArticleActivity article = open(Screens.intent(ArticleActivity.class).putExtra("id", 1));
        waitForText(article, "Five Summer Salads");
        waitForText(article, "Chef Ana");
        waitForText(article, "Why salads");
        waitForText(article, "Light, quick and full of what the season brings.");
        // Read before the first tap, so the test works whichever way the server holds the like,
        // and the second tap brings it back to this value for later runs.
        boolean liked = likedOnServer(1);

        click(article, R.id.ivLike);
        ApiServerSupport.await(() -> likedOnServer(1) != liked);
        Screens.idle(500); // the reply reaches the screen
        click(article, R.id.ivLike);
        // The second tap must undo the first, so the check is against the value read at the start,
        // not the flipped one.
        ApiServerSupport.await(() -> likedOnServer(1) == liked);
    }

    @Test
    public void anArticlesRecipeAndRelatedArticleOpen() throws Exception {
        ArticleActivity article = open(Screens.intent(ArticleActivity.class).putExtra("id", 1));
        waitForText(article, "Green Garden Salad");
        click(article, R.id.iv_recipes_item_cover);
        Intent recipe = waitForStart(article);
        assertEquals(PreviewActivity.class.getName(), recipe.getComponent().getClassName());
        // Recipe 3 is the article's recipe in the server's data, and its card opens the recipe
        // page with that id under "id".
        assertEquals(3, recipe.getIntExtra("id", 0));

        clickItem(waitForText(article, "A Week With Your Smart Oven"));
        Intent related = waitForStart(article);
        assertEquals(ArticleActivity.class.getName(), related.getComponent().getClassName());
        // Article 2 is both the related entry and the one the articles tab opens, so the same
        // title appears in both tests.
        assertEquals(2, related.getIntExtra("id", 0));
        // the suggestions call replaces the related list that came with the article: one entry each
        ApiServerSupport.await(() -> Screens.texts(article.getWindow().getDecorView()).stream()
                .filter("A Week With Your Smart Oven"::equals).count() == 1);
    }

    @Test
    public void theCommentButtonOpensTheCommentsWithTheirCount() throws Exception {
        ArticleActivity article = open(Screens.intent(ArticleActivity.class).putExtra("id", 1));
        waitForText(article, "Five Summer Salads");
        click(article, R.id.ivComment);
        Intent intent = waitForStart(article);
        assertEquals(ArticleCommentActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("id", 0));
        // The article passes its own comment count on as an extra; article 1 holds one comment in
        // the server's data.
        assertEquals(1, intent.getIntExtra("comment_count", 0));

        ArticleCommentActivity comments = open(intent);
        waitForText(comments, "Great ideas, thanks!");
        waitForText(comments, "Mia Chen");
        // The title joins the count and the word with two spaces and uses the singular for 1,
        // unlike the recipe comments title "2  Comments".
        assertEquals("1  comment", text(comments, R.id.topBarTitle));
    }

    @Test
    public void aPostedCommentIsShownAndSaved() throws Exception {
        ArticleCommentActivity comments = open(Screens.intent(ArticleCommentActivity.class)
                .putExtra("id", 2).putExtra("comment_count", 0));
        // System.nanoTime() makes the text unique, so a comment from an earlier run against the
        // same server cannot satisfy the checks.
        String comment = "Trying Monday's roast " + System.nanoTime();
        type(comments, R.id.editComment, comment);
        click(comments, R.id.sendComment);
        waitForText(comments, comment);

        // page_size=100 brings the list back in one page, so the new comment is found wherever the
        // server places it, as long as article 2 has no more than 100 comments.
        JsonArray saved = Screens.server().get("/v3/articles/2/comments/?page_size=100").blockingFirst()
                .getAsJsonObject().getAsJsonArray("results");
        boolean found = false;
        for (JsonElement c : saved) {
            // |= keeps found true once any entry matches, so order and duplicates do not matter.
            found |= comment.equals(c.getAsJsonObject().get("text").getAsString());
        }
        assertEquals(true, found);
    }
}

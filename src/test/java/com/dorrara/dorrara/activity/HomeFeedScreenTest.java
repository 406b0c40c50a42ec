package com.dorrara.dorrara.activity;

import static com.dorrara.dorrara.Screens.click;
import static com.dorrara.dorrara.Screens.open;
import static com.dorrara.dorrara.Screens.waitForStart;
import static com.dorrara.dorrara.Screens.waitForText;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J14 (and J4 on the native home): the feed of articles, recipes and wikis, newest first. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedScreenTest {

    @Before
    public void setUp() throws Exception {
        Screens.signIn();
    }

    @Test
    public void theFeedShowsTheNewestArticleAndOpensIt() throws Exception {
        MainActivity home = open(MainActivity.class);
        View item = waitForText(home, "A Week With Your Smart Oven");
        waitForText(home, "MEAL PLAN");
        // the chronicle strip above the feed
        waitForText(home, "Tomato season");

        while (item.getId() != R.id.home_item_parent) {
            item = (View) item.getParent();
        }
        Screens.click(item);
        Intent article = waitForStart(home);
        assertEquals(ArticleActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(2, article.getIntExtra("id", 0));
    }

    @Test
    public void aRecipeLinkHandedOnBySplashOpensItsPreview() throws Exception {
        Intent intent = Screens.intent(MainActivity.class).putExtra("ACTIVITY_ACTION", 10000).putExtra("RECIPE_ID", 3);
        MainActivity home = open(intent);
        Intent preview = waitForStart(home, PreviewActivity.class);
        assertEquals(3, preview.getIntExtra("id", 0));
    }
}

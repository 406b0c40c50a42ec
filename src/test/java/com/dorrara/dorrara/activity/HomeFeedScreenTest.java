/*
 * Checks the home screen's feed, a recipe hand-off passed in the intent, and the survey, each
 * against the API server after signing in. The feed test climbs from a title to its row and taps
 * it. The survey test sets the server's global setting and runs the settings service to copy it
 * into shared preferences. It then scrolls the feed and inspects the latest dialog. The two survey
 * checks share one test and depend on their order: shown for "1", then not shown for "0".
 */
package com.dorrara.dorrara.activity;

import static com.dorrara.dorrara.Screens.click;
import static com.dorrara.dorrara.Screens.open;
import static com.dorrara.dorrara.Screens.waitForStart;
import static com.dorrara.dorrara.Screens.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.dorrara.core.network.ApiServerSupport;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.Screens;
import com.dorrara.dorrara.common.manager.task.UpdatePreferenceService;
import com.dorrara.dorrara.view.dialog.SurveyDialog;
import com.dorrara.stubserver.ServerState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The feed of articles, recipes and wikis, newest first; the survey. */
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
        // the chronicle strip above the feed, each entry with its article title
        waitForText(home, "Tomato season");
        waitForText(home, "All about tomatoes");

        // Climbs from the text view up to the row with id home_item_parent, whose tap opens the
        // article.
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
        // The intent carries the extras the splash screen hands on; for RECIPE_ID 3 the preview of
        // recipe 3 is expected.
        Intent intent = Screens.intent(MainActivity.class).putExtra("ACTIVITY_ACTION", 10000).putExtra("RECIPE_ID", 3);
        MainActivity home = open(intent);
        // This form of waitForStart waits for a started screen of the given class.
        Intent preview = waitForStart(home, PreviewActivity.class);
        assertEquals(3, preview.getIntExtra("id", 0));
    }

    /** The server's global settings, fetched as the app's start does. */
    private static void fetchGlobalSettings(String showSurvey) throws Exception {
        // The server's _show_survey setting is changed before the service fetches the settings.
        ServerState.setGlobalSetting("_show_survey", showSurvey);
        // Creates the service and handles one intent on this thread, as the app does at start.
        Robolectric.buildIntentService(UpdatePreferenceService.class).create().handleIntent();
        SharedPreferences survey = RuntimeEnvironment.getApplication().getSharedPreferences("survey_name_sp", 0);
        // Polls the preference until it reads true for "1" and false for any other value, since
        // the reply may land later.
        ApiServerSupport.await(() -> survey.getBoolean("show_survey_from_api", false) == "1".equals(showSurvey));
    }

    private static boolean surveyShownOnScroll() throws Exception {
        MainActivity home = open(MainActivity.class);
        waitForText(home, "A Week With Your Smart Oven");
        // Scrolling the feed by 300 px is what brings up the survey when the preference allows it.
        home.findViewById(R.id.recyclerView).scrollBy(0, 300);
        ShadowLooper.idleMainLooper();
        // The latest dialog may be an older or different one, so it counts only if it is a
        // SurveyDialog and still showing.
        Dialog shown = ShadowDialog.getLatestDialog();
        boolean survey = shown instanceof SurveyDialog && shown.isShowing();
        if (survey) {
            // Dismissed so the second check does not find this dialog still showing.
            shown.dismiss();
        }
        return survey;
    }

    @Test
    public void theSurveyShowsWhileTheGlobalSettingAsksForIt() throws Exception {
        fetchGlobalSettings("1");
        assertTrue(surveyShownOnScroll());
        fetchGlobalSettings("0");
        assertFalse(surveyShownOnScroll());
    }
}

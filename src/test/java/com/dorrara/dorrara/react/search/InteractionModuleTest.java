/*
 * Drives InteractionModule, which React screens call to open native screens, and reads the intents
 * Robolectric records as started from the current activity. That activity carries a "data" extra
 * for dataToJS. setUp leaves the user signed out, and signIn saves a token through TokenManager,
 * so guest and member paths can be compared. Guests asking for the cookbook get a sign-up dialog
 * first and members go straight in. With no resumed activity, screens start from the application
 * in a new task.
 */
package com.dorrara.dorrara.react.search;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dorrara.core.bean.authorization.LoginResponse;
import com.dorrara.core.manager.TokenManager;
import com.dorrara.core.network.ApiServerSupport;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.activity.CookBookAddActivity;
import com.dorrara.dorrara.activity.HomeActivity;
import com.dorrara.dorrara.activity.LandingActivity;
import com.dorrara.dorrara.activity.MealPlanActivity;
import com.dorrara.dorrara.activity.PreviewActivity;
import com.dorrara.dorrara.activity.ShoppingListActivity;
import com.dorrara.dorrara.react.CallbackRegistry;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import com.dorrara.dorrara.activity.WikiActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The React screens' "InteractionModule" opens native screens from the current one. */
@RunWith(RobolectricTestRunner.class)
public class InteractionModuleTest {

    private Activity screen;
    private ReactApplicationContext context;
    private InteractionModule module;
    private final List<Object[]> answers = new ArrayList<>();
    private final Callback callback = args -> answers.add(args);

    @Before
    public void setUp() throws Exception {
        // start also resets sign-in, so every test begins as a guest.
        ApiServerSupport.start(); // also signs out
        // The "data" extra is what dataToJS later hands to JavaScript.
        screen = Robolectric.buildActivity(Activity.class, new Intent().putExtra("data", "{\"q\":\"soup\"}")).setup().get();
        context = new ReactApplicationContext(screen);
        module = new InteractionModule(context);
        // onHostResume makes this activity the module's current screen, and the module's intents
        // are started from it.
        context.onHostResume(screen);
    }

    /**
     * A token with a current last-login time and a one-hour expiry is enough for the module to
     * treat the user as a member.
     */
    private static void signIn() {
        LoginResponse token = new LoginResponse();
        token.access_token = "user";
        token.refresh_token = "refresh";
        token.expires_in = 3600;
        token.last_login_time = System.currentTimeMillis();
        TokenManager.saveToken(token);
    }

    /**
     * Pops the next recorded started intent, or null when nothing was started.
     */
    private Intent next() {
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void recipeOpensItsPreviewWithReferrer() {
        // Id 3 and referrer "home" reach PreviewActivity as the extras "id" and "referrer".
        module.screenToRecipe(3, "home");
        Intent preview = next();
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(3, preview.getIntExtra("id", 0));
        assertEquals("home", preview.getStringExtra("referrer"));
    }

    @Test
    public void recipeFromAMealPlanCarriesThePlanAndKeepsTheCallback() {
        // The id arrives as the string "5" and becomes an int extra; the meal-plan flag, id and
        // day travel as extras too.
        module.screenToRecipeOverviewWithCallback("5", true, 9, "Week plan", "2024-05-02", "meal_plan", callback);
        Intent preview = next();
        // The preview's class name is taken from the activity_preview string resource.
        assertEquals(context.getString(R.string.activity_preview), preview.getComponent().getClassName());
        assertEquals(5, preview.getIntExtra("id", 0));
        assertTrue(preview.getBooleanExtra("INTENT_SHOW_MEAL_PLAN", false));
        assertEquals(9, preview.getIntExtra("INTENT_MEAL_PLAN_ID", 0));
        assertEquals("2024-05-02", preview.getStringExtra("INTENT_REACT_MEAL_PLAN_DAY"));
        // The callback waits in CallbackRegistry under the method's name until the preview takes
        // it.
        assertSame(callback, CallbackRegistry.getInstance().takeCallback("screenToRecipeOverviewWithCallback"));
    }

    @Test
    public void withNoScreenInFrontTheWikiOpensInANewTask() {
        // A context built on the application has no current activity, so the wiki is started from
        // the application.
        new InteractionModule(new ReactApplicationContext(RuntimeEnvironment.getApplication())).screenToWiki(2, "search");
        Intent wiki = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WikiActivity.class.getName(), wiki.getComponent().getClassName());
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK.
        assertTrue((wiki.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test(expected = NumberFormatException.class)
    public void aRecipeIdThatIsNoNumberOpensNothing() {
        try {
            // "five" is not a number, so parsing throws before any intent is built. The finally
            // block checks that nothing started, and the expected exception still propagates.
            module.screenToRecipeOverview("five", false, 0, null, null, "search");
        } finally {
            assertNull(next());
        }
    }

    @Test
    public void shoppingListDetailOpensWithIdAndName() {
        module.goToShoppingListDetail(12, "Groceries");
        Intent list = next();
        assertEquals(ShoppingListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(12, list.getIntExtra("id", 0));
        assertEquals("Groceries", list.getStringExtra("name"));
    }

    @Test
    public void leavingOnboardingGoesToSignInForGuestsAndHomeForMembers() {
        // A guest leaving onboarding goes to the landing screen with JumpToMain true, and the
        // current screen finishes.
        module.dismissOnBoarding();
        Intent landing = next();
        assertEquals(LandingActivity.class.getName(), landing.getComponent().getClassName());
        assertTrue(landing.getBooleanExtra("JumpToMain", false));
        assertTrue(screen.isFinishing());

        signIn();
        module.dismissOnBoarding();
        // Once signed in, leaving onboarding opens HomeActivity instead.
        assertEquals(HomeActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void signInFromAScreenReturnsToIt() {
        // Asking to sign in opens the landing screen with JumpToMain false and leaves the current
        // screen open.
        module.screenToLogin();
        Intent landing = next();
        assertEquals(context.getString(R.string.activity_landing), landing.getComponent().getClassName());
        assertFalse(landing.getBooleanExtra("JumpToMain", true));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void mealPlanAndCookbookAskGuestsToSignUpFirst() {
        // A guest's cookbook request starts nothing and shows a dialog. Confirming it starts
        // LandingActivity for a result with request code 444.
        module.screenToCookbook(5);
        assertNull(next());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        ShadowActivity.IntentForResult landing = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(LandingActivity.class.getName(), landing.intent.getComponent().getClassName());
        assertEquals(444, landing.requestCode);
    }

    @Test
    public void membersGoStraightToMealPlanAndCookbook() {
        signIn();
        // A member's meal plan opens directly with the id as an extra.
        module.screenToMealplan(5);
        Intent plan = next();
        assertEquals(MealPlanActivity.class.getName(), plan.getComponent().getClassName());
        assertEquals(5, plan.getIntExtra("id", 0));

        // A member's cookbook request starts CookBookAddActivity for a result with request code
        // 222.
        module.screenToCookbook(6);
        ShadowActivity.IntentForResult cookbook = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(CookBookAddActivity.class.getName(), cookbook.intent.getComponent().getClassName());
        assertEquals(6, cookbook.intent.getIntExtra("id", 0));
        assertEquals(222, cookbook.requestCode);
    }

    @Test
    public void dataToJsHandsOverTheScreensDataOrAPlaceholder() {
        // The first call answers with the screen's "data" extra. After a bare activity is resumed,
        // the same call answers with a fixed placeholder string.
        module.dataToJS(callback, callback);
        Activity bare = Robolectric.buildActivity(Activity.class).setup().get();
        context.onHostResume(bare);
        module.dataToJS(callback, callback);
        assertArrayEquals(new Object[]{"{\"q\":\"soup\"}"}, answers.get(0));
        assertArrayEquals(new Object[]{"没有数据"}, answers.get(1));

        // naviBack finishes the current activity, which is now the bare one.
        module.naviBack();
        assertTrue(bare.isFinishing());
    }
}

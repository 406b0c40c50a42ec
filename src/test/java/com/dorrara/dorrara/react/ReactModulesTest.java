/*
 * Calls the app's React native modules directly, as the JavaScript side does, and records what
 * they give back. Every Callback call adds its argument array to answers, and onMealPlanEvent
 * collects the AddMealPlanEvents posted on the default EventBus. setUp starts the test server,
 * builds a started Activity, wraps it in a ReactApplicationContext, seeds SkuDetailsCache with one
 * product and registers for events; tearDown unregisters. The tests cover prices, purchases,
 * appliance storage, the auto-cook popup, meal-plan messages and the ReviewIngredients result.
 */
package com.dorrara.dorrara.react;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.android.billingclient.api.SkuDetails;
import com.dorrara.core.event.AddMealPlanEvent;
import com.dorrara.core.network.ApiServerSupport;
import com.dorrara.dorrara.activity.ReviewIngredientsActivity;
import com.dorrara.dorrara.billing.ReceiptStorage;
import com.dorrara.dorrara.billing.SkuDetailsCache;
import com.dorrara.dorrara.react.appliance.ApplianceStorageModule;
import com.dorrara.dorrara.react.iap.IAPHelperModule;
import com.dorrara.dorrara.react.mealplan.TopMessageBoxJavaModule;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Native modules answering calls the way the React screens make them. */
@RunWith(RobolectricTestRunner.class)
public class ReactModulesTest {
    /**
     * The only product seeded into the SKU cache; any other id counts as unknown.
     */
    private static final String SKU = "bundle_baking_basics";

    private Activity activity;
    private ReactApplicationContext context;
    private final List<Object[]> answers = new ArrayList<>();
    /**
     * Each call adds its argument array, so answers.get(n) is the n-th answer in call order.
     */
    private final Callback callback = args -> answers.add(args);
    private final List<AddMealPlanEvent> events = new ArrayList<>();

    @Subscribe
    public void onMealPlanEvent(AddMealPlanEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() throws Exception {
        ApiServerSupport.start(); // the modules' network side (logs, caches) joins the test server
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        context = new ReactApplicationContext(activity);
        // The cache is seeded before any module asks. price_amount_micros 1990000 means 1,990,000
        // / 1,000,000 = 1.99, which matches the "$1.99" price string.
        SkuDetailsCache.getInstance().saveSkuDetails(Collections.singletonList(new SkuDetails(
                "{\"productId\":\"" + SKU + "\",\"type\":\"inapp\",\"price\":\"$1.99\","
                        + "\"price_amount_micros\":1990000,\"price_currency_code\":\"USD\"}")));
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // The default EventBus is shared across tests, so unregistering keeps this instance from
        // collecting events in later tests.
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void localPriceIsTheStorePriceOrZeroForAnUnknownProduct() {
        IAPHelperModule iap = new IAPHelperModule(context);
        // Both answers arrive during the calls: the known product gives its price string and the
        // unknown one gives "0".
        iap.getLocalePrice(SKU, callback);
        iap.getLocalePrice("bundle_unknown", callback);
        assertArrayEquals(new Object[]{"$1.99"}, answers.get(0));
        assertArrayEquals(new Object[]{"0"}, answers.get(1));
    }

    @Test
    public void anUnpaidPurchaseStoresNoReceiptAndNeverReportsSuccess() {
        IAPHelperModule iap = new IAPHelperModule(context);
        // onHostResume makes the activity the context's current one, so buyBundle has a screen to
        // start from.
        context.onHostResume(activity);
        iap.buyBundle(1, SKU, callback);
        iap.buyBundle(2, "bundle_unknown", callback);
        // Runs the main-thread work the purchases queued, so any answers arrive before they are
        // checked.
        ShadowLooper.idleMainLooper();
        assertTrue(ReceiptStorage.getInstance().getOrderIds().isEmpty());
        for (Object[] answer : answers) {
            assertEquals(false, answer[0]);
        }
    }

    @Test
    public void withoutAScreenAPurchaseCannotStartAndAnswersFalse() {
        // Without onHostResume the context has no current activity, so buyBundle answers false
        // straight away.
        new IAPHelperModule(context).buyBundle(1, SKU, callback);
        assertArrayEquals(new Object[]{false}, answers.get(0));
    }

    @Test
    public void connectedAppliancesAreSavedReadAndCleared() {
        ApplianceStorageModule appliances = new ApplianceStorageModule(context);
        // The JSON string is stored as given and read back unchanged.
        appliances.saveConnectedAppliances("[{\"id\":1,\"alias\":\"Kitchen oven\"}]");
        appliances.getConnectedAppliances(callback);
        // clearConnectedAppliances takes a string argument. After clearing, the answer's single
        // argument is null.
        appliances.clearConnectedAppliances("ignored");
        appliances.getConnectedAppliances(callback);
        assertArrayEquals(new Object[]{"[{\"id\":1,\"alias\":\"Kitchen oven\"}]"}, answers.get(0));
        assertNull(answers.get(1)[0]);
    }

    @Test
    public void autoCookPopupOnlyWhenNotificationsAreOffAndThePinIsComplete() {
        ApplianceStorageModule appliances = new ApplianceStorageModule(context);
        context.onHostResume(activity);
        // Robolectric starts with notifications enabled, so this first call answers false.
        appliances.isShowAutoCookPopUp("1234567890", callback);
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(notifications).setNotificationsEnabled(false);
        // With notifications off, the ten-character pin "1234567890" gives true and the
        // nine-character "123456789" gives false.
        appliances.isShowAutoCookPopUp("1234567890", callback);
        appliances.isShowAutoCookPopUp("123456789", callback);
        assertArrayEquals(new Object[]{false}, answers.get(0));
        assertArrayEquals(new Object[]{true}, answers.get(1));
        assertArrayEquals(new Object[]{false}, answers.get(2));

        // Confirming starts the app's system details page, addressed as "package:" followed by the
        // package name.
        appliances.userConfirmTheAutoCook();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
    }

    @Test
    public void topMessageBoxTurnsMealCallsIntoMealPlanEvents() {
        TopMessageBoxJavaModule box = new TopMessageBoxJavaModule(context);
        // A type other than "meal" posts nothing, while "meal" posts an event with page type 2 and
        // the plan's name and date.
        box.show("7", "Week plan", "lunch", "2024-05-02");
        assertTrue(events.isEmpty());
        box.show("7", "Week plan", "meal", "2024-05-02");
        // showAddToMealResult posts page type 3 and keeps the callback in CallbackRegistry under
        // its method name.
        box.showAddToMealResult("Week plan", "2024-05-03", callback);

        assertEquals(2, events.size());
        assertEquals(2, events.get(0).getShowPageType());
        assertEquals("Week plan", events.get(0).getPlanName());
        assertEquals("2024-05-02", events.get(0).getPlanDate());
        assertEquals(3, events.get(1).getShowPageType());
        assertEquals("2024-05-03", events.get(1).getPlanDate());
        assertSame(callback, CallbackRegistry.getInstance().takeCallback("showAddToMealResult"));
        // takeCallback removes the entry, so taking it a second time gives null.
        assertNull(CallbackRegistry.getInstance().takeCallback("showAddToMealResult"));
    }

    @Test
    public void reviewIngredientsHandsTheChosenShoppingListBack() {
        // The activity is only constructed, without lifecycle calls, which is enough for the
        // module to set its result and finish it.
        ReviewIngredientsActivity screen = Robolectric.buildActivity(ReviewIngredientsActivity.class).get();
        // ReviewIngredientsModule is an inner class, so it is created against an activity
        // instance.
        screen.new ReviewIngredientsModule(context).backToClient("{\"id\":12,\"name\":\"Groceries\"}");
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The JSON's id becomes the "id" extra and its name becomes the "data" extra.
        assertEquals(12, shadowOf(screen).getResultIntent().getIntExtra("id", 0));
        assertEquals("Groceries", shadowOf(screen).getResultIntent().getStringExtra("data"));

        ReviewIngredientsActivity cancelled = Robolectric.buildActivity(ReviewIngredientsActivity.class).get();
        // An empty string finishes the screen with RESULT_CANCELED.
        cancelled.new ReviewIngredientsModule(context).backToClient("");
        assertTrue(cancelled.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());
    }
}

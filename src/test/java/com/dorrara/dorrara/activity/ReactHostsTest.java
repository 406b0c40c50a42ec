/*
 * Starts each React Native screen under Robolectric and reads the native modules its React host
 * would register. modules reaches the host's private reactInstanceManager and that manager's
 * package list by reflection. It builds each package's modules in a fresh ReactApplicationContext
 * and keys them by getName. Home also restarts itself after the test's sign-in, and React search
 * finishes at once until the filter list is cached in preferences.
 */
package com.dorrara.dorrara.activity;

import static com.dorrara.dorrara.Screens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.dorrara.core.network.ApiServerSupport;
import com.dorrara.dorrara.Screens;
import com.dorrara.dorrara.common.manager.PreferencesManager;
import com.dorrara.dorrara.common.manager.task.UpdateFilterService;
import com.dorrara.dorrara.react.home.HomeModule;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.soloader.SoLoader;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The React Native hosts. Without the JS bundle (and React's native code) only
 * their start is checked: each registers the native modules, by the names its JS screens call.
 */
@RunWith(RobolectricTestRunner.class)
public class ReactHostsTest {

    @Before
    public void setUp() throws Exception {
        SoLoader.setInTestMode(); // React's native libraries can't load here
        Screens.signIn();
    }

    /** The native modules of the screen's React host, by name. */
    private static Map<String, NativeModule> modules(Activity host) throws Exception {
        // getDeclaredField looks only at the activity's own class, so the field must be declared
        // there, not inherited.
        Field field = host.getClass().getDeclaredField("reactInstanceManager");
        field.setAccessible(true);
        // mPackages is the manager's private package list; reading it needs no running React
        // instance.
        Field packages = ReactInstanceManager.class.getDeclaredField("mPackages");
        packages.setAccessible(true);
        Map<String, NativeModule> byName = new HashMap<>();
        for (Object p : (List<?>) packages.get(field.get(host))) {
            // Each package builds its modules anew for a new context around the host. A later
            // module with the same name replaces an earlier one in the map.
            for (NativeModule m : ((ReactPackage) p).createNativeModules(new ReactApplicationContext(host))) {
                byName.put(m.getName(), m);
            }
        }
        return byName;
    }

    @Test
    public void homeRegistersItsModulesAndRestartsAfterASignIn() throws Exception {
        HomeActivity home = open(HomeActivity.class);
        Map<String, NativeModule> modules = modules(home);
        assertTrue(modules.get("InteractionModule") instanceof HomeModule);
        assertTrue(modules.keySet().containsAll(List.of("SCReactScreen", "RNAnalyticsModule", "ClientModule", "RNDeviceInfo")));
        // a sign-in newer than the screen restarts it, so its JS gets the new token
        assertTrue(home.isFinishing());
        // The restart is a fresh HomeActivity started by the finishing one.
        assertEquals(HomeActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void reactSearchNeedsTheCachedFiltersAndRegistersItsModules() throws Exception {
        // With no filters cached yet, the React search screen finishes as soon as it opens.
        SearchReactActivity withoutFilters = open(SearchReactActivity.class);
        assertTrue(withoutFilters.isFinishing());

        // Runs the filter service's work directly, then waits until the filter preference is
        // non-empty before opening the screen again, this time to stay open.
        Robolectric.buildIntentService(UpdateFilterService.class).create().handleIntent();
        ApiServerSupport.await(() -> !PreferencesManager.getSettingPreferences(withoutFilters).getString("filter", "").isEmpty());
        SearchReactActivity search = open(SearchReactActivity.class);
        assertFalse(search.isFinishing());
        assertTrue(modules(search).keySet().containsAll(List.of("InteractionModule", "RNAnalyticsModule", "ClientModule")));
    }

    @Test
    public void mealPlanRegistersItsModules() throws Exception {
        // Meal plan is opened with id 1 and registers modules of its own, such as
        // ShoppingListModule, besides InteractionModule.
        MealPlanActivity plan = open(Screens.intent(MealPlanActivity.class).putExtra("id", 1));
        assertTrue(modules(plan).keySet().containsAll(List.of("InteractionModule", "TopMessageBox", "SCChooseRecipeScreen", "ShoppingListModule")));
    }

    @Test
    public void onboardingRegistersItsModules() throws Exception {
        OnBoardingActivity onboarding = open(Screens.intent(OnBoardingActivity.class).putExtra("referrer", "profile"));
        assertTrue(modules(onboarding).keySet().containsAll(List.of("InteractionModule", "RNAnalyticsModule", "ClientModule")));
    }
}

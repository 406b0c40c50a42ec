/*
 * Follows the home filters from the server to the React home. UpdateFilterService stores the
 * fetched filters as text in the settings preferences under the key filter, and HomeFilterParser
 * turns such text into HomeFilter groups. BundleBuilder reads that preference and builds one
 * Bundle per group, with its terms under sub_list. The tests check the tree shape, the key strings
 * that selected terms produce, and that unreadable or absent text gives no groups.
 */
package com.dorrara.dorrara.utils;

import static com.dorrara.core.network.ApiServerSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.dorrara.core.network.ApiServerSupport;
import com.dorrara.dorrara.common.manager.PreferencesManager;
import com.dorrara.dorrara.common.manager.task.UpdateFilterService;
import com.dorrara.dorrara.data.homedata.HomeFilter;
import com.dorrara.dorrara.react.BundleBuilder;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home filters are fetched, stored as text, parsed and handed to the React home. */
@RunWith(RobolectricTestRunner.class)
public class HomeFilterParserTest {

    private SharedPreferences settings;

    @Before
    public void setUp() {
        settings = PreferencesManager.getSettingPreferences(RuntimeEnvironment.getApplication());
    }

    @Test
    public void fetchedFiltersReachTheReactHomeAsAGroupTree() throws Exception {
        ApiServerSupport.start();
        // The intent is handled on the test thread, but the stored text only appears later, so
        // await polls the preference until it is non-empty.
        Robolectric.buildIntentService(UpdateFilterService.class).create().handleIntent();
        await(() -> !settings.getString("filter", "").isEmpty());

        ArrayList<Bundle> groups = new BundleBuilder().buildFilterBundles();
        // The server's filters give three groups. The first is Meal, of type Course, with four
        // terms, and the third of those terms searches for Dinner.
        assertEquals(3, groups.size());
        Bundle meal = groups.get(0);
        assertEquals("Meal", meal.getString("title"));
        assertEquals("Course", meal.getString("type"));
        ArrayList<Bundle> terms = meal.getParcelableArrayList("sub_list");
        assertEquals(4, terms.size());
        assertEquals("Dinner", terms.get(2).getString("search_term"));
    }

    @Test
    public void theParsedTreeNamesTheSelectedTerms() {
        List<HomeFilter> filters = new HomeFilterParser().parseHomeFilters("[{\"title\":\"Diet\",\"type\":\"Diet\",\"sub_list\":["
                + "{\"title\":\"Vegan\",\"type\":\"Diet\",\"search_term\":\"Vegan\",\"operation\":\"+\"},"
                + "{\"title\":\"Vegetarian\",\"type\":\"Diet\",\"search_term\":\"Vegetarian\",\"operation\":\"+\"}]}]");
        HomeFilter diet = filters.get(0);
        assertTrue(diet.hasSubList());
        // The key string is an ampersand, the type, a colon, then the operation and the search
        // term: Diet with +Vegan gives &Diet:+Vegan.
        assertEquals("&Diet:+Vegan", diet.getSubList().get(0).getHomeFilterSubKeyString());
        // A comma-separated selection of operation-prefixed terms maps back to the matching
        // titles, joined by a comma and a space.
        assertEquals("Vegan, Vegetarian", diet.getShowTitleList("+Vegan,+Vegetarian"));
    }

    @Test
    public void brokenOrMissingStoredFiltersGiveNoGroups() {
        // Truncated JSON parses to an empty list, but empty text gives null. A malformed
        // preference and a removed one both make BundleBuilder return no groups. commit writes
        // synchronously, so the next read already sees the change.
        assertEquals(0, new HomeFilterParser().parseHomeFilters("[{\"title\":").size());
        assertNull(new HomeFilterParser().parseHomeFilters(""));
        settings.edit().putString("filter", "{oops").commit();
        assertEquals(0, new BundleBuilder().buildFilterBundles().size());
        settings.edit().remove("filter").commit();
        assertEquals(0, new BundleBuilder().buildFilterBundles().size());
    }
}

/*
 * Checks the app-wide static helpers against fixed inputs. These cover JSON getters that return 0,
 * empty text or empty containers instead of throwing, URL trimming, count and template formatting,
 * analytics Bundles, and the shopping texts built from one parsed recipe. setUp parses the recipe
 * JSON fresh for each test and resets the measurement system to non-metric. That reset matters
 * because MeasureTracker is a shared singleton and the bundle test switches it to metric.
 */
package com.dorrara.dorrara.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.dorrara.core.bean.recipe.Recipe;
import com.dorrara.dorrara.common.MeasureTracker;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's shared helpers: JSON reading, URL pieces, counts, templates, recipe shopping texts. */
@RunWith(RobolectricTestRunner.class)
public class CommonUtilsTest {

    /**
     * The two ingredients cover both paths. Spaghetti has an amount of 200 g for the 2 base
     * servings and one product. Salt has an empty amount, a plain-text unit, a null cup conversion
     * and no products.
     */
    private static final String RECIPE = "{\"id\":1,\"name\":\"Tomato Basil Pasta\",\"servings\":2,"
            + "\"share_url\":\"https://dorrara.example/r/1\",\"ingredients\":["
            + "{\"ingredient_id\":\"101\",\"ingredient_name\":\"spaghetti\",\"display_name\":\"spaghetti\",\"deal\":\"200\",\"unit\":\"g\","
            + "\"products\":[{\"product_id\":\"p1\",\"name\":\"Spaghetti 500 g\",\"grocer\":\"shop\",\"price\":1.5,\"order\":1}]},"
            + "{\"ingredient_id\":\"106\",\"ingredient_name\":\"salt\",\"display_name\":\"salt\",\"deal\":\"\",\"unit\":\"to taste\","
            + "\"cup_conversion\":null}]}";

    private Recipe recipe;

    @Before
    public void setUp() {
        MeasureTracker.INSTANCE.setIsMetric(false);
        recipe = new Gson().fromJson(RECIPE, Recipe.class);
    }

    @Test
    public void jsonReadersFallBackOnMissingNullAndWrongTypes() throws Exception {
        JSONObject json = new JSONObject("{\"n\":7,\"s\":\"text\",\"nul\":null,\"a\":[1,2],\"o\":{\"k\":1},\"bad\":\"x\"}");
        // The int getter gives 0 for a non-numeric string, for a JSON null and for a null object.
        // The string getter renders the number 7 as "7" and a missing key as empty text.
        assertEquals(7, CommonUtils.getJsonInt(json, "n"));
        assertEquals(0, CommonUtils.getJsonInt(json, "bad"));
        assertEquals(0, CommonUtils.getJsonInt(json, "nul"));
        assertEquals(0, CommonUtils.getJsonInt(null, "n"));
        assertEquals("text", CommonUtils.getJsonString(json, "s"));
        assertEquals("7", CommonUtils.getJsonString(json, "n"));
        assertEquals("", CommonUtils.getJsonString(json, "missing"));
        // A JSON null counts as absent, so the supplied default comes back. Asking for an array
        // where an object is stored, or the reverse, yields an empty container rather than an
        // exception.
        assertEquals("dflt", CommonUtils.getJsonStringOrDefault(json, "nul", "dflt"));
        assertEquals(2, CommonUtils.getJsonArray(json, "a").length());
        assertEquals(0, CommonUtils.getJsonArray(json, "o").length());
        assertEquals(1, CommonUtils.getJsonObject(json, "o").optInt("k"));
        assertEquals(0, CommonUtils.getJsonObject(json, "a").length());
    }

    @Test
    public void facebookPictureUrlIsReadFromGraphJsonAndEmptyOnBadJson() {
        // The picture URL is read from data.url of the Graph response; malformed JSON and an empty
        // string both give empty text.
        assertEquals("https://fb.example/p.jpg",
                CommonUtils.getFacebookPictureUrl("{\"data\":{\"url\":\"https://fb.example/p.jpg\"}}"));
        assertEquals("", CommonUtils.getFacebookPictureUrl("{not json"));
        assertEquals("", CommonUtils.getFacebookPictureUrl(""));
    }

    @Test
    public void urlPiecesForDisplay() {
        // The scheme and a trailing slash are dropped, and the literal text null becomes empty. A
        // path with no slash has no last segment, and a URL without a v query parameter gives no
        // YouTube id.
        assertEquals("www.example.com/recipes", CommonUtils.removeUrlProtocol("https://www.example.com/recipes/"));
        assertEquals("example.com", CommonUtils.removeUrlProtocol("http://example.com"));
        assertEquals("", CommonUtils.removeUrlProtocol("null"));
        assertEquals("clip.mp4", CommonUtils.lastPathSegment("https://cdn.example/v/clip.mp4"));
        assertEquals("", CommonUtils.lastPathSegment("clip.mp4"));
        assertEquals("abc123", CommonUtils.extractYoutubeId("https://www.youtube.com/watch?v=abc123"));
        assertEquals("", CommonUtils.extractYoutubeId("https://vimeo.com/1"));
    }

    @Test
    public void filterTermsLoseTheirKeyAndQuotes() {
        // A filter term is reduced to what follows the colon, with surrounding quotes removed;
        // null gives empty text.
        assertEquals("Tom", CommonUtils.parseJsonValue("name:\"Tom\""));
        assertEquals("Dinner", CommonUtils.parseJsonValue("Course:Dinner"));
        assertEquals("", CommonUtils.parseJsonValue(null));
    }

    @Test
    public void countsUseTheSingularForZeroAndOne() {
        // Zero and one both take the singular word, and the expected texts keep two spaces between
        // the number and the word.
        assertEquals("0  recipe", CommonUtils.formatRecipeCount(0));
        assertEquals("1  recipe", CommonUtils.formatRecipeCount(1));
        assertEquals("3  recipes", CommonUtils.formatRecipeCount(3));
    }

    @Test
    public void templatesFilledSafely() {
        assertEquals("from DorraRa", CommonUtils.formatSafe("from %s", "DorraRa"));
        // A template with too few arguments, or a null argument, yields empty text rather than an
        // exception or the word null.
        assertEquals("", CommonUtils.formatSafe("%s and %s", "one")); // too few arguments
        assertEquals("", CommonUtils.formatSafe("from %s", null));
    }

    @Test
    public void theAppsOwnBuildAddsNoPartnerParam() {
        // The page map is copied into a HashMap before the partner step. In this build no partner
        // key is added, and page and page_size pass through as the integers 2 and 20.
        Map<String, Object> params = CommonUtils.addPartnerParam(new HashMap<>(CommonUtils.buildPageParams(2, 20)));
        assertNull(params.get("partner"));
        assertEquals(2, params.get("page"));
        assertEquals(20, params.get("page_size"));
    }

    @Test
    public void analyticsJsonBecomesABundleWithTruncatedNumbersAndNestedJson() {
        // Numbers become ints by truncation, so 2.7 is stored as 2. Booleans stay booleans, and
        // the array is kept as its JSON text.
        Bundle bundle = CommonUtils.jsonToBundle("{\"name\":\"Pasta\",\"count\":2.7,\"premium\":true,\"tags\":[\"a\"]}");
        assertEquals("Pasta", bundle.getString("name"));
        assertEquals(2, bundle.getInt("count"));
        assertTrue(bundle.getBoolean("premium"));
        assertEquals("[\"a\"]", bundle.getString("tags"));
    }

    @Test
    public void versionDisplayNameShowsTheInstalledVersion() {
        // The expected version is the one the test environment reports for the app package; the
        // display form puts Version in front of it.
        assertEquals("1.0.0", CommonUtils.getAppVersionName());
        assertEquals("Version 1.0.0", CommonUtils.getVersionDisplayName());
    }

    @Test
    public void shoppingEmailListsEachIngredientForTheChosenServingsAndUnits() {
        // With 4 servings in place of 2, the spaghetti doubles from 200 g to 400 g. The non-metric
        // setting shows that as 400 / 28.35 ≈ 14.11 oz. Salt has no amount, so only its unit comes
        // before its name. The share URL and the store link close the mail, followed by a blank
        // line.
        recipe.setCustomServingSize("4");
        String mail = CommonUtils.buildShoppingEmailContent(recipe).toString();
        assertEquals("Here is my shopping list for Tomato Basil Pasta from DorraRa:\n"
                + " - 14.11 oz spaghetti\n"
                + " - to taste salt\n"
                + "\nSee the full recipe: https://dorrara.example/r/1\n"
                + "Cook it step by step with the app: https://play.google.com/store/apps/details?id=com.dorrara.dorrara\n\n",
                mail);
    }

    @Test
    public void ingredientBundlesForTheShoppingListScreen() {
        // Metric this time, so the doubled spaghetti stays 400 g. Each item Bundle nests the
        // ingredient's name and id, and carries its products as Bundles in a parcelable list.
        MeasureTracker.INSTANCE.setIsMetric(true);
        recipe.setCustomServingSize("4");
        ArrayList<Bundle> items = CommonUtils.buildIngredientBundles(recipe);
        assertEquals(2, items.size());
        Bundle pasta = items.get(0);
        assertEquals("spaghetti", pasta.getBundle("ingredient").getString("name"));
        assertEquals("101", pasta.getBundle("ingredient").getString("id"));
        assertEquals("400 g", pasta.getString("display"));
        assertEquals("Spaghetti 500 g", ((Bundle) pasta.getParcelableArrayList("products").get(0)).getString("name"));
        Bundle salt = items.get(1);
        // Salt's empty amount is stored as 0 and its null cup conversion as empty text. With no
        // products, the products key is left out entirely.
        assertEquals("0", salt.getString("deal"));
        assertEquals("", salt.getString("cupConversion"));
        assertFalse(salt.containsKey("products"));
    }
}

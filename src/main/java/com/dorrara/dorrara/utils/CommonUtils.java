/*
 * Static helpers used across the app: null-tolerant reads from org.json objects, the app's version
 * label, turning a recipe's ingredients into Bundles and into shopping-email text, count and
 * resource string formatting, URL trimming, the partner request parameter, and a styled price
 * string. The methods share no state of their own; they read settings through AppContext,
 * ResourceUtils, MeasureTracker and StageFlagStore on each call. Several of them build on
 * isEmptyString, which also treats the literal text "null" as empty, and on formatSafe, which
 * turns any empty input or formatting failure into "".
 */
package com.dorrara.dorrara.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorrara.core.bean.recipe.Ingredients;
import com.dorrara.core.bean.recipe.Recipe;
import com.dorrara.core.bean.units.ConvertParam;
import com.dorrara.core.bean.units.ConvertResult;
import com.dorrara.core.bean.units.Unit;
import com.dorrara.core.bean.units.UsConvertUtil;
import com.dorrara.core.bean.user.UserFacebookPicture;
import com.dorrara.core.util.StageFlagStore;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.app.AppContext;
import com.dorrara.dorrara.common.MeasureTracker;
import com.orhanobut.logger.Logger;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommonUtils {

  /** True for null and "" only (unlike isEmptyString, the text "null" counts as text). */
  public static boolean isEmpty(String str) {
    return str == null || str.length() == 0;
  }

  /**
   * Counts null, "" and the four-letter text "null" as empty, so a value that came through as the
   * word null is handled like a missing one.
   */
  public static boolean isEmptyString(String str) {
    return str == null || str.length() <= 0 || "null".equals(str);
  }

  /**
   * Returns 0 for a null parent, an absent key, a JSON null, or a value getInt rejects (its
   * exception is printed), so callers cannot tell these cases apart from a stored 0.
   */
  public static int getJsonInt(JSONObject parent, String key) {
    if (parent == null) {
      return 0;
    }

    if (!parent.has(key)) {
      return 0;
    }

    int value = 0;
    try {
      if (!parent.isNull(key)) {
        value = parent.getInt(key);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }

    return value;
  }

  /**
   * Never returns null: a null parent, an absent key, a JSON null or a non-array value all leave
   * the fresh empty array, because a throwing getJSONArray never reaches the assignment.
   */
  public static JSONArray getJsonArray(JSONObject parent, String key) {
    JSONArray array = new JSONArray();
    if (parent == null) {
      return array;
    }

    try {
      if (parent.has(key) && !parent.isNull(key)) {
        array = parent.getJSONArray(key);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }

    return array;
  }

  /**
   * Same contract as getJsonArray, but for nested objects: the caller gets an empty JSONObject
   * rather than null.
   */
  public static JSONObject getJsonObject(JSONObject parent, String key) {
    JSONObject obj = new JSONObject();
    if (parent == null) {
      return obj;
    }

    try {
      if (parent.has(key) && !parent.isNull(key)) {
        obj = parent.getJSONObject(key);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }

    return obj;
  }

  public static String getJsonString(JSONObject parent, String key) {
    return getJsonStringOrDefault(parent, key, "");
  }

  /**
   * Any Gson parse exception or a null parse result gives "", so callers always receive a String
   * from this method.
   */
  public static String getFacebookPictureUrl(String jsonString) {
    UserFacebookPicture picture = null;

    try {
      picture = new Gson().fromJson(jsonString, UserFacebookPicture.class);
    } catch (Exception e) {
      // unparsable input falls through to an empty url
    }

    if (picture != null) {
      return picture.getPictureUrl();
    }

    return "";
  }

  /**
   * The default covers a null parent, an absent key and a JSON null; if getString throws, the
   * exception is printed and the default is still returned.
   */
  public static String getJsonStringOrDefault(JSONObject parent, String key, String defaultValue) {
    if (parent == null) {
      return defaultValue;
    }

    if (!parent.has(key)) {
      return defaultValue;
    }

    String value = defaultValue;
    try {
      if (!parent.isNull(key)) {
        value = parent.getString(key);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }

    return value;
  }

  /**
   * Reads versionName for this app's own package; returns null if the package lookup fails.
   */
  public static String getAppVersionName() {
    String appVersionName = null;
    PackageManager pmManager;
    try {
      Context context = AppContext.getInstance().getContext();
      pmManager = context.getPackageManager();
      PackageInfo packageinfo = pmManager.getPackageInfo(context.getPackageName(), 0);
      appVersionName = packageinfo.versionName;
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    return appVersionName;
  }

  /**
   * The integer versionCode is turned into decimal text, so 42 becomes "42"; returns null if the
   * package lookup fails.
   */
  public static String getAppVersionCode() {
    String appVersionCode = null;
    PackageManager pmManager;
    try {
      Context context = AppContext.getInstance().getContext();
      pmManager = context.getPackageManager();
      PackageInfo packageinfo = pmManager.getPackageInfo(context.getPackageName(), 0);
      appVersionCode = packageinfo.versionCode + "";
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    return appVersionCode;
  }

  /**
   * Builds "<Version label> <versionName>", then adds " Stage" when the server URL contains
   * "stage" or the stage flag is set, and adds " Future" when the future flag is set, so both
   * suffixes can appear together.
   */
  public static String getVersionDisplayName() {
    String raw = ResourceUtils.getString(R.string.Version) + " " + getAppVersionName();
    StringBuilder sb = new StringBuilder(raw);

    String url = AppContext.getInstance().getServerUrl();
    if (url.contains("stage") || StageFlagStore.isStage()) {
        sb.append(" Stage");
    }

    if (StageFlagStore.isFuture()) {
        sb.append(" Future");
    }

    return sb.toString();
  }

  /**
   * Produces one Bundle per ingredient with the keys unit, ingredient, display, deal and
   * cupConversion, plus products when the ingredient has any. Each ingredient sits in its own try,
   * so one that throws is logged and left out, and the list can be shorter than the recipe's
   * ingredients.
   */
  public static ArrayList<Bundle> buildIngredientBundles(Recipe recipe) {
    ArrayList<Bundle> ingredientList = new ArrayList<>();

    for (Ingredients ingredient : recipe.getIngredients()) {
      try {
        Bundle item = new Bundle();

        // The metric flag is read once per ingredient, so the unit, the display text and the
        // amount in one Bundle all use the same measuring system.
        boolean isMetric = MeasureTracker.INSTANCE.isMetric();

        // The conversion is given the recipe's serving size and custom serving size, so amounts
        // are scaled to the chosen servings before the unit is picked.
        ConvertResult result = UsConvertUtil.getInstance().getIngCount(
                new ConvertParam(ingredient, recipe.getServingSizeString(),
                                 recipe.getCustomServingSize()));

        Unit unit = result.getCalUnit(isMetric);
        Bundle unitBundle = new Bundle();
        unitBundle.putString("name", unit.name);
        unitBundle.putInt("id", unit.id);
        item.putBundle("unit", unitBundle);

        String nameForIngredientList = ingredient.getNameForIngredientList();
        Bundle ingredientBundle = new Bundle();
        ingredientBundle.putString("name", nameForIngredientList.trim());
        ingredientBundle.putString("id", ingredient.ingredient_id);
        item.putBundle("ingredient", ingredientBundle);

        String ingredientText =
                ingredient.getShoppingDescription(recipe.getServingSizeString(),
                                                  recipe.getCustomServingSize(), isMetric);
        item.putString("display", ingredientText);

        // A blank amount, or the text "null", is stored as "0", so "deal" always holds a
        // number-like string.
        String count = result.getDeal(isMetric).trim();
        if (CommonUtils.isEmptyString(count)) {
          count = "0";
        }
        item.putString("deal", count);

        String cupConversion = ingredient.getCup_conversion();
        // A null cup conversion is stored as "", so the key is always present with a String value.
        if (TextUtils.isEmpty(cupConversion)) {
          cupConversion = "";
        }
        item.putString("cupConversion", cupConversion);

        // The products key is written only when the list is non-empty, so readers must handle its
        // absence.
        if (ingredient.getProducts() != null && ingredient.getProducts().size() > 0) {
          ArrayList<Bundle> productsBundle = new ArrayList<>();
          for (int i = 0; i < ingredient.getProducts().size(); i++) {
            Ingredients.ProductsBean productsBean = (Ingredients.ProductsBean) ingredient.getProducts().get(i);
            Bundle productBundle = new Bundle();

            productBundle.putString("grocer", productsBean.getGrocer());
            productBundle.putString("name", productsBean.getName());
            productBundle.putString("image", productsBean.getImage());
            productBundle.putInt("order", productsBean.getOrder());
            productBundle.putDouble("price", productsBean.getPrice());
            productBundle.putString("productId", productsBean.getProductId());
            productBundle.putString("weight", productsBean.getWeight());

            productsBundle.add(productBundle);
          }
          item.putParcelableArrayList("products", productsBundle);
        }

        ingredientList.add(item);
      } catch (Exception e) {
        Logger.t("StringUtils").e("getReviewIngredientsContent: ", e);
      }
    }

    return ingredientList;
  }

  /**
   * Assembles the email body: an intro, the recipe name, a partner-dependent sentence with the app
   * name filled in, one " - <description> <name>" line per ingredient, then the share link and a
   * closing line with the download link.
   */
  public static StringBuffer buildShoppingEmailContent(Recipe recipe) {
    StringBuffer sb = new StringBuffer(ResourceUtils.getString(R.string.preview_shopping_email_content1));
    String appName = ResourceUtils.getString(R.string.app_name);
    String content =
            isOtherPartner() ? ResourceUtils.getString(R.string.preview_shopping_email_content3) :
                    ResourceUtils.getString(R.string.preview_shopping_email_content2);
    // formatSafe makes this sentence "" if the chosen text or the app name is empty, instead of
    // throwing.
    sb.append(" ").append(recipe.getRecipeName()).append(" ").append(formatSafe(content, appName));
    for (Ingredients ingredients : recipe.getIngredients()) {
      // Unlike buildIngredientBundles, this passes getServings() as text rather than
      // getServingSizeString().
      sb.append(" - ").append(ingredients.getShoppingDescription(
              String.valueOf(recipe.getServings()), recipe.getCustomServingSize(),
              MeasureTracker.INSTANCE.isMetric())).append(" ")
        .append(ingredients.getIngredient_name()).append("\n");
    }
    return sb.append("\n").append(String.format(ResourceUtils.getString(R.string.email_ingredients_app_link), recipe.getShareUrl())).append("\n")
            .append(formatSafe(ResourceUtils.getString(R.string.email_ingredients_end),
                               ResourceUtils.getString(R.string.download_link))).append("\n\n");
  }

  /**
   * An empty or "null" zone ID is normalised to "".
   */
  public static String getTimeZoneId() {
    String s = TimeZone.getDefault().getID();
    if (isEmptyString(s)) {
      s = "";
    }
    return s;
  }

  public static final String removeUrlProtocol(String siteUrl) {
    String url = isEmptyString(siteUrl) ? "" : siteUrl;
    if (!isEmptyString(siteUrl)) {
      if (siteUrl.contains("http://")) {
        url = siteUrl.replace("http://", "");
      }
      if (siteUrl.contains("https://")) {
        url = siteUrl.replace("https://", "");
      }
      if (!isEmptyString(url) && url.endsWith("/")) {
        url = url.substring(0, url.length() - 1);
      }
    }
    return url;
  }

  /**
   * Mutates and returns the caller's map; the "partner" entry is added only when isOtherPartner()
   * is true.
   */
  public static Map<String, Object> addPartnerParam(Map<String, Object> params) {
    String partnerId = ResourceUtils.getString(R.string.partnerid);
    if (!isOtherPartner()) {
      return params;
    }
    params.put("partner", partnerId);
    return params;
  }

  /**
   * Compares the partnerid resource with "sc"; any other value counts as another partner.
   */
  public static boolean isOtherPartner() {
    return !"sc"
            .equals(ResourceUtils.getString(AppContext.getInstance().getContext(), R.string.partnerid));
  }

  /**
   * 0 and 1 take the singular form and every other count takes the plural, with two spaces after
   * the number: formatCountText(0, "item", "items") gives "0  item", and 3 gives "3  items".
   */
  public static String formatCountText(int count, String singular, String plural) {
    if (count == 0 || count == 1) {
      return count + "  " + singular;
    }
    return count + "  " + plural;
  }

  public static String formatCountRes(int count, int singularRes, int pluralRes) {
    return formatCountText(count, ResourceUtils.getString(singularRes), ResourceUtils.getString(pluralRes));
  }

  /**
   * Builds a new map with the request keys page and page_size.
   */
  public static Map<String, Object> buildPageParams(int page, int perpage) {
    Map<String, Object> params = new HashMap<>();
    params.put("page", page);
    params.put("page_size", perpage);
    return params;
  }

  public static String formatRecipeCount(int count) {
    return formatCountText(count, ResourceUtils.getString(R.string.recipe_count), ResourceUtils.getString(R.string.recipe_counts));
  }

  public static String formatCommentCount(int count) {
    return formatCountText(count, ResourceUtils.getString(R.string.comment_count), ResourceUtils.getString(R.string.comment_counts));
  }

  /**
   * Keeps only the text between the first and second colon, then removes every quote if that text
   * both starts and ends with one. For example, "name":"abc" gives abc. Null, "" and "null" give
   * "".
   */
  public static String parseJsonValue(String value) {
    String realVal = "";
    if (!isEmptyString(value)) {
      realVal = value.split(":")[1];
    }
    if (realVal.startsWith("\"") && realVal.endsWith("\"")) {
      realVal = realVal.replace("\"", "");
    }
    return realVal;
  }

  /**
   * Java's split drops trailing empty strings, so "a/b/" gives "b". Text without any slash gives
   * "", not the text itself.
   */
  public static String lastPathSegment(String url) {
    if (isEmptyString(url)) {
      return "";
    }
    String lastPathSegment = "";
    if (url.contains("/")) {
      String[] result = url.split("/");
      lastPathSegment = result[result.length - 1];
    }
    if (isEmptyString(lastPathSegment)) {
      return "";
    } else {
      return lastPathSegment;
    }
  }

  /**
   * Returns "" for a null context, an empty format or a resource ID of 0; otherwise the resource's
   * string fills the format.
   */
  public static String formatResourceString(Context context, String format, int resId) {
    if (context == null || isEmptyString(format) || resId == 0) {
      return "";
    }
    return String.format(format, ResourceUtils.getString(context, resId));
  }

  /**
   * Returns "" when either argument is empty or String.format throws, for example when the format
   * expects a number. formatSafe("Hi %s", "x") gives "Hi x".
   */
  public static String formatSafe(String format, String value) {
    if (isEmptyString(format) || isEmptyString(value)) {
      return "";
    }
    String result = "";
    try {
      result = String.format(format, value);
    } catch (Exception e) {
      Logger.d((Object) "");
    }
    return result;
  }

  /**
   * The first resource's string is the format and the second resource's string is its argument; a
   * null context or a zero ID gives "".
   */
  public static String formatTwoResources(Context c, int resId1, int resId2) {
    if (c == null || resId1 == 0 || resId2 == 0) {
      return "";
    }
    return String.format(ResourceUtils.getString(c, resId1), ResourceUtils.getString(c, resId2));
  }

  public static String formatWithAppName(Context c, int contentResId) {
    return formatTwoResources(c, contentResId, R.string.app_name);
  }

  public static String formatWithAppNameText(Context c, String content) {
    return formatResourceString(c, content, R.string.app_name);
  }

  /**
   * Gson reads JSON numbers into a Map<String, Object> as Double, so after mapToBundle every
   * number is an int with its fraction cut off (2.7 becomes 2). Nested objects and arrays are
   * stored as JSON text.
   */
  public static Bundle jsonToBundle(String str) {
    Type type = new TypeToken<HashMap<String, Object>>() {}.getType();
    return mapToBundle(new Gson().fromJson(str, type));
  }

  @Deprecated
  public static Bundle mapToBundle(HashMap<String, Object> map) {
    Bundle bundle = new Bundle();
    if (map == null || map.size() == 0) {
      return bundle;
    }
    try {
      for (String key : map.keySet()) {
        Object obj = map.get(key);
        if (obj instanceof String) {
          bundle.putString(key, (String) obj);
        } else if (obj instanceof Integer) {
          bundle.putInt(key, (Integer) obj);
        } else if (obj instanceof Float) {
          bundle.putInt(key, ((Float) obj).intValue());
        } else if (obj instanceof Double) {
          bundle.putInt(key, ((Double) obj).intValue());
        } else if (obj instanceof Boolean) {
          bundle.putBoolean(key, (Boolean) obj);
        } else {
          bundle.putString(key, new Gson().toJson(obj));
        }
      }
    } catch (Exception exception) {
      Logger.d((Object) exception.getMessage());
    }
    return bundle;
  }

  /**
   * Splits the text at the first "¥" and the first ".". Everything up to and including the symbol
   * is 14dp normal, the whole-number part is 16dp bold, and the point and decimals are 14dp
   * normal. For "¥12.50" the ranges are [0,1), [1,3) and [3,6). The text must contain both
   * characters.
   */
  public static Spannable buildPriceSpannable(String priceString) {
    Spannable sb = new SpannableStringBuilder(priceString);
    sb.setSpan(new AbsoluteSizeSpan(14, true), 0, priceString.indexOf("¥") + 1,
               Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    sb.setSpan(new AbsoluteSizeSpan(16, true), priceString.indexOf("¥") + 1,
               priceString.indexOf("."), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    sb.setSpan(new AbsoluteSizeSpan(14, true), priceString.indexOf("."),
               priceString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

    sb.setSpan(new StyleSpan(Typeface.NORMAL), 0, priceString.indexOf("¥") + 1,
               Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    sb.setSpan(new StyleSpan(Typeface.BOLD), priceString.indexOf("¥") + 1,
               priceString.indexOf("."), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    sb.setSpan(new StyleSpan(Typeface.NORMAL), priceString.indexOf(".") ,
               priceString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    return sb;
  }

  /**
   * The video id of a YouTube link: the link without its R.string.youtube_url prefix, "" for any
   * other link.
   */
  public static String extractYoutubeId(String url) {
    String prefix = ResourceUtils.getString(R.string.youtube_url);
    if (url == null || !url.contains(prefix)) {
      return "";
    }
    // replace removes every occurrence of the prefix, not just the leading one.
    return url.replace(prefix, "");
  }

  /**
   * Lists show the new home's recipe cards wherever the new home is on.
   */
  public static boolean useNewItemLayout() {
    return ResourceUtils.getBoolean(R.bool.show_new_home);
  }
}

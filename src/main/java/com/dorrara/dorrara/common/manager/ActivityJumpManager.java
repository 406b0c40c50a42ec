/*
 * Maps a screen key to the Android intent that opens that screen, and starts it from a caller's
 * context. navigate is the central entry: it unwraps a weakly held context and switches on a
 * string key to one open… method. Each open… method reads its extras from the varargs array by
 * position and casts each one, so callers must pass values in that order and with those exact
 * types. The static methods at the end open an app-store page for this package, trying several
 * targets in turn. Apart from the lazily created singleton, no state is shared.
 */
package com.dorrara.dorrara.common.manager;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.activity.ArticleActivity;
import com.dorrara.dorrara.activity.ArticleCommentActivity;
import com.dorrara.dorrara.activity.CookbookActivity;
import com.dorrara.dorrara.activity.HomeActivity;
import com.dorrara.dorrara.activity.HomeNotificationActivity;
import com.dorrara.dorrara.activity.LoginActivity;
import com.dorrara.dorrara.activity.MainActivity;
import com.dorrara.dorrara.activity.PreviewActivity;
import com.dorrara.dorrara.activity.ProfileActivity;
import com.dorrara.dorrara.activity.ProfileUsersActivity;
import com.dorrara.dorrara.activity.RecipeCommentActivity;
import com.dorrara.dorrara.activity.RecipePhotoActivity;
import com.dorrara.dorrara.activity.SearchActivity;
import com.dorrara.dorrara.activity.SearchDropDownActivity;
import com.dorrara.dorrara.activity.SearchReactActivity;
import com.dorrara.dorrara.activity.SettingActivity;
import com.dorrara.dorrara.activity.SettingChangePwdActivity;
import com.dorrara.dorrara.activity.WikiActivity;
import com.dorrara.dorrara.activity.tutorial.MainTutorialActivity;
import com.dorrara.dorrara.utils.ResourceUtils;
import com.dorrara.dorrara.utils.StringUtils;
import com.dorrara.dorrara.utils.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ActivityJumpManager {

    /**
     * Written only under the class lock in getInstance; volatile so that a thread that skips the
     * lock on the first null check still sees a fully constructed object.
     */
    public static volatile ActivityJumpManager instance;

    /**
     * Double-checked locking: the outer check avoids taking the lock once the instance exists, and
     * the inner check stops two threads that both saw null from each creating an instance.
     */
    public static ActivityJumpManager getInstance() {
        if (instance == null) {
            synchronized (ActivityJumpManager.class) {
                if (instance == null) {
                    instance = new ActivityJumpManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns NotificationManager's own shared instance; this class keeps no reference to it.
     */
    public NotificationManager getNotificationManager() {
        return NotificationManager.getInstance();
    }

    /**
     * Returns false only when the key, the reference or the referenced context is null. The key
     * picks the screen, and the other string is handed on to the opener as the origin or mode.
     * Parameters are passed through unchanged, so each opener's positional contract applies to the
     * caller of navigate.
     */
    public boolean navigate(WeakReference<Context> context, String to, String from, Object... parameter) {
        if (from == null) return false;
        if (context == null) return false;
        Context c = context.get();
        if (c == null) return false;

        // the key names the screen to open; unknown keys open nothing
        switch (from) {
            case "PreviewActivity":
                openPreview(c, to, parameter);
                break;
            case "PreviewCommentActivity":
                openRecipeComments(c, parameter);
                break;
            case "CookbookActivity":
                openCookbook(c, parameter);
                break;
            case "RecipeActivity":
                openStepByStep(c, parameter);
                break;
            case "CollectionActivity":
                openArticle(c, to, parameter);
                break;
            case "ArticleActivity_article":
                openArticle(c, to, parameter);
                break;
            case "CommentActivity":
                openArticleComments(c, to, parameter);
                break;
            case "NotificationActivity":
                openHomeNotification(c);
                break;
            case "MealPlanRootActivity":
                openMealPlan(c);
                break;
            case "WikiActivity":
                openWiki(c, to, parameter);
                break;
            case "ProfileActivity":
                toProfile(c, to, parameter);
                break;
            case "UsersActivity":
                openProfileUsers(c, parameter);
                break;
            case "SearchActivity":
                openSearch(c);
                break;
            case "DropDownActivity":
                openSearchDropDown(c);
                break;
            case "website":
                openUrl(c, to, parameter);
                break;
            case "LandingActivity":
                openLanding(c, parameter);
                break;
            case "LoginActivity":
                openLogin(c);
                break;
            case "SettingActivity":
                openSettings(c);
                break;
            case "MainTutorialActivity":
                openMainTutorial(c, to);
                break;
            case "MainActivity":
                openHomeOrMain(c, to, parameter);
                break;
            case "UserPhotoActivity":
                openRecipePhoto(c, parameter);
                break;
            case "ChangePwdActivity":
                openChangePassword(c);
                break;
            default:
                break;
        }
        // Reached for every non-null key, including keys no case handles, so true only means the
        // context was still alive, not that a screen opened.
        return true;
    }

    /**
     * Resolves the target class name from a string resource rather than a class literal. All
     * extras are optional and positional: [0] Integer recipe id, [1] String serving size, [2]
     * Integer start page stored as "data". Example: (c, 12, "4") sets recipeID 12 and servingSize
     * "4", and adds no "data" extra.
     */
    public void openStepByStep(Context c, Object... parameter) {
        if (c == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setComponent(getComponent(c, ResourceUtils.getString(c, R.string.activity_stepbystep)));
        if (parameter.length > 0) {
            // The cast unboxes an Integer; a value of any other type throws ClassCastException.
            int recipeId = (int) parameter[0];
            intent.putExtra("recipeID", recipeId);
        }
        if (parameter.length >= 2) {
            String servingSize = (String) parameter[1];
            intent.putExtra("servingSize", servingSize);
        }
        if (parameter.length >= 3) {
            int startPage = (int) parameter[2];
            intent.putExtra("data", startPage);
        }
        c.startActivity(intent);
    }

    /**
     * Requires at least one parameter, an Integer recipe id; with an empty array the indexing
     * throws ArrayIndexOutOfBoundsException.
     */
    public void openRecipePhoto(Context c, Object... parameter) {
        if (c == null) {
            return;
        }
        Intent intent = new Intent(c, RecipePhotoActivity.class);
        int recipeId = (int) parameter[0];
        intent.putExtra("recipeID", recipeId);
        c.startActivity(intent);

    }

    public void openChangePassword(Context c) {
        if (c == null) {
            return;
        }
        c.startActivity(new Intent(c, SettingChangePwdActivity.class));
    }

    public void openSearchDropDown(Context c) {
        if (c == null) {
            return;
        }
        c.startActivity(SearchDropDownActivity.createIntent(c, 1));
    }

    /**
     * Expects the recipe id and then the comment count, both Integer; fewer than two parameters
     * throws.
     */
    public void openRecipeComments(Context c, Object... parameter) {
        if (c == null) {
            return;
        }
        Intent intent = new Intent(c, RecipeCommentActivity.class);
        int recipeId = (int) parameter[0];
        intent.putExtra("recipeID", recipeId);
        int commentCount = (int) parameter[1];
        intent.putExtra("comment_count", commentCount);
        c.startActivity(intent);
    }

    /**
     * Four positional parameters are mandatory: cookbook id, type and category id as Integer, then
     * a username String, which may be null because null casts to any reference type.
     */
    public void openCookbook(Context c, Object... parameter) {
        if (c == null) {
            return;
        }
        int cookbookId = (int) parameter[0];
        int type = (int) parameter[1];
        int catId = (int) parameter[2];
        String username = (String) parameter[3];
        c.startActivity(CookbookActivity.newIntent(c, cookbookId, type, catId, username));
    }

    public void openProfileUsers(Context c, Object... parameter) {
        if (c == null) {
            return;
        }
        Intent intent = new Intent(c, ProfileUsersActivity.class);
        // The Integer first parameter is passed on as the "type" extra; the receiving screen
        // decides what each value means.
        int openType = (int) parameter[0];
        intent.putExtra("type", openType);
        c.startActivity(intent);
    }

    /**
     * Unlike most openers here, it always adds FLAG_ACTIVITY_NEW_TASK, so it works from a
     * non-Activity context. The optional Boolean first parameter becomes the JumpToMain extra.
     */
    public void openLanding(Context c, Object... parameter) {
        if (c == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(c, ResourceUtils.getString(c, R.string.activity_landing)));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (parameter.length > 0) {
            boolean id = (boolean) parameter[0];
            intent.putExtra("JumpToMain", id);
        }
        c.startActivity(intent);
    }

    /**
     * Joins the package-name resource and the short name with a dot. Example: a resource "p.q" and
     * "MealPlanRootActivity" give the component "p.q.MealPlanRootActivity" inside this app.
     */
    public ComponentName getActivityComponent(Context c, String className) {
        String fullClsName = ResourceUtils.getString(c, R.string.activity_package_name) + "." + className;
        return new ComponentName(c, fullClsName);
    }

    /**
     * Expects a fully qualified class name and adds no prefix, unlike getActivityComponent.
     */
    public ComponentName getComponent(Context c, String fullClsName) {
        return new ComponentName(c, fullClsName);
    }

    public void openLogin(Context c) {
        if (c == null) {
            return;
        }
        c.startActivity(new Intent(c, LoginActivity.class));
    }

    public void openSettings(Context c) {
        if (c == null) {
            return;
        }
        c.startActivity(new Intent(c, SettingActivity.class));
    }

    /**
     * The second argument names the origin: "SettingActivity" sets "data" to true,
     * "LandingActivity" sets "body" to true, and any other value, null included, adds no extras.
     * equals is called on the literal, so a null value cannot throw.
     */
    public void openMainTutorial(Context c, String to) {
        if (c == null) {
            return;
        }
        Intent intent = new Intent(c, MainTutorialActivity.class);
        if ("SettingActivity".equals(to)) {
            intent.putExtra("data", true);
        }
        if ("LandingActivity".equals(to)) {
            intent.putExtra("body", true);
        }
        c.startActivity(intent);
    }

    /**
     * A boolean resource chooses between the two home screens. The same flag rules then apply to
     * whichever intent was built.
     */
    public void openHomeOrMain(Context c, String to, Object... parameter) {
        Intent intent;

        if (ResourceUtils.getBoolean(R.bool.show_new_home)) {
            intent = HomeActivity.getHomeIntent2(c);
        } else {
            intent = MainActivity.createIntent(c);
        }

        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK;
        // without it, Android throws at startActivity.
        if (!(c instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Coming from the landing screen, CLEAR_TASK empties the task so that Back cannot return
        // there. Android honours CLEAR_TASK only together with NEW_TASK, which is why both are
        // added even when c is an Activity.
        if (to != null && to.equals("LandingActivity")) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        c.startActivity(intent);
    }

    /**
     * The default search intent is built first and replaced by the shopping-list search screen
     * when show_shopping_list is true.
     */
    public void openSearch(Context c) {
        Intent intent = SearchActivity.newIntent(c);

        boolean enableShoppList = ResourceUtils.getBoolean(c, R.bool.show_shopping_list);
        if (enableShoppList) {
            intent = new Intent(c, SearchReactActivity.class);
        }
        if (!(c instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        c.startActivity(intent);
    }

    /**
     * Returns quietly when there are no parameters or the origin string is null; otherwise the
     * first parameter must be an Integer user id.
     */
    public void toProfile(Context c, String from, Object... parameter) {
        Log.d("ActivityJumpManager", "toProfile() called with: context = [" + c + "], fromActivity = [" + from + "], parameter = [" + parameter + "]");
        if (parameter == null || parameter.length == 0)
            return;
        if (from == null)
            return;
        int userId = (int) parameter[0];
        c.startActivity(ProfileActivity.createIntent(c, userId));
    }

    /**
     * With CLEAR_TOP and SINGLE_TOP together, an existing instance in the task keeps running: the
     * activities above it are finished and it receives the intent through onNewIntent instead of
     * being recreated.
     */
    public void openHomeNotification(Context c) {
        Intent intent = new Intent(c, HomeNotificationActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        c.startActivity(intent);
    }

    /**
     * The component is built from a name through getActivityComponent, so this class holds no
     * class literal for the meal-plan screen. The flags behave as in openHomeNotification.
     */
    public void openMealPlan(Context c) {
        Intent intent = new Intent();
        intent.setComponent(getActivityComponent(c, "MealPlanRootActivity"));
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        c.startActivity(intent);
    }

    /**
     * The first parameter must be a String URL; empty input returns without doing anything. Any
     * exception from parsing or starting the view intent, such as no app handling the URI, is
     * caught and only printed, so a failure shows nothing to the user.
     */
    public void openUrl(Context c, String to, Object... parameter) {
        String url = (String) parameter[0];
        if (StringUtils.isEmptyString(url)) {
            return;
        }
        try {
            Uri uri = Uri.parse(url);
            c.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs at least one parameter, whose first element is the Integer recipe id; the origin
     * string selects how the remaining parameters are read.
     */
    public void openPreview(Context c, String from, Object... parameter) {
        if (parameter == null || parameter.length == 0)
            return;
        if (from == null)
            return;
        int id = (int) parameter[0];
        Intent intent = null;
        switch (from) {
            // From the meal-plan screen, an intent is built only for exactly two parameters, with
            // the Integer serving count as INTENT_SERVING_SIZE.
            case "MealPlanRootActivity":
                if (parameter.length == 2) {
                    int servingNo = (int) parameter[1];
                    intent = PreviewActivity.createIntent(c, id);
                    intent.putExtra("INTENT_SERVING_SIZE", servingNo);
                }
                break;

            // Other origins are decided by the parameter count: two means a Boolean flag, three
            // means two Strings for "title" and "data". Example: (c, "X", 5, "T", "D") yields id
            // 5, title "T" and data "D".
            default:
                intent = new Intent();
                if (parameter.length == 2) {
                    boolean isConversationRecipe = (boolean) parameter[1];
                    intent.putExtra("INTENT_GET_RECIPE_WITH_NO_INSTRUCTIONS", isConversationRecipe);
                    intent.setClass(c, PreviewActivity.class);
                } else if(parameter.length == 3){
                    String position = (String) parameter[1];
                    String position2 = (String) parameter[2];
                    intent.putExtra("title", position);
                    intent.putExtra("data", position2);
                    intent.setClass(c, PreviewActivity.class);
                } else {
                    intent.setClass(c, PreviewActivity.class);
                }
                // The id extra and NEW_TASK are added on every path of this branch, whatever the
                // parameter count.
                intent.putExtra("id", id);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                break;
        }
        c.startActivity(intent);
    }

    /**
     * The first parameter must be an Integer wiki id; the other string argument is not read.
     */
    public void openWiki(Context c, String to, Object... parameter) {

        int id = (int) parameter[0];
        Intent intent = new Intent(c, WikiActivity.class);
        intent.putExtra("id", id);

        c.startActivity(intent);
    }

    /**
     * PREVIOUS_IS_TOP is added only for the "ArticleActivity_article" origin, so that the
     * launching activity is not treated as the top one for the new article. navigate passes its
     * origin argument here for that key and for "CollectionActivity".
     */
    public void openArticle(Context c, String from, Object... parameter) {
        int id = (int) parameter[0];
        Intent intent = new Intent(c, ArticleActivity.class);
        intent.putExtra("id", id);
        if (from.equals("ArticleActivity_article"))
            intent.addFlags(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
        c.startActivity(intent);
    }

    /**
     * Expects the article id and then the comment count, both Integer.
     */
    public void openArticleComments(Context c, String to, Object... parameter) {
        Intent intent = new Intent(c, ArticleCommentActivity.class);
        int articleId = (int) parameter[0];
        intent.putExtra("id", articleId);
        int commentCount = (int) parameter[1];
        intent.putExtra("comment_count", commentCount);
        c.startActivity(intent);
    }

    /**
     * The two compared literals are equal, so this call goes to openAppMarket.
     */
    public static void rateApp(final Activity a) {
        if ("cnflavor".equals("cnflavor")) {
            openAppMarket(a);
        } else {
            openStore(a);
        }
    }

    /**
     * Tries the market: URI first and falls back to the store's web page. Each attempt is checked
     * with resolveActivity before it starts, so startActivity is never called without a handler,
     * and a toast appears when neither URI resolves.
     */
    public static void openStore(Context a) {
        final Intent rateIntent = new Intent(Intent.ACTION_VIEW);
        rateIntent.setData(Uri.parse("market://details?id=" + a.getPackageName()));
        if (rateIntent.resolveActivity(a.getPackageManager()) != null) {
            a.startActivity(rateIntent);
        } else {
            rateIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" +
                    a.getPackageName()));
            if (rateIntent.resolveActivity(a.getPackageManager()) != null) {
                a.startActivity(rateIntent);
            } else {
                ToastUtils.showToast("Please check new version in AppStore");
            }
        }
    }

    /**
     * Uses a market: URI for this package and pins it to the first store app from the list that is
     * installed. If none is installed, the intent stays implicit and any app handling market: may
     * receive it.
     */
    public static void openAppMarket(final Context context) {
        String marketPackageName = context.getPackageName();
        List<String> packageList = new ArrayList(3);
        packageList.add("com.tencent.android.qqdownloader");
        packageList.add("com.xiaomi.market");
        packageList.add("com.qihoo.appstore");
        List<String> clazzList = new ArrayList(3);
        clazzList.add("com.tencent.pangu.link.LinkProxyActivity");
        clazzList.add("com.xiaomi.market.ui.AppDetailActivity");
        clazzList.add("com.qihoo.appstore.distribute.SearchDistributionActivity");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + marketPackageName));
        for (int i = 0; i < packageList.size(); i++) {
            if (isPackageInstalled(context, packageList.get(i))) {
                // The two lists are paired by index, so a new store must be added to both at the
                // same position or the wrong class will be targeted.
                intent.setClassName(packageList.get(i), clazzList.get(i));
                break;
            }
        }
        // Added unconditionally because the context may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception exp) {
            Toast.makeText(context, R.string.have_no_app_market, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns false for a null or empty name or an empty package list; otherwise it scans the list
     * returned by getInstalledPackages(0) linearly for an exact package-name match.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        if (packageName == null || packageName.isEmpty()) {
            return false;
        }

        List<PackageInfo> packageList = context.getPackageManager().getInstalledPackages(0);
        if (packageList == null || packageList.isEmpty()) {
            return false;
        }

        for (int i=0; i<packageList.size(); i++) {
            if (packageName.equals(packageList.get(i).packageName)) {
                return true;
            }
        }
        return false;
    }
}

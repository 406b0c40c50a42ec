/*
 * Sends app analytics events to a set of tracker backends through one lazily created singleton.
 * The private constructor picks the backends once from a boolean resource. The Fabric Answers
 * tracker is always built, and then either the Firebase, Facebook and Segment trackers or a UMeng
 * tracker loaded by reflection. Each track method packs its arguments into a Bundle under fixed
 * keys with an event name and passes it to trackEvent. trackEvent stamps partner and device
 * identifiers on the Bundle and hands it to each backend that exists. A few methods bypass
 * trackEvent and call specific backends directly for user identification, flushing and
 * Segment-only events.
 */
package com.dorrara.dorrara.common.manager;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.dorrara.core.bean.article.Article;
import com.dorrara.core.bean.recipe.Recipe;
import com.dorrara.core.bean.user.User;
import com.dorrara.core.bean.wiki.Wiki;
import com.dorrara.core.util.DeviceUtils;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.app.AppContext;
import com.dorrara.dorrara.utils.CommonUtils;
import com.dorrara.dorrara.utils.ResourceUtils;

import java.lang.reflect.Constructor;

public class AnalyticsTracker {

    /**
     * Volatile so that a thread reading a non-null value in getInstance's unlocked check also sees
     * the fully constructed object, not a partly initialised one.
     */
    private static volatile AnalyticsTracker instance;

    /**
     * Assigned unconditionally in the constructor, so it is the only backend that does not depend
     * on the request_google resource.
     */
    private BaseDataAnalysis fabricAnalysis;
    /**
     * Assigned only when request_google is true and left null otherwise; the code shown uses it
     * only in flushAll.
     */
    private BaseDataAnalysis firebaseAnalysis;
    /**
     * Created together with firebaseAnalysis and segmentAnalysis, so all three are either all set
     * or all null.
     */
    private BaseDataAnalysis facebookAnalysis;
    private BaseDataAnalysis segmentAnalysis;
    /**
     * Non-null only when request_google is false and the reflective load in createUmengAnalysis
     * succeeded; every use null-checks it.
     */
    private BaseDataAnalysis umengAnalysis;

    public static AnalyticsTracker getInstance() {
        // The first check runs without the lock, so calls after creation stay cheap. The second
        // check inside the lock stops two threads that both saw null from each building an
        // instance.
        if (instance == null) {
            synchronized (AnalyticsTracker.class) {
                if (instance == null) {
                    instance = new AnalyticsTracker();
                }
            }
        }
        return instance;
    }

    /**
     * Runs once, on the first getInstance call. The backend choice it makes is then fixed for the
     * life of the process, and a later change to the resource has no effect.
     */
    private AnalyticsTracker() {
        fabricAnalysis = new FabricAnswersDataAnalysis(AppContext.getInstance().getContext());
        // The two branches are exclusive: a build gets either the Firebase/Facebook/Segment trio
        // or UMeng, never both, while Fabric is created in either case.
        if (ResourceUtils.getBoolean2(R.bool.request_google)) {
            firebaseAnalysis = new FirebaseDataAnalysis(AppContext.getInstance().getContext());
            facebookAnalysis = new FaceBookDataAnalysis(AppContext.getInstance().getContext());
            segmentAnalysis = new SegmentDataAnalysis(AppContext.getInstance().getContext());
        } else {
            umengAnalysis = createUmengAnalysis();
        }
    }

    // loaded by reflection so builds without the UMeng tracker still work
    private BaseDataAnalysis createUmengAnalysis() {
        try {
            // The class is looked up by its full name at runtime, so a build that does not contain
            // it throws here rather than failing to compile.
            Class clazz = Class.forName("com.dorrara.dorrara.common.manager.UMengDataAnalysis");
            Constructor constructor = clazz.getConstructor(Context.class);
            return (BaseDataAnalysis) constructor.newInstance(AppContext.getInstance().getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Common sink for nearly every track method. It adds shared identifiers, writes one log line,
     * then passes the same Bundle instance to each backend present, in a fixed order.
     */
    public void trackEvent(String eventName, Bundle params) {
        // Lets callers pass null; a fresh Bundle is used so the identifier keys below still have
        // somewhere to go.
        if (params == null)
            params = new Bundle();

        // The partner id is added only for builds where CommonUtils.isOtherPartner() holds; other
        // builds send no "partner" key at all.
        if (CommonUtils.isOtherPartner()) {
            params.putString("partner", ResourceUtils.getString2(R.string.partnerid));
        }
        // This writes into the caller's own Bundle, so a Bundle passed in comes back with "uuid"
        // (and maybe "partner") added. Any "uuid" value the caller had set is replaced.
        params.putString("uuid", DeviceUtils.getUuid(AppContext.getInstance().getContext()));

        // Logged once before dispatch, showing the Bundle with the stamped identifiers included.
        LogManager.getInstance().log(Log.INFO, "Event: " + eventName, " ---> " + params);
        // Each backend is null-checked because the constructor leaves the unchosen ones null.
        // Dispatch order is Fabric, Facebook, UMeng, then Segment.
        if (fabricAnalysis != null) {
            fabricAnalysis.logEvent(eventName, params);
        }
        if (facebookAnalysis != null) {
            facebookAnalysis.logEvent(eventName, params);
        }
        if (umengAnalysis != null) {
            umengAnalysis.logEvent(eventName, params);
        }
        if (segmentAnalysis != null) {
            segmentAnalysis.logEvent(eventName, params);
        }
    }

    /**
     * Builds the shared recipe parameter set (id, name, share_url, image_url, optional author)
     * plus an optional referrer. Several other recipe methods repeat this same block.
     */
    public void trackRecipeTap(String from, Recipe recipe) {
        Bundle param = new Bundle();
        // A null recipe still sends the event, just without any recipe keys; with a null recipe
        // and an empty from, only the uuid/partner stamps remain.
        if (recipe != null) {
            param.putInt("id", recipe.getRecipeID());
            param.putString("name", recipe.getRecipeName());
            param.putString("share_url", recipe.getShareUrl());
            param.putString("image_url", recipe.getCoverPicUrl());
            // "author" is omitted, not set to null, when the recipe has no owner.
            if (recipe.getOwner() != null) {
                param.putString("author", recipe.getOwner().getFullName());
            }
        }
        // Unlike trackRecipeConsumed and trackRecipeAdded, the referrer key is left out entirely
        // when from is null or empty.
        if (!CommonUtils.isEmptyString(from)) {
            param.putString("referrer", from);
        }
        trackEvent("RecipeTap", param);
    }

    public void trackRecipeLike(Recipe recipe) {
        Bundle param = new Bundle();
        if (recipe != null) {
            param.putInt("id", recipe.getRecipeID());
            param.putString("name", recipe.getRecipeName());
            param.putString("share_url", recipe.getShareUrl());
            param.putString("image_url", recipe.getCoverPicUrl());
            if (recipe.getOwner() != null) {
                param.putString("author", recipe.getOwner().getFullName());
            }
        }
        trackEvent("RecipeLike", param);
    }

    /**
     * Same recipe fields as trackRecipeTap, but "referrer" is always put. If from is null, the
     * Bundle holds a null mapping under that key.
     */
    public void trackRecipeConsumed(String from, Recipe recipe) {
        Bundle param = new Bundle();
        if (recipe != null) {
            param.putInt("id", recipe.getRecipeID());
            param.putString("name", recipe.getRecipeName());
            param.putString("share_url", recipe.getShareUrl());
            param.putString("image_url", recipe.getCoverPicUrl());
            if (recipe.getOwner() != null) {
                param.putString("author", recipe.getOwner().getFullName());
            }
        }
        param.putString("referrer", from);
        trackEvent("RecipeConsumed", param);
    }

    public void trackRecipeShopped(Recipe recipe) {
        Bundle param = new Bundle();
        if (recipe != null) {
            param.putInt("id", recipe.getRecipeID());
            param.putString("name", recipe.getRecipeName());
            param.putString("share_url", recipe.getShareUrl());
            param.putString("image_url", recipe.getCoverPicUrl());
            if (recipe.getOwner() != null) {
                param.putString("author", recipe.getOwner().getFullName());
            }
        }
        trackEvent("RecipeShopped", param);
    }

    /**
     * Adds both a referrer and a destination, each written even when null, on top of the shared
     * recipe fields.
     */
    public void trackRecipeAdded(String from, String to, Recipe recipe) {
        Bundle param = new Bundle();
        if (recipe != null) {
            param.putInt("id", recipe.getRecipeID());
            param.putString("name", recipe.getRecipeName());
            param.putString("share_url", recipe.getShareUrl());
            param.putString("image_url", recipe.getCoverPicUrl());
            if (recipe.getOwner() != null) {
                param.putString("author", recipe.getOwner().getFullName());
            }
        }
        param.putString("referrer", from);
        param.putString("destination", to);
        trackEvent("RecipeAdded", param);
    }

    /**
     * Wiki variant of the tap event: same id/name/share_url/image_url keys as recipes but no
     * author. The referrer is always written.
     */
    public void trackWikiTap(String from, Wiki wiki) {
        Bundle param = new Bundle();
        if (wiki != null) {
            param.putInt("id", wiki.getId());
            param.putString("name", wiki.getTitle());
            param.putString("share_url", wiki.getShareUrl());
            param.putString("image_url", wiki.getImageUrl());
        }
        param.putString("referrer", from);
        trackEvent("WikiTap", param);
    }

    public void trackRecipeShare(Recipe recipe) {
        Bundle param = new Bundle();
        if (recipe != null) {
            param.putInt("id", recipe.getRecipeID());
            param.putString("name", recipe.getRecipeName());
            param.putString("share_url", recipe.getShareUrl());
            param.putString("image_url", recipe.getCoverPicUrl());
            if (recipe.getOwner() != null) {
                param.putString("author", recipe.getOwner().getFullName());
            }
        }
        trackEvent("RecipeShare", param);
    }

    /**
     * Here "author" comes straight from getAuthorName() and is put even if that returns null,
     * unlike the recipe methods, which check the owner first.
     */
    public void trackArticleShare(Article article) {
        Bundle param = new Bundle();
        if (article != null) {
            param.putInt("id", article.getId());
            param.putString("name", article.getTitle());
            param.putString("author", article.getAuthorName());
            param.putString("share_url", article.getShareUrl());
            param.putString("image_url", article.getCoverPicUrl());
        }
        trackEvent("ArticleShare", param);
    }

    /**
     * A null user sends no event at all, whereas the recipe and wiki methods still send with empty
     * fields.
     */
    public void trackRegistrationCompleted(User u) {
        if (u == null)
            return;
        Bundle param = new Bundle();
        param.putInt("id", u.getUserId());
        // Reads the public userType field directly rather than through a getter; its value becomes
        // the "channel" parameter.
        param.putString("channel", u.userType);
        trackEvent("RegistrationCompleted", param);
    }

    public void trackArticleTap(int id) {
        Bundle param = new Bundle();
        param.putInt("ArticleID", id);
        trackEvent("ArticleTap", param);
    }

    public void trackChronicleProfile(int chronicleId, int profileId) {
        Bundle param = new Bundle();
        param.putInt("ChronicleID", chronicleId);
        param.putInt("ProfileID", profileId);
        trackEvent("ChronicleProfile", param);
    }

    public void trackHomeScroll(int index) {
        Bundle param = new Bundle();
        param.putInt("index", index);
        trackEvent("HomeScroll", param);
    }

    public void trackChronicleTap(int position) {
        Bundle param = new Bundle();
        param.putInt("ChronicleID", position);
        trackEvent("ChronicleTap", param);
    }

    /**
     * Parameterless events like this one pass an empty Bundle, so what reaches the backends is
     * just the uuid and, for partner builds, the partner id.
     */
    public void trackNavSearch() {
        trackEvent("NavSearch", new Bundle());
    }

    public void trackNavArticles() {
        trackEvent("NavArticles", new Bundle());
    }

    public void trackShoppingMainAccess() {
        trackEvent("ShoppingMainAccess", new Bundle());
    }

    public void trackMealPlanMainAccess() {
        trackEvent("MealPlanMainAccess", new Bundle());
    }

    public void trackNavHome() {
        trackEvent("NavHome", new Bundle());
    }

    public void trackNavNotify() {
        trackEvent("NavNotify", new Bundle());
    }

    public void trackNavPlannerSearchInput() {
        trackEvent("NavPlannerSearchInput", new Bundle());
    }

    /**
     * The search term goes under the capitalised "Keyword" key, the same key
     * trackSearchBarInputConfirm uses.
     */
    public void trackNavPlannerAddSearchConfirm(String keyWord) {
        Bundle param = new Bundle();
        param.putString("Keyword", keyWord);
        trackEvent("NavPlannerAddSearchConfirm", param);
    }

    public void trackPlannerResultsCancel() {
        trackEvent("PlannerResultsCancel", new Bundle());
    }

    public void trackNavProfile() {
        trackEvent("NavProfile", new Bundle());
    }

    /**
     * Most profile events send only the profile id under "ProfileID", so they differ from each
     * other only by event name.
     */
    public void trackProfileEdit(int profileId) {
        Bundle param = new Bundle();
        param.putInt("ProfileID", profileId);
        trackEvent("ProfileEdit", param);
    }

    public void trackEditPhoto() {
        trackEvent("EditPhoto", new Bundle());
    }

    public void trackEditRealName() {
        trackEvent("EditRealName", new Bundle());
    }

    public void trackEditWeb() {
        trackEvent("EditWeb", new Bundle());
    }

    public void trackEditBio() {
        trackEvent("EditBio", new Bundle());
    }

    public void trackEditDone() {
        trackEvent("EditDone", new Bundle());
    }

    public void trackEditBack() {
        trackEvent("EditBack", new Bundle());
    }

    public void trackProfileFollowers(int profileId) {
        Bundle param = new Bundle();
        param.putInt("ProfileID", profileId);
        trackEvent("ProfileFollowers", param);
    }

    public void trackProfileFollowersScroll(int profileId) {
        Bundle param = new Bundle();
        param.putInt("ProfileID", profileId);
        trackEvent("ProfileFollowersScroll", param);
    }

    public void trackProfileFollowing(int profileId) {
        Bundle param = new Bundle();
        param.putInt("ProfileID", profileId);
        trackEvent("ProfileFollowing", param);
    }

    public void trackProfileFollowingScroll(int profileId) {
        Bundle param = new Bundle();
        param.putInt("ProfileID", profileId);
        trackEvent("ProfileFollowingScroll", param);
    }

    public void trackProfileWeb(int profileId) {
        Bundle param = new Bundle();
        param.putInt("ProfileID", profileId);
        trackEvent("ProfileWeb", param);
    }

    public void trackProfileCookbook(int profileId) {
        Bundle param = new Bundle();
        param.putInt("ProfileID", profileId);
        trackEvent("ProfileCookbook", param);
    }

    public void trackProfileCookbookScroll(int profileId) {
        Bundle param = new Bundle();
        param.putInt("ProfileID", profileId);
        trackEvent("ProfileCookbookScroll", param);
    }

    /**
     * Mixes key casing: "ProfileID" with a capital P beside "cookbookID" with a lower-case c.
     * Bundle keys are case-sensitive strings.
     */
    public void trackProfileCookbookRecipeBack(int profileId, int cookbookId) {
        Bundle param = new Bundle();
        param.putInt("ProfileID", profileId);
        param.putInt("cookbookID", cookbookId);
        trackEvent("ProfileCookbookRecipeBack", param);
    }

    public void trackProfileLike(int profileId) {
        Bundle param = new Bundle();
        param.putInt("ProfileID", profileId);
        trackEvent("ProfileLike", param);
    }

    public void trackProfileBack(int profileId) {
        Bundle param = new Bundle();
        param.putInt("ProfileID", profileId);
        trackEvent("ProfileBack", param);
    }

    public void trackProfileSetting(int profileId) {
        Bundle param = new Bundle();
        param.putInt("ProfileID", profileId);
        trackEvent("ProfileSetting", param);
    }

    /**
     * The caller's status string is stored under the generic key "type", not under a key named
     * after the setting.
     */
    public void trackProfileSettingsVoice(String status) {
        Bundle b = new Bundle();
        b.putString("type", status);
        trackEvent("ProfileSettingsVoice", b);
    }

    public void trackProfileSettingsChangePassword() {
        trackEvent("ProfileSettingsChangePassword", new Bundle());
    }

    public void trackProfileSettingsUnits() {
        trackEvent("ProfileSettingsUnits", new Bundle());
    }

    public void trackProfileSettingsHelpCenter() {
        trackEvent("ProfileSettingsHelpCenter", new Bundle());
    }

    public void trackProfileSettingsTerms() {
        trackEvent("ProfileSettingsTerms", new Bundle());
    }

    public void trackProfileSettingsPrivacy() {
        trackEvent("ProfileSettingsPrivacy", new Bundle());
    }

    public void trackProfileSettingsLogout() {
        trackEvent("ProfileSettingsLogout", new Bundle());
    }

    public void trackProfileSettingsBack() {
        trackEvent("ProfileSettingsBack", new Bundle());
    }

    public void trackIntroSignup() {
        trackEvent("IntroSignup", new Bundle());
    }

    public void trackSignupLogin() {
        trackEvent("SignupLogin", new Bundle());
    }

    public void trackSignupCancel() {
        trackEvent("SignupCancel", new Bundle());
    }

    public void trackIntroLogin() {
        trackEvent("IntroLogin", new Bundle());
    }

    public void trackLoginGoogle() {
        trackEvent("LoginGoogle", new Bundle());
    }

    public void trackLoginFacebook() {
        trackEvent("LoginFacebook", new Bundle());
    }

    public void trackLoginEmailOrUserName() {
        trackEvent("LoginEmailOrUserName", new Bundle());
    }

    /**
     * Builds a push-open event from the notification extras. It records the open time and a device
     * description, plus up to two text fields taken from the push.
     */
    public void trackPushOpened(Bundle bundle) {
        Bundle param = new Bundle();
        // Epoch milliseconds are sent as a decimal string, not as a long, by appending to an empty
        // string.
        param.putString("Time", System.currentTimeMillis() + "");
        // Joins manufacturer, model and OS release into one string. For example, manufacturer
        // "Acme", model "X1" and release "13" give "Acme_X1_Android 13".
        param.putString("Device", Build.MANUFACTURER + "_" + Build.MODEL + "_" + "Android " + android.os.Build.VERSION.RELEASE);
        if (bundle != null) {
            // Defaults to null when the extras have no "title", and the empty check below then
            // skips the key.
            String pushTitle = bundle.getString("title", null);
            if (!CommonUtils.isEmptyString(pushTitle)) {
                // Titles over 20 characters are cut to their first 20. A 32-character title keeps
                // characters 0 to 19, while a title of exactly 20 is left unchanged.
                if (pushTitle.length() > 20)
                    pushTitle = pushTitle.substring(0, 20);
                // The cast to Object picks the Logger.d overload that takes an object; this debug
                // log is separate from the LogManager line written in trackEvent.
                com.orhanobut.logger.Logger.d((Object) ("push data : pushTitle = " + pushTitle));
                param.putString("PushTitle", pushTitle);
            }
            String pushBody = bundle.getString("body", null);
            // The body has no length cap, unlike the title, so it is sent in full whenever it is
            // non-empty.
            if (!CommonUtils.isEmptyString(pushBody)) {
                param.putString("PushBody", pushBody);
                com.orhanobut.logger.Logger.d((Object) ("push data : pushBody = " + pushBody));
            }
        }
        trackEvent("PushOpened", param);
    }

    /**
     * Carries the same Time and Device fields as trackPushOpened but no push content, since it
     * takes no extras.
     */
    public void trackPushReceived() {
        Bundle param = new Bundle();
        param.putString("Time", System.currentTimeMillis() + "");
        param.putString("Device", Build.MANUFACTURER + "_" + Build.MODEL + "_" + "Android " + android.os.Build.VERSION.RELEASE);
        trackEvent("PushReceived", param);
    }

    public void trackLoginConfirm() {
        trackEvent("LoginConfirm", new Bundle());
    }

    public void trackLoginForgot() {
        trackEvent("LoginForgot", new Bundle());
    }

    public void trackLoginCancel() {
        trackEvent("LoginCancel", new Bundle());
    }

    public void trackRecipeScrollBottom(int recipeId) {
        Bundle param = new Bundle();
        param.putInt("RecipeID", recipeId);
        trackEvent("RecipeScrollBottom", param);
    }

    public void trackRecipeCooking(int recipeId) {
        Bundle param = new Bundle();
        param.putInt("RecipeID", recipeId);
        trackEvent("RecipeCooking", param);
    }

    public void trackRecipeUnLike(int recipeId) {
        Bundle param = new Bundle();
        param.putInt("RecipeID", recipeId);
        trackEvent("RecipeUnLike", param);
    }

    /**
     * Records how long cooking ran, in seconds, and how it ended. Both values are passed through
     * as given, with no range check.
     */
    public void trackRecipeStopCooking(int recipeId, int sec, String exitType) {
        Bundle param = new Bundle();
        param.putInt("RecipeID", recipeId);
        param.putInt("CookTimeSec", sec);
        param.putString("CookExitType", exitType);
        trackEvent("RecipeStopCooking", param);
    }

    public void trackRecipeBack(int recipeId) {
        Bundle param = new Bundle();
        param.putInt("RecipeID", recipeId);
        trackEvent("RecipeBack", param);
    }

    public void trackRecipeScroll(int recipeId) {
        Bundle param = new Bundle();
        param.putInt("RecipeID", recipeId);
        trackEvent("RecipeScroll", param);
    }

    public void trackRecipeRecommend(int recipeId, int targetRecipeId) {
        Bundle param = new Bundle();
        param.putInt("RecipeID", recipeId);// source
        param.putInt("TargetRecipeID", targetRecipeId);// click which recipe
        trackEvent("RecipeRecommend", param);
    }

    public void trackMealPlanDaySystemRecipeAdded(int recipeId) {
        Bundle param = new Bundle();
        param.putInt("RecipeID", recipeId);
        trackEvent("MealPlanDaySystemRecipeAdded", param);
    }

    public void trackCuratedPlanAdded(int articleId) {
        Bundle param = new Bundle();
        param.putInt("ArticleID", articleId);
        trackEvent("CuratedPlanAdded", param);
    }

    public void trackRecipeAddCancel(int recipeId) {
        Bundle param = new Bundle();
        param.putInt("RecipeID", recipeId);
        trackEvent("RecipeAddCancel", param);
    }

    public void trackRecipeProfile(int recipeId, int profileId) {
        Bundle param = new Bundle();
        param.putInt("RecipeID", recipeId);
        param.putInt("ProfileID", profileId);
        trackEvent("RecipeProfile", param);
    }

    /**
     * The serving count is sent as given under "ServeSize", with no check for zero or negative
     * values.
     */
    public void trackRecipeServes(int recipeId, int serves) {

        Bundle param = new Bundle();
        param.putInt("RecipeID", recipeId);
        param.putInt("ServeSize", serves);
        trackEvent("RecipeServes", param);
    }

    public void trackRecipeEmailIngredients(int recipeId) {
        Bundle param = new Bundle();
        param.putInt("RecipeID", recipeId);
        trackEvent("RecipeEmailIngredients", param);
    }

    public void trackRecipeViewComments(int recipeId) {

        Bundle param = new Bundle();
        param.putInt("RecipeID", recipeId);
        trackEvent("RecipeViewComments", param);
    }

    public void trackRecipeViewPhoto(int recipeId) {
        Bundle param = new Bundle();
        param.putInt("RecipeID", recipeId);
        trackEvent("RecipeViewPhoto", param);
    }

    public void trackRecipeViewMore(int recipeId) {
        Bundle param = new Bundle();
        param.putInt("RecipeID", recipeId);
        trackEvent("RecipeViewMore", param);
    }

    public void trackRecipeCommentBack(int recipeId) {
        Bundle param = new Bundle();
        param.putInt("RecipeID", recipeId);
        trackEvent("RecipeCommentBack", param);
    }

    public void trackRecipeCommentSubmit(int recipeId) {
        Bundle param = new Bundle();
        param.putInt("RecipeID", recipeId);
        trackEvent("RecipeCommentSubmit", param);
    }

    /**
     * The blog URL goes in as given, null included, under "BlogUrl".
     */
    public void trackRecipeWeb(int recipeId, String blogUrl) {
        Bundle param = new Bundle();
        param.putInt("RecipeID", recipeId);
        param.putString("BlogUrl", blogUrl);
        trackEvent("RecipeWeb", param);
    }

    /**
     * Uses lower-case "recipeID" and "wikiID", which are different Bundle keys from the "RecipeID"
     * and "WikiID" used by the other recipe and wiki events.
     */
    public void trackRecipeWiki(int recipeId, int wikiId) {
        Bundle param = new Bundle();
        param.putInt("recipeID", recipeId);
        param.putInt("wikiID", wikiId);
        trackEvent("RecipeWiki", param);
    }

    public void trackSearchRecipesView() {
        trackEvent("SearchRecipesView", new Bundle());
    }

    /**
     * The quick-button key goes under the lower-case "key". Typed searches use "Keyword" instead.
     */
    public void trackSearchRecipesByQuickButton(String key) {
        Bundle param = new Bundle();
        param.putString("key", key);
        trackEvent("SearchRecipesByQuickButton", param);
    }

    public void trackQuickSearchRecipeTap(int recipeId) {
        Bundle param = new Bundle();
        param.putInt("RecipeID", recipeId);
        trackEvent("QuickSearchRecipeTap", param);
    }

    public void trackSearchBarTap() {
        trackEvent("SearchBarTap", new Bundle());
    }

    public void trackSearchBarInput() {
        trackEvent("SearchBarInput", new Bundle());
    }

    public void trackSearchBarInputConfirm(String key) {
        Bundle param = new Bundle();
        param.putString("Keyword", key);
        trackEvent("SearchBarInputConfirm", param);
    }

    public void trackSearchBarCancel() {
        trackEvent("SearchBarCancel", new Bundle());
    }

    public void trackSearchResultsFilter() {
        trackEvent("SearchResultsFilter", new Bundle());
    }

    public void trackSearchExploreView() {
        trackEvent("SearchExploreView", new Bundle());
    }

    public void trackSearchWikiTabTap(int wikiId) {
        Bundle param = new Bundle();
        param.putInt("WikiID", wikiId);
        trackEvent("SearchWikiTabTap", param);
    }

    public void trackSearchWikiScroll() {
        trackEvent("SearchWikiScroll", new Bundle());
    }

    public void trackSearchPeopleView() {
        trackEvent("SearchPeopleView", new Bundle());
    }

    public void trackSearchPeopleScroll() {
        trackEvent("SearchPeopleScroll", new Bundle());
    }

    public void trackSearchResultsRecipeTap(int recipeId) {
        Bundle param = new Bundle();
        param.putInt("RecipeID", recipeId);
        trackEvent("SearchResultsRecipeTap", param);
    }

    public void trackWikiLike(int wikiId) {
        Bundle param = new Bundle();
        param.putInt("WikiID", wikiId);
        trackEvent("WikiLike", param);
    }

    public void trackWikiShare(int wikiId) {
        Bundle param = new Bundle();
        param.putInt("WikiID", wikiId);
        trackEvent("WikiShare", param);
    }

    public void trackWikiViewMore(int wikiId) {
        Bundle param = new Bundle();
        param.putInt("WikiID", wikiId);
        trackEvent("WikiViewMore", param);
    }

    public void trackWikiProfile(int wikiId, int profileId) {
        Bundle param = new Bundle();
        param.putInt("WikiID", wikiId);
        param.putInt("ProfileID", profileId);
        trackEvent("WIkiProfile", param);
    }

    /**
     * The target id is stored under "TargetRecipeID", the same key trackRecipeRecommend uses for
     * the recipe tapped.
     */
    public void trackWikiRecommended(int wikiId, int targetRecipeId) {
        Bundle param = new Bundle();
        param.putInt("WikiID", wikiId);
        param.putInt("TargetRecipeID", targetRecipeId);
        trackEvent("WikiRecommended", param);
    }

    public void trackWikiVideos(int wikiId, String videoUrl) {
        Bundle param = new Bundle();
        param.putInt("WikiID", wikiId);
        param.putString("VideoUrl", videoUrl);
        trackEvent("WikiVideos", param);
    }

    public void trackWikiRelatedIngredients(int wikiId, int targetWikiId) {
        Bundle param = new Bundle();
        param.putInt("WikiID", wikiId);
        param.putInt("TargetWikiID", targetWikiId);
        trackEvent("WikiRelatedIngredients", param);
    }

    public void trackWikiBack(int wikiId) {
        Bundle param = new Bundle();
        param.putInt("WikiID", wikiId);
        trackEvent("WikiBack", param);
    }

    /**
     * Seconds go under the lower-case "sec", unlike the "CookTimeSec" key used by
     * trackRecipeStopCooking.
     */
    public void trackWikiTime(int wikiId, int sec) {
        Bundle param = new Bundle();
        param.putInt("WikiID", wikiId);
        param.putInt("sec", sec);
        trackEvent("WikiTime", param);
    }

    public void trackWikiScroll(int wikiId) {
        Bundle param = new Bundle();
        param.putInt("WikiID", wikiId);
        trackEvent("WikiScroll", param);
    }

    public void trackWikiScrollBottom(int wikiId) {
        Bundle param = new Bundle();
        param.putInt("WikiID", wikiId);
        trackEvent("WikiScrollBottom", param);
    }

    public void trackMyCreditsClick() {
        trackEvent("MyCreditsClick", new Bundle());
    }

    /**
     * "Keyword" holds an int here, while the search events store a String under the same key name.
     */
    public void trackHomeSurveyCompleted(int keyword) {
        Bundle param = new Bundle();
        param.putInt("Keyword", keyword);
        trackEvent("HomeSurveyCompleted", param);
    }

    public void trackScreenChanged(String screenName) {
        Bundle param = new Bundle();
        // Always prefixes "ShoppingList". For example, "Detail" becomes "ShoppingListDetail", and
        // a null screenName becomes "ShoppingListnull" through string concatenation.
        param.putString("current_screen", ("ShoppingList" + screenName));
        trackEvent("ScreenChanged", param);
    }

    public void trackSkipWelcome(int welcomepage) {
        Bundle param = new Bundle();
        param.putInt("welcomepage", welcomepage);
        trackEvent("SkipWelcome", param);
    }

    /**
     * Sends the recipe id together with three caller-supplied strings describing the appliance
     * command, each stored as given.
     */
    public void trackApplianceCommandSent(int recipeId, String partner, String command, String model) {
        Bundle param = new Bundle();
        param.putInt("RecipeID", recipeId);
        param.putString("Partner", partner);
        param.putString("Command", command);
        param.putString("Mode", model);
        trackEvent("ApplianceCommandSent", param);
    }

    /**
     * Sends the same recipe fields as trackRecipeShare, with no referrer, under its own event
     * name.
     */
    public void trackAddButtonClicked(Recipe recipe) {
        Bundle param = new Bundle();
        if (recipe != null) {
            param.putInt("id", recipe.getRecipeID());
            param.putString("name", recipe.getRecipeName());
            param.putString("share_url", recipe.getShareUrl());
            param.putString("image_url", recipe.getCoverPicUrl());
            if (recipe.getOwner() != null) {
                param.putString("author", recipe.getOwner().getFullName());
            }
        }
        trackEvent("AddButtonClicked", param);
    }

    public void trackAddBtnPopShopping() {
        trackEvent("AddBtnPopShopping", new Bundle());
    }

    public void trackAddBtnPopMeal() {
        trackEvent("AddBtnPopMeal", new Bundle());
    }

    public void trackAddBtnPopCookbook() {
        trackEvent("AddBtnPopCookbook", new Bundle());
    }

    // passes the bundle to the Facebook and Segment trackers
    public void sendToTrackers(Bundle params) {
        // The casts hold because the constructor only ever assigns these fields their concrete
        // Facebook and Segment types. This path calls identify directly, so no uuid or partner key
        // is added and nothing is logged.
        if (facebookAnalysis != null) {
            ((FaceBookDataAnalysis) facebookAnalysis).identify(params);
        }
        if (segmentAnalysis != null) {
            ((SegmentDataAnalysis) segmentAnalysis).identify(params);
        }
    }

    /**
     * Flushes only the Facebook, Firebase and Segment backends, each cast to its concrete type as
     * in sendToTrackers; the Fabric and UMeng backends are not touched here.
     */
    public void flushAll() {
        if (facebookAnalysis != null) {
            ((FaceBookDataAnalysis) facebookAnalysis).flush();
        }
        if (firebaseAnalysis != null) {
            ((FirebaseDataAnalysis) firebaseAnalysis).flush();
        }
        if (segmentAnalysis != null) {
            ((SegmentDataAnalysis) segmentAnalysis).flush();
        }
    }

    /**
     * Repeats the body of sendToTrackers inline for a one-key Bundle, so it reaches the same two
     * backends.
     */
    public void identifyUserEmail(String email) {
        Bundle b = new Bundle();
        b.putString("email", email);
        if (facebookAnalysis != null) {
            ((FaceBookDataAnalysis) facebookAnalysis).identify(b);
        }
        if (segmentAnalysis != null) {
            ((SegmentDataAnalysis) segmentAnalysis).identify(b);
        }
    }

    /**
     * The user must be non-null, because its getters are called without a check. Email is included
     * only when non-empty, while name, username, userId and the time zone id are always written.
     */
    public void identifyUser(User user) {
        Bundle b = new Bundle();
        if (!CommonUtils.isEmptyString(user.getEmail()))
            b.putString("email", user.getEmail());
        b.putString("name", user.getFullName());
        b.putString("username", user.getName());
        b.putInt("userId", user.getUserId());
        b.putString("timeZone", CommonUtils.getTimeZoneId());
        sendToTrackers(b);
    }

    // segment only
    public void sendSegmentEvent(String eventName, Bundle params) {
        // Bypasses trackEvent, so the event gets no uuid or partner stamp and no log line, and
        // reaches Segment alone.
        if (segmentAnalysis != null) {
            ((SegmentDataAnalysis) segmentAnalysis).track(eventName, params);
        }
    }

    // segment trackScreen
    public void trackScreen(String screenStr, String type) {
        // Checks for Segment before building the Bundle, so no work is done when it is absent. The
        // screen string becomes the event name passed on to sendSegmentEvent.
        if (segmentAnalysis != null) {
            Bundle b = new Bundle();
            if (!CommonUtils.isEmptyString(type))
                b.putString("screenType", type);
            sendSegmentEvent(screenStr, b);
        }
    }

}

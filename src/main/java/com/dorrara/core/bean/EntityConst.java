/*
 * Groups the app's fixed strings and numbers into nested static classes by area: preference names
 * and keys, request parameter names, screen and bundle keys, HTTP status codes, notification type
 * codes and display prefixes. Nothing here runs logic. Other code reads these constants so that
 * both the writer and the reader of a store or request use the same spelling. Token is the one
 * exception, because its fields are mutable statics rather than constants. Several keys in
 * different groups, and a few within one group, hold the same string. They therefore refer to the
 * same entry wherever they are used against the same map, bundle or preferences file.
 */
package com.dorrara.core.bean;

public class EntityConst {

    @Deprecated
    public static class Token {
        /**
         * The String fields start as null until something assigns them, so readers must allow for
         * the unset case.
         */
        public static String accessToken;
        public static String token_type;
        public static String publicToken;
        /**
         * Starts at 0 before any assignment, so a 0 here cannot be told apart from an id that was
         * never set.
         */
        public static int userID;
    }

    /**
     * Inside EntityConst the simple name SharedPreferences resolves to this nested class, so code
     * in this file that needs the Android type must use its fully qualified name.
     */
    public static class SharedPreferences {
        public static final String PERMISSION_SP = "PermissionSP";
    }

    public static class Wiki {
        public static final String WIKI = "wiki";
        public static final String ID = "wikiID";
        public static final String CONTENT = "content";
    }

    /**
     * The codes are not contiguous (1, 2, 3, 8, 10 and so on up to 41). They suit a switch or an
     * equality test but not array indexing, and a new type needs a value that no other constant
     * here already uses.
     */
    public static class NotificationType {
        public static final int SOMEONE_FOLLOW_YOU                      = 1;
        public static final int SOMEONE_LIKE_RECIPE                     = 2;
        public static final int SOMEONE_ADD_RECIPE                      = 3;
        public static final int SOMEONE_UPLOAD_RECIPE                   = 8;
        public static final int SOMEONE_COOK_RECIPE                     = 10;
        public static final int SOMEONE_LIKE_COLLECTION                 = 18;
        public static final int SOMEONE_COMMENT_ARTICLE                 = 25;
        public static final int SOMEONE_LIKE_ARTICLE                    = 36;
        public static final int SOMEONE_UPLOAD_PHOTO                    = 37;
        public static final int SOMEONE_UPLOAD_ARTICLE                  = 38;
        public static final int SOMEONE_COMMENT_RECIPE                  = 39;
        public static final int SOMEONE_WIKI                            = 41;
    }

    public static class IAPPurchase {
        public static final String RECEIPT                              = "receipt";
    }

    /**
     * HTTP Response Status
     */
    public static class HttpStatus {
        /**
         * Only the codes listed here can be compared by name. SearchRequest treats
         * STATUS_NOT_FOUND as an empty result, and SubmitRequest accepts only
         * STATUS_CREATE_SUCCESS, so a 200 counts as a failure there.
         */
        public static final int STATUS_OK                               = 200;
        public static final int STATUS_CREATE_SUCCESS                   = 201;
        /**
         * Under the HTTP standard a 204 reply carries no body.
         */
        public static final int STATUS_DELETE_SUCCESS                   = 204;
        public static final int STATUS_NOT_AUTHORIZATION                = 401;
        /**
         * 422 is the standard Unprocessable Entity code. This constant gives it the
         * password-mismatch meaning, so a 422 from any other cause reads the same way when
         * compared against it.
         */
        public static final int STATUS_PASSWORD_NOT_MATCH               = 422;
        public static final int STATUS_SERVER_INVALID                   = 500;
        public static final int STATUS_NOT_FOUND                        = 404;
        public static final int STATUS_CONFLICT                         = 409;
    }

    public static class Setting {
        /**
         * {password, client_credentials, refresh_token}
         */
        public static final String PASSWORD                             = "password";
        /**
         * These strings are the standard OAuth 2.0 grant_type values, and RequestParams.GRANT_TYPE
         * holds that parameter's name. REFRESH_TOKEN has the same text as SP.REFRESH_TOKEN, but
         * that one is a storage key.
         */
        public static final String CLIENT_CREDENTIALS                   = "client_credentials";
        public static final String REFRESH_TOKEN                        = "refresh_token";
        public static final String SEVERITY_ERROR                       = "ERROR";//error信息级别
        public static final String SEVERITY_WARING                      = "WARING";
        public static final String SEVERITY_INFO                        = "INFO";

        /**
         * This code must differ from every other request code a receiving screen checks in its
         * result handler, or the results of two launches would be confused.
         */
        public final static int REQUEST_LOGIN = 10011;//用于跳转到登录页面的requestCode

        /**
         * Default = 30
         */
        public final static int PAGE_SIZE_DEFAULT                       = 30;
        /**
         * PAGE_SIZE (10) and PAGE_SIZE_DEFAULT (30) are separate sizes that a caller chooses
         * between. For example, RequestFacade.loadHomeData(1, PAGE_SIZE, cb) asks for page 1 with
         * a size of 10.
         */
        public final static int PAGE_SIZE                               = 10;
        public final static String PLATFORM_ANDROID                     = "AND";//平台标识
        /**
         * The serving-count bounds are 1 and 12, and they are kept together so that a range check
         * reads both from one place.
         */
        public final static int SERVES_MIN_SIZE                         = 1;
        public final static int SERVES_MAX_SIZE                         = 12;
    }

    /**
     * Request Parameters
     */
    public static class RequestParams {
        /**
         * Each value is a wire-level name, so changing one changes what the server receives and
         * not just the local code.
         */
        public static final String GRANT_TYPE                           = "grant_type";
        public static final String PARTNER                              = "partner";
        public static final String ANDROID_DEVICE_TOKEN                 = "android_device_token";
        public static final String UUID                                 = "uuid";
        public static final String PLATFORM                             = "platform";
        public static final String APP_VERSION                          = "app_version";
        public static final String USER_NAME                            = "username";
        /**
         * This has the same text as Setting.PASSWORD. Here it is a parameter name, while there it
         * is a grant type value, so swapping the two still compiles and still sends the word
         * password.
         */
        public static final String PASSWORD                             = "password";
        /**
         * Authorization is the standard HTTP header name rather than a form field. Its value
         * starts with an auth scheme such as Common.Basic.
         */
        public static final String AUTH                                 = "Authorization";
        public static final String DEVICE_TIME_ZONE                     = "timezone";
        public static final String MESSAGE                              = "message";
        public static final String COMMENT_ID                           = "comment_id";
        public static final String PAGE_SIZE                            = "page_size";
        public static final String PAGE                                 = "page";
        public static final String USERID                               = "userid";
        public static final String KEYWORD                              = "keyword";
        public static final String SEVERITY                             = "severity";
        /**
         * PARTNER_ID and PARTNER hold the same string, so either name sends the same parameter.
         */
        public static final String PARTNER_ID                           = "partner";
    }

    /**
     * Several keys here equal keys in other groups. For example, USER_ID and SP.USER_ID are both
     * user_id, and SERVICE_SIZE and Recipe.SERVING_SIZE are both servingSize, so each pair
     * addresses one entry.
     */
    public static class Common {
        public static final String ID                                   = "id";
        public static final String TYPE                                 = "type";
        public static final String COVER_PIC_URL                        = "cover_pic_url";
        public static final String REFERRER                             = "referrer";
        public static final String DATA                                 = "data";
        public static final String X_ID                                 = "x_id";
        public static final String C_ID                                 = "cID";
        public static final String RECIPE_ID                            = "recipe_id";
        public static final String USER_ID                              = "user_id";
        public static final String ARTICLE_ID                           = "article_id";
        public static final String TITLE                                = "title";
        public static final String BODY                                 = "body";
        /**
         * The trailing space is part of the value. It separates the HTTP Basic scheme word from
         * the Base64-encoded credentials, as in the prefix followed by the encoding of id:secret,
         * so it must not be trimmed.
         */
        public static final String Basic                                = "Basic ";
        public static final String PROFILE                              = "profile";
        public static final String ALERT                                = "alert";
        public static final String INGREDIENTNAME                       = "IngredientName";
        public static final String SERVICE_SIZE                         = "servingSize";
        public static final String SEARCH_RECIPE                        = "searchrecipe";
        public static final String INDEX                                = "index";
        public static final String TERMS                                = "terms";
        public static final String BUNDLE_ID                            = "bundle_id";
        public static final String ROUTER_NAME                          = "routeName";
        public static final String LEXION_VERSION                       = "modify_date";
        public static final String COMMENT_COUNT                        = "comment_count";
        public static final String MAIL_TO                              = "mailto";

        public static final String NAME                                 = "name";
        public static final String EMAIL                                = "email";
        public static final String PHOTO_URL                            = "photo_url";

        public static final String SEARCH_KEYWORD                       = "search_keyword";
        public static final String SEARCH_KEYWORDS                      = "search_keywords";
        public static final String CHRONICLE_INDEX                      = "chroniclesIndex";
        public static final String VIDEO_URL                            = "video_url";
        public static final String USER_NAME                            = "user_name";

        /**
         * USER_TYPE_EMAIL has the same text as EMAIL above, so the two are interchangeable as
         * strings even though they are used for different purposes.
         */
        public static final String USER_TYPE_EMAIL                      = "email";
        public static final String USER_TYPE_FACEBOOK                   = "facebook";
        public static final String USER_TYPE_GOOGLE                     = "google";
    }

    public static class User {
        /**
         * userID here differs from Common.USER_ID (user_id). A value stored under one key is not
         * found under the other.
         */
        public static final String ID                               = "userID";
        public static final String FOLLOW_ID                        = "followUserID";

    }

    public static class Recipe {
        /**
         * recipeID is distinct from Common.RECIPE_ID (recipe_id), so a lookup must use the key
         * that was used to write the value.
         */
        public static final String ID                               = "recipeID";
        public static final String RECIPE                           = "recipe";
        public static final String APPLIANCE_DETAIL                 = "applianceDetail";
        public static final String SERVING_SIZE                     = "servingSize";//食谱菜单默认人数
        public static final String MEAL_PLAN_ID                     = "mealPlanID";//食谱菜单
        public static final String MEAL_PLAN_STATUS                 = "mealPlanStatus";//食谱菜单推荐状态
        public static final String MEAL_PLAN_NAME                   = "mealPlanName";//食谱菜单名
        public static final String MEAL_PLAN_DAY                    = "mealPlanDay";//食谱菜单的天数
    }

    /**
     * Article Model Key
     */
    public static class Article {
        public static final String ARTICLE                          = "article";
        public static final String ID                               = "articleID";
        /**
         * ARTICLE_UP is the upper-case form and matches Notification.TYPE_ARTICLE, while ARTICLE
         * is lower-case. String comparison is case-sensitive, so the two are not interchangeable.
         */
        public static final String ARTICLE_UP                       = "ARTICLE";
        public static final String MEDIA_SOURCE                     = "media_source";
        public static final String TYPE_NAME                        = "type_name";
        public static final String MEDIA_TYPE                       = "media_type";
        public static final String MEDIA_TIP                        = "media_tip";
        public static final String MEDIA_URL                        = "media_url";
        public static final String VIDEO_SOURCE                     = "video_source";
        public static final String THUMB_URL                        = "thumb_url";
        public static final String COLLECTION                       = "collection";
        public static final String RECIPE_AUTHOR_NAME               = "recipe_author";
        public static final String RECIPE_AUTHOR_ID                 = "recipe_author_id";
        public static final String RECIPE_AUTHOR_PROFILE            = "recipe_author_pic";
        public static final String RECIPE_COVER_PIC                 = "recipe_coverpic";
        public static final String RECIPE_NAME                      = "recipe_name";
    }

    public static class Comment {
        public static final String TEXT                             = "text";
        public static final String ID                               = "commentID";
        public static final String STAR                             = "star";
    }

    public static class Notification {
        public static final String TYPE                         = "Notification_TYPE";
        public static final String ID                           = "Notification_ID";
        /**
         * TYPE and ID are key names, while the TYPE_ constants are values. The string values (R,
         * ARTICLE) and the int values form separate sets, so code must compare against whichever
         * form it received.
         */
        public static final String TYPE_RECIPE                  = "R";
        public static final String TYPE_ARTICLE                 = "ARTICLE";
        public static final int TYPE_ARTICLE_VALUE              = 994;
        public static final int TYPE_RECIPE_VALUE               = 997;
    }

    /**
     * MY_APPLIANCES is a different string from SP.USER_APPLIANCES, so the two keys never address
     * the same entry.
     */
    public static class SP_Keys {
        public static final String MY_APPLIANCES                    = "my_appliances";
    }

    /**
     * A key is unique only within one store. The duplicate strings below (TUTORIAL and
     * SHOW_TUTORIAL, COOK_ASSIST and SHOW_COOK_ASSIST, FILTER and SP_FILTER) therefore refer to
     * the same entry when they are used in the same store.
     */
    public static class SP {
        public static final String GLOBAL_SETTING                   = "global_setting";

        public static final String CONFIGURATION                    = "SC_CONFIGURATION";
        public static final String SP_SETTING                       = "setting";
        public static final String SP_CREDENTIAL                    = "credentials";
        public static final String SP_PUBLIC_CREDENTIAL             = "public_credentials";
        public static final String SP_RATE_APP                      = "rate_app_preference";
        public static final String SP_SHOW_RATE_APP                 = "show_rate_app_preference";
        public static final String FIRST_SEE_HOME_SHOPPING_LIST     = "first_see_home_shopping_list";
        public static final String FIRST_SEE_HOME_SINGLE_SHOPPING_LIST = "first_see_home_single_shopping_list";
        public static final String FIRST_SEE_OVERVIEW_SHOPPING_LIST = "first_see_overview_shopping_list";
        public static final String FIRST_SHOPPING_LIST              = "first_shopping_list";
        public static final String FIRST_TAP_APPLIANCE_LINK         = "first_tap_appliance_link";
        public static final String FIRST_TAP_APPLIANCE_STATUS       = "first_tap_appliance_status";
        public static final String FIRST_TAP_APPLIANCE_SEND       = "first_tap_appliance_send";

        /**
         * VALUE_SKIP_ALLOWED is the value and SETTING_SKIP_ALLOWED is the key. The value is the
         * text 0, so reading the same entry as an integer would not match it.
         */
        public static final String VALUE_SKIP_ALLOWED               = "0";
        public static final String SETTING_SKIP_ALLOWED             = "skip_allowed";
        public static final String SHOW_TUTORIAL                    = "tutorial";
        /**
         * This key contains a space. A key string may hold one, but it must match exactly, space
         * included.
         */
        public static final String SHOW_COOK_ASSIST                 = "cook assist";
        public static final String TUTORIAL                         = "tutorial";
        public static final String COOK_ASSIST                      = "cook assist";
        public static final String VOICE                            = "voice";
        public static final String FILTER                           = "filter";
        /**
         * ACCESS_TOKEN through EXPIRES_IN match the field names of a standard OAuth 2.0 token
         * response.
         */
        public static final String ACCESS_TOKEN                     = "access_token";
        public static final String REFRESH_TOKEN                    = "refresh_token";
        public static final String TOKEN_TYPE                       = "token_type";
        public static final String EXPIRES_IN                       = "expires_in";
        public static final String DEFAULT_VOICE                    = "Joanna";
        public static final String KEY_IS_IGNORE                    = "IsIgnore";
        public static final String KEY_IGNORE_VERSION               = "IsIgnoreVersion";
        public static final String LAST_LOGIN_TIME                  = "LastLoginTime";
        /**
         * The fallback version 0.0.0 is lower than any real dotted version under a part-by-part
         * numeric comparison. For example, 0.0.0 is lower than 1.2.3.
         */
        public static final String VALUE_DEFAULT_VERSION            = "0.0.0";
        public static final String WEEKLYPUSH                       = "weeklypush";

        public static final String FIREBASE_INSTANCE_ID             = "FirebaseInstanceId";
        /**
         * Filter
         */
        public static final String SP_FILTER                        = "filter";
        public static final String SP_FILTER_SELECTED               = "Selected";
        public static final String SP_FILTER_SELECTED_TIME          = "Selected_Time";
        public static final String FIRST_SHOW_ADD_TO_CHOICE         = "first_show_add_to_choice";


        public static final String NOTIFIACTION_DOT                 = "Notification_Dot";

        public static final String VERSION                          = "Version";


        public static final String SP_FILTER_HEADER_TITLES          = "filter_header_titles";
        public static final String USER_PREFERENCE                  = "userPreference";
        /**
         * Save the filter
         */
        public static final String SP_KEY_SEARCH_FILTER             = "search_filter";
        /**
         * Search filters and home filters are saved under different keys, so changing one leaves
         * the other untouched.
         */
        public static final String SP_KEY_HOME_FILTER               = "home_filter";
        /**
         * last save time
         */
        public static final String SAVE_TIME                        = "save_time";
        public static final String CAMERA_SP_NAME                   = "SC_CAMERA_SP";
        public static final String LOGIN_EMAIl                      = "SC_EMAIL";
        public static final String LOGIN_ID                         = "SC_SHELTER_START";
        public static final String LOGIN_PW                         = "SC_SHELTER_TOKEN";
        public static final String CAMERA_ID                        = "SC_CAMERA_ID";
        public static final String LOGIN_TYPE                       = "SC_SHELTER_TYPE";



        /**
         * This has the same string as Common.USER_ID.
         */
        public static final String USER_ID                          = "user_id";
        public static final String USER_APPLIANCES                  = "user_appliances";
    }

    public static class Keys {
        public static final String FROM_TUTORIAL                    = "fromTutorial";
        public static final String NOTIFICATION_DATA                = "NOTIFICATION_DATA";
    }

    public static class NotifyDotKey {
        public static final String MARKET                           = "ShowMarketDot";
        public static final String PROFILE                          = "ShowProfileDot";
        public static final String SEEN_MARKET_VIDEO                = "SeenMarketVideo";
        public static final String FIRST_UNLOCK                     = "FirstUnlock";

    }

    public static class Market {
        public static final String SEARCH_TYPE                      = "MarketSearchType";
        /**
         * BundleID differs from Common.BUNDLE_ID (bundle_id), so the two keys never collide.
         */
        public static final String BUNDLE_ID                        = "BundleID";
    }



    public static class Survey {
        public static final String SURVEY_key                       = "show_survey";
        public static final String SURVEY_SEEN                      = "survey_seen";
        public static final String SURVEY_SP_NAME                   = "survey_name_sp";
        public static final String SHOW_SURVEY_FROM_API                   = "show_survey_from_api";
        /**
         * As a String constant, this flag can only equal a stored string value of 1, not an
         * integer 1.
         */
        public static final String SHOW_SURVEY_FROM_API_VALUE                  = "1";
        /**
         * cookinggoal and cooking_goal are different keys that differ only by an underscore, so
         * they must not be swapped.
         */
        public static final String SURVEY_USER_PROPERTY_KEY         = "cookinggoal";
        public static final String SURVEY_USER_PROPERTY_OPTION_SP_KEY= "cooking_goal";
    }

    public static class RecipeCardKey {
        public static final String RECIPE_CARD_IMAGE_KEY = "RecipeCardImage";
        public static final String RECIPE_CARD_NAME_KEY = "RecipeCardName";
        public static final String RECIPE_CARD_ID_KEY = "RecipeCardId";
        /**
         * The value starts with a space, so lookups must include it. A key typed without the space
         * finds nothing.
         */
        public static final String RECIPE_CARD_TYPE = " RecipeCardType";
        public final static String RECIPE_CARD_IMAGE_THUMBNAEL_KEY = "RecipeCardThumbnail";
    }

    public static class Appliances {
        /**
         * Each prefix ends in a space so a value can be appended directly. For example, the status
         * prefix plus Idle gives Status: Idle.
         */
        public static final String ERROR_PREFIX = "Error! ";
        public static final String STATUS_PREFIX = "Status: ";
        public static final String COOKING_PREFIX = "Cooking: ";
        public static final String CURRENT_OVEN_PREFIX = "Current Oven: ";
        /**
         * The leading space goes between the number and the unit, so 350 + TEMPRATURE_SYMBOL gives
         * 350 °F. The degree sign is non-ASCII, so the source must be compiled with a matching
         * encoding such as UTF-8.
         */
        public static final String TEMPRATURE_SYMBOL = " °F";
    }

}

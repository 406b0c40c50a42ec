/*
 * Maps each data-bound layout of the app to the binding class that wraps its inflated views,
 * following the data binding library's DataBinderMapper contract. A layout resource id is first
 * turned into a dense index from 1 to 123 by a static table. The index picks one of three switch
 * methods in blocks of fifty. Inside the matching case, the root view's tag string picks the
 * binding class, so a screen-width or API qualified tag can pick a different class for the same
 * layout. getLayoutId runs the other way, from tag to layout id, through a static tag map, and
 * convertBrIdToString can name only id 0. All tables are static, filled once when their class
 * loads and only read afterwards, so instances carry no state of their own.
 */
package com.dorrara.dorrara;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.dorrara.dorrara.databinding.ArticleDetailBindingImpl;
import com.dorrara.dorrara.databinding.ArticleDetailBindingImpl2;
import com.dorrara.dorrara.databinding.ArticleHeadBindingImpl;
import com.dorrara.dorrara.databinding.ArticleLikeFootBindingImpl;
import com.dorrara.dorrara.databinding.ArticleLikesBindingImpl;
import com.dorrara.dorrara.databinding.ArticlePartnerBindingImpl;
import com.dorrara.dorrara.databinding.ArticlePicturesBindingImpl;
import com.dorrara.dorrara.databinding.ArticleRecipeBindingImpl;
import com.dorrara.dorrara.databinding.ArticleTextBindingImpl;
import com.dorrara.dorrara.databinding.ChangePasswordBindingImpl;
import com.dorrara.dorrara.databinding.ChroniclesTitleBindingImpl;
import com.dorrara.dorrara.databinding.CommentsBinding;
import com.dorrara.dorrara.databinding.CommentsBindingImpl;
import com.dorrara.dorrara.databinding.CookBookDetailItemBindingImpl;
import com.dorrara.dorrara.databinding.CookbookEditBinding;
import com.dorrara.dorrara.databinding.CookbookFragmentBindingImpl;
import com.dorrara.dorrara.databinding.CookingModeBindingImpl;
import com.dorrara.dorrara.databinding.CookingModeBindingImpl2;
import com.dorrara.dorrara.databinding.CookingModeLandscapeBindingImpl;
import com.dorrara.dorrara.databinding.CookingFunctionBinding;
import com.dorrara.dorrara.databinding.CellBinding;
import com.dorrara.dorrara.databinding.DoneBinding;
import com.dorrara.dorrara.databinding.ElementHomeRecipeAltBindingImpl;
import com.dorrara.dorrara.databinding.ElementHomeRecipeBbBindingImpl;
import com.dorrara.dorrara.databinding.ElementHomeRecipeBindingImpl;
import com.dorrara.dorrara.databinding.ElementHomeSrcollRecipeBindingImpl;
import com.dorrara.dorrara.databinding.ElementHomeWikiBindingImpl;
import com.dorrara.dorrara.databinding.ElementHomesrcollWikiBindingImpl;
import com.dorrara.dorrara.databinding.ElementNewsfeedItemBindingImpl;
import com.dorrara.dorrara.databinding.ElementSearchUserBindingImpl;
import com.dorrara.dorrara.databinding.FacebookCellBinding;
import com.dorrara.dorrara.databinding.FilterBinding;
import com.dorrara.dorrara.databinding.FilterCellAltBindingImpl;
import com.dorrara.dorrara.databinding.FilterCellBindingImpl;
import com.dorrara.dorrara.databinding.FilterCheckboxBindingImpl;
import com.dorrara.dorrara.databinding.FilterHeadBindingImpl;
import com.dorrara.dorrara.databinding.FilterItemBindingImpl;
import com.dorrara.dorrara.databinding.FilterItemNullBindingImpl;
import com.dorrara.dorrara.databinding.FilterNavigationBinding;
import com.dorrara.dorrara.databinding.FilterViewPagerBinding;
import com.dorrara.dorrara.databinding.IngredientsBindingImpl;
import com.dorrara.dorrara.databinding.LandingBinding;
import com.dorrara.dorrara.databinding.LandingSimpleBinding;
import com.dorrara.dorrara.databinding.LoginBinding;
import com.dorrara.dorrara.databinding.LoginVariantBinding;
import com.dorrara.dorrara.databinding.LogoutCellBinding;
import com.dorrara.dorrara.databinding.MarketSearchResultNumBinding;
import com.dorrara.dorrara.databinding.NavShadowBinding;
import com.dorrara.dorrara.databinding.NavigationBarBindingImpl;
import com.dorrara.dorrara.databinding.NavigationBarBinding2;
import com.dorrara.dorrara.databinding.NavigationBinding;
import com.dorrara.dorrara.databinding.NotificationBinding;
import com.dorrara.dorrara.databinding.NotificationSettingsBinding;
import com.dorrara.dorrara.databinding.OnBoardingCardBindingImpl;
import com.dorrara.dorrara.databinding.OnBoardingPageBindingImpl;
import com.dorrara.dorrara.databinding.OnBoardingSlideBindingImpl;
import com.dorrara.dorrara.databinding.PreviewBundleBindingImpl;
import com.dorrara.dorrara.databinding.PreviewCommentBindingImpl;
import com.dorrara.dorrara.databinding.PreviewCommentsBindingImpl;
import com.dorrara.dorrara.databinding.PreviewIngredientBindingImpl;
import com.dorrara.dorrara.databinding.PreviewIngredientsBindingImpl;
import com.dorrara.dorrara.databinding.PreviewIngredientsGroupBindingImpl;
import com.dorrara.dorrara.databinding.PreviewOverviewBindingImpl;
import com.dorrara.dorrara.databinding.PreviewPhotosBindingImpl;
import com.dorrara.dorrara.databinding.PreviewPlusBindingImpl;
import com.dorrara.dorrara.databinding.PreviewPlusLockBindingImpl;
import com.dorrara.dorrara.databinding.PreviewRecipeBindingImpl;
import com.dorrara.dorrara.databinding.PreviewRecommendsBindingImpl;
import com.dorrara.dorrara.databinding.PreviewServesBindingImpl;
import com.dorrara.dorrara.databinding.PreviewStepBindingImpl;
import com.dorrara.dorrara.databinding.PreviewStepsBindingImpl;
import com.dorrara.dorrara.databinding.ProfileCookbookBindingImpl;
import com.dorrara.dorrara.databinding.ProfileEditBinding;
import com.dorrara.dorrara.databinding.ProfileFragmentBindingImpl;
import com.dorrara.dorrara.databinding.ProfileLikeBindingImpl;
import com.dorrara.dorrara.databinding.ProfileNotificationBinding;
import com.dorrara.dorrara.databinding.ProfileRecipeBindingImpl;
import com.dorrara.dorrara.databinding.PushNotificationBindingImpl;
import com.dorrara.dorrara.databinding.QuickSearchBindingImpl;
import com.dorrara.dorrara.databinding.RecipeDetailBinding;
import com.dorrara.dorrara.databinding.RecipeDetailBinding2;
import com.dorrara.dorrara.databinding.RecipeIngredientBindingImpl;
import com.dorrara.dorrara.databinding.RecipePhotoBindingImpl;
import com.dorrara.dorrara.databinding.RecipeStepTutorialBindingImpl;
import com.dorrara.dorrara.databinding.RecipeStepVideoBindingImpl;
import com.dorrara.dorrara.databinding.ReviewFormBindingImpl;
import com.dorrara.dorrara.databinding.RightButtonBinding;
import com.dorrara.dorrara.databinding.SearchBinding;
import com.dorrara.dorrara.databinding.SearchBinding2;
import com.dorrara.dorrara.databinding.SearchFragmentBinding;
import com.dorrara.dorrara.databinding.SearchResultsFragmentBinding;
import com.dorrara.dorrara.databinding.SearchResultsWithTipBinding;
import com.dorrara.dorrara.databinding.ServesSizeBinding;
import com.dorrara.dorrara.databinding.SettingActivityBinding;
import com.dorrara.dorrara.databinding.SocialFollowBinding;
import com.dorrara.dorrara.databinding.SettingPushNotificationBinding;
import com.dorrara.dorrara.databinding.SettingUnitBindingImpl;
import com.dorrara.dorrara.databinding.SettingVoiceBindingImpl;
import com.dorrara.dorrara.databinding.SettingsBinding;
import com.dorrara.dorrara.databinding.SettingsSectionBinding;
import com.dorrara.dorrara.databinding.SignUpActivityBinding;
import com.dorrara.dorrara.databinding.SignUpFragmentBinding;
import com.dorrara.dorrara.databinding.StepOverviewFragmentBindingImpl;
import com.dorrara.dorrara.databinding.TitleBarBindingImpl;
import com.dorrara.dorrara.databinding.TitleBinding;
import com.dorrara.dorrara.databinding.TutorialBookmarkBinding;
import com.dorrara.dorrara.databinding.TutorialTimerAlertBinding;
import com.dorrara.dorrara.databinding.TutorialAlertTimerBinding;
import com.dorrara.dorrara.databinding.TutorialSkipAlertBindingImpl;
import com.dorrara.dorrara.databinding.TutorialSkipAlertBinding;
import com.dorrara.dorrara.databinding.TutorialChroniclesBinding;
import com.dorrara.dorrara.databinding.TutorialChroniclesTipBindingImpl;
import com.dorrara.dorrara.databinding.TutorialTipBindingImpl;
import com.dorrara.dorrara.databinding.TutorialEndBindingImpl;
import com.dorrara.dorrara.databinding.TutorialHandFreeAltBindingImpl;
import com.dorrara.dorrara.databinding.TutorialHandFreeBindingImpl;
import com.dorrara.dorrara.databinding.TutorialLeaveBindingImpl;
import com.dorrara.dorrara.databinding.TutorialScrollBindingImpl;
import com.dorrara.dorrara.databinding.TutorialStartBindingImpl;
import com.dorrara.dorrara.databinding.TutorialAlertTabBinding;
import com.dorrara.dorrara.databinding.TutorialAlertBinding;
import com.dorrara.dorrara.databinding.TutorialBookmarkTipBinding;
import com.dorrara.dorrara.databinding.TutorialBookmarkBinding2;
import com.dorrara.dorrara.databinding.UserListBindingImpl;
import com.dorrara.dorrara.databinding.VoiceListBindingImpl;
import com.dorrara.dorrara.databinding.VoiceSettingBinding;
import com.dorrara.dorrara.databinding.WebViewBinding;
import com.dorrara.dorrara.databinding.WelcomeBindingImpl;
import com.dorrara.dorrara.databinding.WikiCoverBinding;
import com.dorrara.dorrara.databinding.WikiDetailBindingImpl;
import com.dorrara.dorrara.databinding.WikiDetailBindingImpl2;
import com.dorrara.dorrara.databinding.WikiSectionBindingImpl;
import com.dorrara.dorrara.databinding.WikiTipBindingImpl;
import com.dorrara.dorrara.databinding.WikiVideoBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every method of an instance reads only the static tables and its arguments, so any number of
 * instances behave identically. A new data-bound layout needs three coordinated edits: an index in
 * layoutIdToIndex, a case in the group method for that index's block, and each of its tags in
 * InnerLayoutIdLookup.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Keys are R.layout ids and values are this mapper's own indices. SparseIntArray.get answers 0
   * for a missing key, and both getDataBinder overloads read 0 as "not one of these layouts", so
   * index 0 must never be assigned. The initial capacity of 123 equals the number of puts below,
   * so filling the table needs no growth.
   */
  private static final SparseIntArray layoutIdToIndex = new SparseIntArray(123);

  static {
    // Indices run 1 to 123 without gaps, in alphabetical order of layout name. Each index's block,
    // (index - 1) / 50, fixes which internalGetViewDataBinding method holds its case. For example,
    // activity_add_to_cookbook gets 1 and block 0, and the index is then matched again as case 1
    // there.
    layoutIdToIndex.put(R.layout.activity_add_to_cookbook, 1);
    layoutIdToIndex.put(R.layout.activity_change_pwd, 2);
    layoutIdToIndex.put(R.layout.activity_comments, 3);
    layoutIdToIndex.put(R.layout.activity_cookbook_edit, 4);
    layoutIdToIndex.put(R.layout.activity_cookbooks, 5);
    layoutIdToIndex.put(R.layout.activity_landing, 6);
    layoutIdToIndex.put(R.layout.activity_login, 7);
    layoutIdToIndex.put(R.layout.activity_main_notification, 8);
    layoutIdToIndex.put(R.layout.activity_preview, 9);
    layoutIdToIndex.put(R.layout.activity_preview_comment, 10);
    layoutIdToIndex.put(R.layout.activity_privacy_policy, 11);
    layoutIdToIndex.put(R.layout.activity_profile_edits, 12);
    layoutIdToIndex.put(R.layout.activity_profiles, 13);
    layoutIdToIndex.put(R.layout.activity_rate_recipe, 14);
    layoutIdToIndex.put(R.layout.activity_recipe, 15);
    layoutIdToIndex.put(R.layout.activity_search, 16);
    layoutIdToIndex.put(R.layout.activity_search_recipe_result, 17);
    layoutIdToIndex.put(R.layout.activity_search_results, 18);
    layoutIdToIndex.put(R.layout.activity_setting, 19);
    layoutIdToIndex.put(R.layout.activity_setting_unit, 20);
    layoutIdToIndex.put(R.layout.activity_signup, 21);
    layoutIdToIndex.put(R.layout.activity_tutorial_preview, 22);
    layoutIdToIndex.put(R.layout.activity_tutorial_recipe, 23);
    layoutIdToIndex.put(R.layout.activity_user_photo, 24);
    layoutIdToIndex.put(R.layout.activity_users, 25);
    layoutIdToIndex.put(R.layout.activity_voices, 26);
    layoutIdToIndex.put(R.layout.activity_wiki, 27);
    layoutIdToIndex.put(R.layout.element_article, 28);
    layoutIdToIndex.put(R.layout.element_article_head, 29);
    layoutIdToIndex.put(R.layout.element_article_head_partner, 30);
    layoutIdToIndex.put(R.layout.element_article_like_foot, 31);
    layoutIdToIndex.put(R.layout.element_article_likes, 32);
    layoutIdToIndex.put(R.layout.element_article_pictures, 33);
    layoutIdToIndex.put(R.layout.element_article_recipe, 34);
    layoutIdToIndex.put(R.layout.element_article_recipe_partner, 35);
    layoutIdToIndex.put(R.layout.element_article_text, 36);
    layoutIdToIndex.put(R.layout.element_chronicles_title, 37);
    layoutIdToIndex.put(R.layout.element_filter_checkbox, 38);
    layoutIdToIndex.put(R.layout.element_filter_head, 39);
    layoutIdToIndex.put(R.layout.element_filter_item, 40);
    layoutIdToIndex.put(R.layout.element_filter_item_null, 41);
    layoutIdToIndex.put(R.layout.element_filter_time, 42);
    layoutIdToIndex.put(R.layout.element_home_recipe, 43);
    layoutIdToIndex.put(R.layout.element_home_recipe_bb, 44);
    layoutIdToIndex.put(R.layout.element_home_recipe_new, 45);
    layoutIdToIndex.put(R.layout.element_home_wiki, 46);
    layoutIdToIndex.put(R.layout.element_homesrcoll_recipe, 47);
    layoutIdToIndex.put(R.layout.element_homesrcoll_wiki, 48);
    layoutIdToIndex.put(R.layout.element_my_cookbook, 49);
    // Index 50 is the last of block 0, because (50 - 1) / 50 = 0. The next put,
    // element_preview_comment at 51, starts block 1 and is handled by internalGetViewDataBinding2.
    layoutIdToIndex.put(R.layout.element_newsfeed_item, 50);
    layoutIdToIndex.put(R.layout.element_preview_comment, 51);
    layoutIdToIndex.put(R.layout.element_preview_ingredients, 52);
    layoutIdToIndex.put(R.layout.element_preview_ingredients_group, 53);
    layoutIdToIndex.put(R.layout.element_preview_list_head, 54);
    layoutIdToIndex.put(R.layout.element_preview_nutrition, 55);
    layoutIdToIndex.put(R.layout.element_preview_step, 56);
    layoutIdToIndex.put(R.layout.element_profile_cookbook, 57);
    layoutIdToIndex.put(R.layout.element_profile_like, 58);
    layoutIdToIndex.put(R.layout.element_profile_recipe, 59);
    layoutIdToIndex.put(R.layout.element_quick_search, 60);
    layoutIdToIndex.put(R.layout.element_recipe_ingredient, 61);
    layoutIdToIndex.put(R.layout.element_search_header_count, 62);
    layoutIdToIndex.put(R.layout.element_search_user, 63);
    layoutIdToIndex.put(R.layout.element_server_size, 64);
    layoutIdToIndex.put(R.layout.element_setting_notification, 65);
    layoutIdToIndex.put(R.layout.element_setting_unit, 66);
    layoutIdToIndex.put(R.layout.element_setting_voice, 67);
    layoutIdToIndex.put(R.layout.element_tutorial, 68);
    layoutIdToIndex.put(R.layout.element_tutorial_chronicles_tip, 69);
    layoutIdToIndex.put(R.layout.element_voice_checkbox, 70);
    layoutIdToIndex.put(R.layout.element_wiki_content, 71);
    layoutIdToIndex.put(R.layout.element_wiki_tip, 72);
    layoutIdToIndex.put(R.layout.element_wiki_video, 73);
    layoutIdToIndex.put(R.layout.fragment_preview_bundle, 74);
    layoutIdToIndex.put(R.layout.fragment_preview_comments, 75);
    layoutIdToIndex.put(R.layout.fragment_preview_desc, 76);
    layoutIdToIndex.put(R.layout.fragment_preview_ingredient, 77);
    layoutIdToIndex.put(R.layout.fragment_preview_list, 78);
    layoutIdToIndex.put(R.layout.fragment_preview_overview, 79);
    layoutIdToIndex.put(R.layout.fragment_preview_photos, 80);
    layoutIdToIndex.put(R.layout.fragment_preview_plus, 81);
    layoutIdToIndex.put(R.layout.fragment_preview_plus_lock, 82);
    layoutIdToIndex.put(R.layout.fragment_preview_serves, 83);
    layoutIdToIndex.put(R.layout.fragment_preview_step, 84);
    layoutIdToIndex.put(R.layout.fragment_recipe, 85);
    layoutIdToIndex.put(R.layout.fragment_step_overview, 86);
    layoutIdToIndex.put(R.layout.fragment_welcome, 87);
    layoutIdToIndex.put(R.layout.fragment_welcome_groceries, 88);
    layoutIdToIndex.put(R.layout.fragment_welcome_meal_planner, 89);
    layoutIdToIndex.put(R.layout.fragment_welcome_smart_oven, 90);
    layoutIdToIndex.put(R.layout.navigation_back, 91);
    layoutIdToIndex.put(R.layout.navigation_cookbook_edit, 92);
    layoutIdToIndex.put(R.layout.navigation_cookbooks, 93);
    layoutIdToIndex.put(R.layout.navigation_filter_header, 94);
    layoutIdToIndex.put(R.layout.navigation_search, 95);
    layoutIdToIndex.put(R.layout.navigation_search_results, 96);
    layoutIdToIndex.put(R.layout.navigation_title, 97);
    layoutIdToIndex.put(R.layout.navigation_top_bar_edit_profile, 98);
    layoutIdToIndex.put(R.layout.navigation_top_bar_profile, 99);
    // Index 100 closes block 1, because (100 - 1) / 50 = 1. From navigation_voice at 101 onward,
    // entries belong to internalGetViewDataBinding3.
    layoutIdToIndex.put(R.layout.navigation_top_bar_title_only, 100);
    layoutIdToIndex.put(R.layout.navigation_voice, 101);
    layoutIdToIndex.put(R.layout.popup_filter, 102);
    layoutIdToIndex.put(R.layout.view_activity_setting_about, 103);
    layoutIdToIndex.put(R.layout.view_activity_setting_account, 104);
    layoutIdToIndex.put(R.layout.view_activity_setting_edit_profile, 105);
    layoutIdToIndex.put(R.layout.view_activity_setting_invite, 106);
    layoutIdToIndex.put(R.layout.view_activity_setting_logout, 107);
    layoutIdToIndex.put(R.layout.view_activity_setting_partner, 108);
    layoutIdToIndex.put(R.layout.view_activity_setting_support, 109);
    layoutIdToIndex.put(R.layout.view_cooking_mode_menu, 110);
    layoutIdToIndex.put(R.layout.view_search_content, 111);
    layoutIdToIndex.put(R.layout.view_tutorial_bookmark, 112);
    layoutIdToIndex.put(R.layout.view_tutorial_built_timer, 113);
    layoutIdToIndex.put(R.layout.view_tutorial_check, 114);
    layoutIdToIndex.put(R.layout.view_tutorial_end, 115);
    layoutIdToIndex.put(R.layout.view_tutorial_end_bb, 116);
    layoutIdToIndex.put(R.layout.view_tutorial_hand_free, 117);
    layoutIdToIndex.put(R.layout.view_tutorial_leave, 118);
    layoutIdToIndex.put(R.layout.view_tutorial_srcoll, 119);
    layoutIdToIndex.put(R.layout.view_tutorial_start, 120);
    layoutIdToIndex.put(R.layout.view_tutorial_start_timers, 121);
    layoutIdToIndex.put(R.layout.view_tutorial_videos, 122);
    // 123 is the highest index and lands in block (123 - 1) / 50 = 2. An index above 150 would
    // give block 3, which getDataBinder's switch does not route, so it would yield null unless a
    // fourth method and case were added.
    layoutIdToIndex.put(R.layout.view_wiki_title, 123);
  }

  /**
   * Resolves indices 1 to 50 of block 0. Each case accepts only the exact tag strings listed for
   * its layout and returns a new binding built from the component and the root view. Any other tag
   * throws IllegalArgumentException naming the layout and echoing the received tag. The caller has
   * already rejected a null tag.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // No case falls through, since each one ends in a return or a throw. Only an index without a
    // case reaches the final return.
    switch(internalId) {
      // Index 1 is the put for R.layout.activity_add_to_cookbook; (1 - 1) / 50 = 0 routes it to
      // this method.
      case 1: {
        // The literal sits on the left of equals, so a tag object of any other type simply
        // compares false and reaches the throw, rather than failing in a cast.
        if ("layout/activity_add_to_cookbook_0".equals(tag)) {
          return new CookbookFragmentBindingImpl(component, view);
        }
        // String concatenation renders the tag through its toString, so the exception message
        // shows whatever value the root actually carried.
        throw new IllegalArgumentException("The tag for activity_add_to_cookbook is invalid. Received: " + tag);
      }
      case 2: {
        if ("layout/activity_change_pwd_0".equals(tag)) {
          return new ChangePasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_change_pwd is invalid. Received: " + tag);
      }
      case 3: {
        if ("layout/activity_comments_0".equals(tag)) {
          return new CommentsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_comments is invalid. Received: " + tag);
      }
      case 4: {
        if ("layout/activity_cookbook_edit_0".equals(tag)) {
          return new CookbookEditBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_cookbook_edit is invalid. Received: " + tag);
      }
      case 5: {
        if ("layout/activity_cookbooks_0".equals(tag)) {
          return new NavigationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_cookbooks is invalid. Received: " + tag);
      }
      // Only two qualified tags are accepted for activity_landing. A root tagged
      // "layout/activity_landing_0" matches neither test and throws. A root from the sw600dp
      // folder gets LandingBinding, and one from the v21 folder gets LandingSimpleBinding.
      case 6: {
        if ("layout-sw600dp/activity_landing_0".equals(tag)) {
          return new LandingBinding(component, view);
        }
        if ("layout-v21/activity_landing_0".equals(tag)) {
          return new LandingSimpleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_landing is invalid. Received: " + tag);
      }
      // activity_login has a plain tag and an sw600dp tag, each with its own binding class. The
      // two strings differ, so at most one test can succeed, and swapping the two checks would not
      // change any result.
      case 7: {
        if ("layout/activity_login_0".equals(tag)) {
          return new LoginBinding(component, view);
        }
        if ("layout-sw600dp/activity_login_0".equals(tag)) {
          return new LoginVariantBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case 8: {
        if ("layout/activity_main_notification_0".equals(tag)) {
          return new NotificationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main_notification is invalid. Received: " + tag);
      }
      case 9: {
        if ("layout/activity_preview_0".equals(tag)) {
          return new RecipeDetailBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_preview is invalid. Received: " + tag);
      }
      case 10: {
        if ("layout/activity_preview_comment_0".equals(tag)) {
          return new CommentsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_preview_comment is invalid. Received: " + tag);
      }
      case 11: {
        if ("layout/activity_privacy_policy_0".equals(tag)) {
          return new WebViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_privacy_policy is invalid. Received: " + tag);
      }
      case 12: {
        if ("layout/activity_profile_edits_0".equals(tag)) {
          return new ProfileEditBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_profile_edits is invalid. Received: " + tag);
      }
      case 13: {
        if ("layout/activity_profiles_0".equals(tag)) {
          return new ProfileFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_profiles is invalid. Received: " + tag);
      }
      case 14: {
        if ("layout/activity_rate_recipe_0".equals(tag)) {
          return new ReviewFormBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_rate_recipe is invalid. Received: " + tag);
      }
      // For activity_recipe, the sw600dp tag builds CookingModeLandscapeBindingImpl and the plain
      // tag builds CookingModeBindingImpl. The sw600dp test comes first here, but exact string
      // matching makes the order irrelevant.
      case 15: {
        if ("layout-sw600dp/activity_recipe_0".equals(tag)) {
          return new CookingModeLandscapeBindingImpl(component, view);
        }
        if ("layout/activity_recipe_0".equals(tag)) {
          return new CookingModeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_recipe is invalid. Received: " + tag);
      }
      case 16: {
        if ("layout/activity_search_0".equals(tag)) {
          return new SearchFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
      }
      case 17: {
        if ("layout/activity_search_recipe_result_0".equals(tag)) {
          return new SearchResultsFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search_recipe_result is invalid. Received: " + tag);
      }
      case 18: {
        if ("layout/activity_search_results_0".equals(tag)) {
          return new SearchResultsWithTipBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search_results is invalid. Received: " + tag);
      }
      case 19: {
        if ("layout/activity_setting_0".equals(tag)) {
          return new SettingActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
      }
      case 20: {
        if ("layout/activity_setting_unit_0".equals(tag)) {
          return new VoiceSettingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting_unit is invalid. Received: " + tag);
      }
      // activity_signup follows the same two-tag pattern. "layout-sw600dp/activity_signup_0" gives
      // SignUpFragmentBinding and "layout/activity_signup_0" gives SignUpActivityBinding, while
      // any other tag, including a different qualifier, throws.
      case 21: {
        if ("layout-sw600dp/activity_signup_0".equals(tag)) {
          return new SignUpFragmentBinding(component, view);
        }
        if ("layout/activity_signup_0".equals(tag)) {
          return new SignUpActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_signup is invalid. Received: " + tag);
      }
      case 22: {
        if ("layout/activity_tutorial_preview_0".equals(tag)) {
          return new RecipeDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_tutorial_preview is invalid. Received: " + tag);
      }
      case 23: {
        if ("layout/activity_tutorial_recipe_0".equals(tag)) {
          return new CookingModeBindingImpl2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_tutorial_recipe is invalid. Received: " + tag);
      }
      case 24: {
        if ("layout/activity_user_photo_0".equals(tag)) {
          return new RecipePhotoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_photo is invalid. Received: " + tag);
      }
      case 25: {
        if ("layout/activity_users_0".equals(tag)) {
          return new UserListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_users is invalid. Received: " + tag);
      }
      case 26: {
        if ("layout/activity_voices_0".equals(tag)) {
          return new VoiceListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_voices is invalid. Received: " + tag);
      }
      case 27: {
        if ("layout/activity_wiki_0".equals(tag)) {
          return new WikiDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_wiki is invalid. Received: " + tag);
      }
      case 28: {
        if ("layout/element_article_0".equals(tag)) {
          return new ArticleDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for element_article is invalid. Received: " + tag);
      }
      case 29: {
        if ("layout/element_article_head_0".equals(tag)) {
          return new ArticleHeadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for element_article_head is invalid. Received: " + tag);
      }
      case 30: {
        if ("layout/element_article_head_partner_0".equals(tag)) {
          return new ArticlePartnerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for element_article_head_partner is invalid. Received: " + tag);
      }
      case 31: {
        if ("layout/element_article_like_foot_0".equals(tag)) {
          return new ArticleLikeFootBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for element_article_like_foot is invalid. Received: " + tag);
      }
      case 32: {
        if ("layout/element_article_likes_0".equals(tag)) {
          return new ArticleLikesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for element_article_likes is invalid. Received: " + tag);
      }
      case 33: {
        if ("layout/element_article_pictures_0".equals(tag)) {
          return new ArticlePicturesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for element_article_pictures is invalid. Received: " + tag);
      }
      case 34: {
        if ("layout/element_article_recipe_0".equals(tag)) {
          return new ArticleRecipeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for element_article_recipe is invalid. Received: " + tag);
      }
      case 35: {
        if ("layout/element_article_recipe_partner_0".equals(tag)) {
          return new ArticleDetailBindingImpl2(component, view);
        }
        throw new IllegalArgumentException("The tag for element_article_recipe_partner is invalid. Received: " + tag);
      }
      case 36: {
        if ("layout/element_article_text_0".equals(tag)) {
          return new ArticleTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for element_article_text is invalid. Received: " + tag);
      }
      case 37: {
        if ("layout/element_chronicles_title_0".equals(tag)) {
          return new ChroniclesTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for element_chronicles_title is invalid. Received: " + tag);
      }
      case 38: {
        if ("layout/element_filter_checkbox_0".equals(tag)) {
          return new FilterCheckboxBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for element_filter_checkbox is invalid. Received: " + tag);
      }
      case 39: {
        if ("layout/element_filter_head_0".equals(tag)) {
          return new FilterHeadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for element_filter_head is invalid. Received: " + tag);
      }
      case 40: {
        if ("layout/element_filter_item_0".equals(tag)) {
          return new FilterItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for element_filter_item is invalid. Received: " + tag);
      }
      case 41: {
        if ("layout/element_filter_item_null_0".equals(tag)) {
          return new FilterItemNullBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for element_filter_item_null is invalid. Received: " + tag);
      }
      // element_filter_time has two tags. The sw600dp one builds FilterCellAltBindingImpl and the
      // plain one builds FilterCellBindingImpl; both come from the same R.layout id and therefore
      // the same index, 42.
      case 42: {
        if ("layout-sw600dp/element_filter_time_0".equals(tag)) {
          return new FilterCellAltBindingImpl(component, view);
        }
        if ("layout/element_filter_time_0".equals(tag)) {
          return new FilterCellBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for element_filter_time is invalid. Received: " + tag);
      }
      case 43: {
        if ("layout/element_home_recipe_0".equals(tag)) {
          return new ElementHomeRecipeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for element_home_recipe is invalid. Received: " + tag);
      }
      case 44: {
        if ("layout/element_home_recipe_bb_0".equals(tag)) {
          return new ElementHomeRecipeBbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for element_home_recipe_bb is invalid. Received: " + tag);
      }
      case 45: {
        if ("layout/element_home_recipe_new_0".equals(tag)) {
          return new ElementHomeRecipeAltBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for element_home_recipe_new is invalid. Received: " + tag);
      }
      case 46: {
        if ("layout/element_home_wiki_0".equals(tag)) {
          return new ElementHomeWikiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for element_home_wiki is invalid. Received: " + tag);
      }
      case 47: {
        if ("layout/element_homesrcoll_recipe_0".equals(tag)) {
          return new ElementHomeSrcollRecipeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for element_homesrcoll_recipe is invalid. Received: " + tag);
      }
      case 48: {
        if ("layout/element_homesrcoll_wiki_0".equals(tag)) {
          return new ElementHomesrcollWikiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for element_homesrcoll_wiki is invalid. Received: " + tag);
      }
      case 49: {
        if ("layout/element_my_cookbook_0".equals(tag)) {
          return new CookBookDetailItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for element_my_cookbook is invalid. Received: " + tag);
      }
      // Case 50 is the last one this method handles. getDataBinder sends index 51 to
      // internalGetViewDataBinding2, because (51 - 1) / 50 = 1.
      case 50: {
        if ("layout/element_newsfeed_item_0".equals(tag)) {
          return new ElementNewsfeedItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for element_newsfeed_item is invalid. Received: " + tag);
      }
    }
    // getDataBinder only calls this method with indices 1 to 50, and every one of them has a case
    // above. This null would appear only if an index in that range lost its case.
    return null;
  }

  /**
   * Resolves indices 51 to 100 of block 1. The cases follow the same exact-tag rule as
   * internalGetViewDataBinding1: a matching tag builds the listed class, and any other tag throws
   * IllegalArgumentException with the layout name and received tag.
   */
  private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Index 51 is the first of block 1: (51 - 1) / 50 = 1.
      case 51: {
        if ("layout/element_preview_comment_0".equals(tag)) {
          return new PreviewCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for element_preview_comment is invalid. Received: " + tag);
      }
      case 52: {
        if ("layout/element_preview_ingredients_0".equals(tag)) {
          return new PreviewIngredientsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for element_preview_ingredients is invalid. Received: " + tag);
      }
      case 53: {
        if ("layout/element_preview_ingredients_group_0".equals(tag)) {
          return new PreviewIngredientsGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for element_preview_ingredients_group is invalid. Received: " + tag);
      }
      case 54: {
        if ("layout/element_preview_list_head_0".equals(tag)) {
          return new WikiSectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for element_preview_list_head is invalid. Received: " + tag);
      }
      case 55: {
        if ("layout/element_preview_nutrition_0".equals(tag)) {
          return new IngredientsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for element_preview_nutrition is invalid. Received: " + tag);
      }
      case 56: {
        if ("layout/element_preview_step_0".equals(tag)) {
          return new PreviewStepBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for element_preview_step is invalid. Received: " + tag);
      }
      case 57: {
        if ("layout/element_profile_cookbook_0".equals(tag)) {
          return new ProfileCookbookBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for element_profile_cookbook is invalid. Received: " + tag);
      }
      case 58: {
        if ("layout/element_profile_like_0".equals(tag)) {
          return new ProfileLikeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for element_profile_like is invalid. Received: " + tag);
      }
      case 59: {
        if ("layout/element_profile_recipe_0".equals(tag)) {
          return new ProfileRecipeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for element_profile_recipe is invalid. Received: " + tag);
      }
      case 60: {
        if ("layout/element_quick_search_0".equals(tag)) {
          return new QuickSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for element_quick_search is invalid. Received: " + tag);
      }
      case 61: {
        if ("layout/element_recipe_ingredient_0".equals(tag)) {
          return new RecipeIngredientBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for element_recipe_ingredient is invalid. Received: " + tag);
      }
      case 62: {
        if ("layout/element_search_header_count_0".equals(tag)) {
          return new MarketSearchResultNumBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for element_search_header_count is invalid. Received: " + tag);
      }
      case 63: {
        if ("layout/element_search_user_0".equals(tag)) {
          return new ElementSearchUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for element_search_user is invalid. Received: " + tag);
      }
      case 64: {
        if ("layout/element_server_size_0".equals(tag)) {
          return new ServesSizeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for element_server_size is invalid. Received: " + tag);
      }
      case 65: {
        if ("layout/element_setting_notification_0".equals(tag)) {
          return new SettingPushNotificationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for element_setting_notification is invalid. Received: " + tag);
      }
      case 66: {
        if ("layout/element_setting_unit_0".equals(tag)) {
          return new SettingUnitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for element_setting_unit is invalid. Received: " + tag);
      }
      case 67: {
        if ("layout/element_setting_voice_0".equals(tag)) {
          return new SettingVoiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for element_setting_voice is invalid. Received: " + tag);
      }
      case 68: {
        if ("layout/element_tutorial_0".equals(tag)) {
          return new TutorialChroniclesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for element_tutorial is invalid. Received: " + tag);
      }
      case 69: {
        if ("layout/element_tutorial_chronicles_tip_0".equals(tag)) {
          return new TutorialChroniclesTipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for element_tutorial_chronicles_tip is invalid. Received: " + tag);
      }
      case 70: {
        if ("layout/element_voice_checkbox_0".equals(tag)) {
          return new PushNotificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for element_voice_checkbox is invalid. Received: " + tag);
      }
      case 71: {
        if ("layout/element_wiki_content_0".equals(tag)) {
          return new WikiDetailBindingImpl2(component, view);
        }
        throw new IllegalArgumentException("The tag for element_wiki_content is invalid. Received: " + tag);
      }
      case 72: {
        if ("layout/element_wiki_tip_0".equals(tag)) {
          return new WikiTipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for element_wiki_tip is invalid. Received: " + tag);
      }
      case 73: {
        if ("layout/element_wiki_video_0".equals(tag)) {
          return new WikiVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for element_wiki_video is invalid. Received: " + tag);
      }
      case 74: {
        if ("layout/fragment_preview_bundle_0".equals(tag)) {
          return new PreviewBundleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_preview_bundle is invalid. Received: " + tag);
      }
      case 75: {
        if ("layout/fragment_preview_comments_0".equals(tag)) {
          return new PreviewCommentsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_preview_comments is invalid. Received: " + tag);
      }
      case 76: {
        if ("layout/fragment_preview_desc_0".equals(tag)) {
          return new PreviewRecipeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_preview_desc is invalid. Received: " + tag);
      }
      case 77: {
        if ("layout/fragment_preview_ingredient_0".equals(tag)) {
          return new PreviewIngredientBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_preview_ingredient is invalid. Received: " + tag);
      }
      case 78: {
        if ("layout/fragment_preview_list_0".equals(tag)) {
          return new PreviewRecommendsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_preview_list is invalid. Received: " + tag);
      }
      case 79: {
        if ("layout/fragment_preview_overview_0".equals(tag)) {
          return new PreviewOverviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_preview_overview is invalid. Received: " + tag);
      }
      case 80: {
        if ("layout/fragment_preview_photos_0".equals(tag)) {
          return new PreviewPhotosBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_preview_photos is invalid. Received: " + tag);
      }
      case 81: {
        if ("layout/fragment_preview_plus_0".equals(tag)) {
          return new PreviewPlusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_preview_plus is invalid. Received: " + tag);
      }
      case 82: {
        if ("layout/fragment_preview_plus_lock_0".equals(tag)) {
          return new PreviewPlusLockBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_preview_plus_lock is invalid. Received: " + tag);
      }
      case 83: {
        if ("layout/fragment_preview_serves_0".equals(tag)) {
          return new PreviewServesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_preview_serves is invalid. Received: " + tag);
      }
      case 84: {
        if ("layout/fragment_preview_step_0".equals(tag)) {
          return new PreviewStepsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_preview_step is invalid. Received: " + tag);
      }
      // fragment_recipe picks its class by tag. "layout-sw600dp/fragment_recipe_0" builds
      // RecipeStepVideoBindingImpl and "layout/fragment_recipe_0" builds
      // RecipeStepTutorialBindingImpl, both under index 85.
      case 85: {
        if ("layout-sw600dp/fragment_recipe_0".equals(tag)) {
          return new RecipeStepVideoBindingImpl(component, view);
        }
        if ("layout/fragment_recipe_0".equals(tag)) {
          return new RecipeStepTutorialBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_recipe is invalid. Received: " + tag);
      }
      case 86: {
        if ("layout/fragment_step_overview_0".equals(tag)) {
          return new StepOverviewFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_step_overview is invalid. Received: " + tag);
      }
      case 87: {
        if ("layout/fragment_welcome_0".equals(tag)) {
          return new WelcomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_welcome is invalid. Received: " + tag);
      }
      case 88: {
        if ("layout/fragment_welcome_groceries_0".equals(tag)) {
          return new OnBoardingPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_welcome_groceries is invalid. Received: " + tag);
      }
      case 89: {
        if ("layout/fragment_welcome_meal_planner_0".equals(tag)) {
          return new OnBoardingCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_welcome_meal_planner is invalid. Received: " + tag);
      }
      case 90: {
        if ("layout/fragment_welcome_smart_oven_0".equals(tag)) {
          return new OnBoardingSlideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_welcome_smart_oven is invalid. Received: " + tag);
      }
      case 91: {
        if ("layout/navigation_back_0".equals(tag)) {
          return new NavigationBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for navigation_back is invalid. Received: " + tag);
      }
      case 92: {
        if ("layout/navigation_cookbook_edit_0".equals(tag)) {
          return new TitleBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for navigation_cookbook_edit is invalid. Received: " + tag);
      }
      case 93: {
        if ("layout/navigation_cookbooks_0".equals(tag)) {
          return new NavigationBarBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for navigation_cookbooks is invalid. Received: " + tag);
      }
      case 94: {
        if ("layout/navigation_filter_header_0".equals(tag)) {
          return new FilterNavigationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for navigation_filter_header is invalid. Received: " + tag);
      }
      // navigation_search accepts only the v21 tag. A root tagged "layout/navigation_search_0"
      // throws, matching InnerLayoutIdLookup, which likewise lists only the v21 tag for this
      // layout.
      case 95: {
        if ("layout-v21/navigation_search_0".equals(tag)) {
          return new SearchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for navigation_search is invalid. Received: " + tag);
      }
      case 96: {
        if ("layout/navigation_search_results_0".equals(tag)) {
          return new FilterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for navigation_search_results is invalid. Received: " + tag);
      }
      case 97: {
        if ("layout/navigation_title_0".equals(tag)) {
          return new NavShadowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for navigation_title is invalid. Received: " + tag);
      }
      case 98: {
        if ("layout/navigation_top_bar_edit_profile_0".equals(tag)) {
          return new DoneBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for navigation_top_bar_edit_profile is invalid. Received: " + tag);
      }
      case 99: {
        if ("layout/navigation_top_bar_profile_0".equals(tag)) {
          return new ProfileNotificationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for navigation_top_bar_profile is invalid. Received: " + tag);
      }
      // Index 100 is the last of block 1, because (100 - 1) / 50 = 1. Index 101 moves on to
      // internalGetViewDataBinding3.
      case 100: {
        if ("layout/navigation_top_bar_title_only_0".equals(tag)) {
          return new TitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for navigation_top_bar_title_only is invalid. Received: " + tag);
      }
    }
    // Reached only if an index from 51 to 100 had no case. All fifty of them have one above.
    return null;
  }

  /**
   * Resolves indices 101 to 123, so its block holds only 23 of a possible 50 cases. Six cases
   * build their binding from an array of root views rather than a single view. The exact-tag rule
   * and the IllegalArgumentException on mismatch are the same as in the other two methods.
   */
  private final ViewDataBinding internalGetViewDataBinding3(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      case 101: {
        if ("layout/navigation_voice_0".equals(tag)) {
          return new RightButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for navigation_voice is invalid. Received: " + tag);
      }
      case 102: {
        if ("layout/popup_filter_0".equals(tag)) {
          return new FilterViewPagerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_filter is invalid. Received: " + tag);
      }
      // SettingsBinding is constructed from a View array, so the single root is wrapped as a
      // one-element array. This is the same shape the View[] overload of getDataBinder passes
      // straight through for index 103.
      case 103: {
        if ("layout/view_activity_setting_about_0".equals(tag)) {
          return new SettingsBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_activity_setting_about is invalid. Received: " + tag);
      }
      // NotificationSettingsBinding is also built from a View array here. The View[] overload
      // handles index 104 with the same class, passing the caller's array instead of a one-element
      // one.
      case 104: {
        if ("layout/view_activity_setting_account_0".equals(tag)) {
          return new NotificationSettingsBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_activity_setting_account is invalid. Received: " + tag);
      }
      case 105: {
        if ("layout/view_activity_setting_edit_profile_0".equals(tag)) {
          return new CellBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_activity_setting_edit_profile is invalid. Received: " + tag);
      }
      case 106: {
        if ("layout/view_activity_setting_invite_0".equals(tag)) {
          return new FacebookCellBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_activity_setting_invite is invalid. Received: " + tag);
      }
      case 107: {
        if ("layout/view_activity_setting_logout_0".equals(tag)) {
          return new LogoutCellBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_activity_setting_logout is invalid. Received: " + tag);
      }
      // Unlike its neighbours 103 to 107 and 109, SocialFollowBinding receives the single view.
      // The View[] overload has no case 108, so passing an array for this layout returns null
      // there.
      case 108: {
        if ("layout/view_activity_setting_partner_0".equals(tag)) {
          return new SocialFollowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_activity_setting_partner is invalid. Received: " + tag);
      }
      // SettingsSectionBinding takes a View array, like cases 103 to 107, and index 109 is the
      // sixth index the View[] overload recognises.
      case 109: {
        if ("layout/view_activity_setting_support_0".equals(tag)) {
          return new SettingsSectionBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_activity_setting_support is invalid. Received: " + tag);
      }
      case 110: {
        if ("layout/view_cooking_mode_menu_0".equals(tag)) {
          return new CookingFunctionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_cooking_mode_menu is invalid. Received: " + tag);
      }
      case 111: {
        if ("layout/view_search_content_0".equals(tag)) {
          return new SearchBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for view_search_content is invalid. Received: " + tag);
      }
      case 112: {
        if ("layout/view_tutorial_bookmark_0".equals(tag)) {
          return new TutorialBookmarkBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_tutorial_bookmark is invalid. Received: " + tag);
      }
      // view_tutorial_built_timer checks the plain tag first, giving TutorialAlertTimerBinding,
      // and then the sw600dp tag, giving TutorialTimerAlertBinding. Distinct exact strings mean
      // neither test can shadow the other.
      case 113: {
        if ("layout/view_tutorial_built_timer_0".equals(tag)) {
          return new TutorialAlertTimerBinding(component, view);
        }
        if ("layout-sw600dp/view_tutorial_built_timer_0".equals(tag)) {
          return new TutorialTimerAlertBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_tutorial_built_timer is invalid. Received: " + tag);
      }
      // view_tutorial_check splits the same way: the plain tag builds TutorialSkipAlertBinding and
      // the sw600dp tag builds TutorialSkipAlertBindingImpl.
      case 114: {
        if ("layout/view_tutorial_check_0".equals(tag)) {
          return new TutorialSkipAlertBinding(component, view);
        }
        if ("layout-sw600dp/view_tutorial_check_0".equals(tag)) {
          return new TutorialSkipAlertBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_tutorial_check is invalid. Received: " + tag);
      }
      case 115: {
        if ("layout/view_tutorial_end_0".equals(tag)) {
          return new TutorialEndBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_tutorial_end is invalid. Received: " + tag);
      }
      case 116: {
        if ("layout/view_tutorial_end_bb_0".equals(tag)) {
          return new TutorialTipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_tutorial_end_bb is invalid. Received: " + tag);
      }
      // view_tutorial_hand_free uses TutorialHandFreeBindingImpl for the plain tag and
      // TutorialHandFreeAltBindingImpl for the sw600dp tag. Both tags are registered in
      // InnerLayoutIdLookup under the same layout id.
      case 117: {
        if ("layout/view_tutorial_hand_free_0".equals(tag)) {
          return new TutorialHandFreeBindingImpl(component, view);
        }
        if ("layout-sw600dp/view_tutorial_hand_free_0".equals(tag)) {
          return new TutorialHandFreeAltBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_tutorial_hand_free is invalid. Received: " + tag);
      }
      case 118: {
        if ("layout/view_tutorial_leave_0".equals(tag)) {
          return new TutorialLeaveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_tutorial_leave is invalid. Received: " + tag);
      }
      case 119: {
        if ("layout/view_tutorial_srcoll_0".equals(tag)) {
          return new TutorialScrollBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_tutorial_srcoll is invalid. Received: " + tag);
      }
      case 120: {
        if ("layout/view_tutorial_start_0".equals(tag)) {
          return new TutorialStartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_tutorial_start is invalid. Received: " + tag);
      }
      // view_tutorial_start_timers builds TutorialAlertBinding for the plain tag and
      // TutorialAlertTabBinding for the sw600dp tag.
      case 121: {
        if ("layout/view_tutorial_start_timers_0".equals(tag)) {
          return new TutorialAlertBinding(component, view);
        }
        if ("layout-sw600dp/view_tutorial_start_timers_0".equals(tag)) {
          return new TutorialAlertTabBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_tutorial_start_timers is invalid. Received: " + tag);
      }
      // view_tutorial_videos checks its sw600dp tag first, giving TutorialBookmarkTipBinding, and
      // then the plain tag, giving TutorialBookmarkBinding2. Any other tag throws.
      case 122: {
        if ("layout-sw600dp/view_tutorial_videos_0".equals(tag)) {
          return new TutorialBookmarkTipBinding(component, view);
        }
        if ("layout/view_tutorial_videos_0".equals(tag)) {
          return new TutorialBookmarkBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for view_tutorial_videos is invalid. Received: " + tag);
      }
      // Index 123 is the highest assigned, because (123 - 1) / 50 = 2. Cases 124 to 150 would also
      // belong in this method.
      case 123: {
        if ("layout/view_wiki_title_0".equals(tag)) {
          return new WikiCoverBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_wiki_title is invalid. Received: " + tag);
      }
    }
    // getDataBinder calls this method only for indices 101 and above, and every assigned one, up
    // to 123, has a case. So this null is returned only for an index without one.
    return null;
  }

  /**
   * Finds the binding for one inflated root in three steps. First, the layout id is turned into an
   * index. Second, a null tag is rejected. Third, the call is delegated to the group method for
   * that index. For example, R.layout.activity_recipe with the tag
   * "layout-sw600dp/activity_recipe_0" gives index 15, block (15 - 1) / 50 = 0, and
   * internalGetViewDataBinding1 builds CookingModeLandscapeBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id that was never put in the table comes back as 0, the SparseIntArray default, rather
    // than throwing.
    int internalId = layoutIdToIndex.get(layoutId);
    // Only positive indices are assigned, so any id from outside the table skips straight to the
    // final null. The caller then learns that this mapper has no binding for that layout.
    if(internalId > 0) {
        // The tag is read only after the index is found, so roots of unknown layouts are never
        // asked for one.
        final Object tag = view.getTag();
        // A missing tag fails here with a plain RuntimeException, before any group method runs. A
        // present but unrecognised tag fails later, inside the group method, with
        // IllegalArgumentException, so the two failures can be told apart.
        if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
        }
        final ViewDataBinding result;
        // Indices are handled in groups of 50, one method per group.
        switch((internalId - 1) / 50) {
            case 0: {
                result = internalGetViewDataBinding1(component, view, internalId, tag);
                break;
            }
            case 1: {
                result = internalGetViewDataBinding2(component, view, internalId, tag);
                break;
            }
            case 2: {
                result = internalGetViewDataBinding3(component, view, internalId, tag);
                break;
            }

            // Block 3 or higher needs an index of 151 or more. No such index is assigned, so this
            // branch returns null only if the table grows past 150 without a new method.
            default: {
                return null;
            }
        }
        // result is null only when the chosen group method has no case for the index. A mismatched
        // tag never arrives here, because it has already thrown.
        return result;
    }
    return null;
  }

  /**
   * Variant for layouts whose binding is built from several root views. It recognises only indices
   * 103 to 107 and 109, the cases that internalGetViewDataBinding3 wraps as one-element arrays,
   * and hands the caller's array straight to the same binding classes.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
    // A null or empty array returns null before any lookup, which also guarantees that view[0]
    // exists below.
    if(view == null || view.length == 0){
        return null;
    }
    int internalId = layoutIdToIndex.get(layoutId);
    if(internalId > 0) {
        // Only the first root's tag is read and validated. The remaining elements go to the
        // binding constructor unchecked.
        final Object tag = view[0].getTag();
        // As in the single-view overload, a null tag on the first root is a RuntimeException,
        // while a wrong tag is an IllegalArgumentException from the matching case.
        if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
        }
        // Any other positive index has no case here and falls through to the final null. That
        // includes 108, view_activity_setting_partner, and every layout whose binding takes a
        // single view.
        switch(internalId) {
          case 103: {
            if ("layout/view_activity_setting_about_0".equals(tag)) {
              return new SettingsBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for view_activity_setting_about is invalid. Received: " + tag);
          }
          case 104: {
            if ("layout/view_activity_setting_account_0".equals(tag)) {
              return new NotificationSettingsBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for view_activity_setting_account is invalid. Received: " + tag);
          }
          case 105: {
            if ("layout/view_activity_setting_edit_profile_0".equals(tag)) {
              return new CellBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for view_activity_setting_edit_profile is invalid. Received: " + tag);
          }
          case 106: {
            if ("layout/view_activity_setting_invite_0".equals(tag)) {
              return new FacebookCellBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for view_activity_setting_invite is invalid. Received: " + tag);
          }
          case 107: {
            if ("layout/view_activity_setting_logout_0".equals(tag)) {
              return new LogoutCellBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for view_activity_setting_logout is invalid. Received: " + tag);
          }
          case 109: {
            if ("layout/view_activity_setting_support_0".equals(tag)) {
              return new SettingsSectionBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for view_activity_setting_support is invalid. Received: " + tag);
          }
        }
    }
    return null;
  }

  /**
   * Lists the other mappers this one declares as dependencies. The list is rebuilt with a fresh
   * instance on every call, and it always has exactly one element.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the single add that follows.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is required because the dependency class shares the simple name
    // DataBinderMapperImpl with this class. Without the package prefix, the name would resolve to
    // this class itself.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Reverse lookup from a root tag to its R.layout id, using the same tag strings that the
   * getDataBinder cases accept. The result is 0 for a null tag or an unknown tag, which is the
   * same value layoutIdToIndex uses for "none".
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag answers 0 at once, without consulting the map.
    if (tag == null) {
      return 0;
    }
    // Two tags can give the same id. For example, "layout-v21/activity_landing_0" and
    // "layout-sw600dp/activity_landing_0" both return R.layout.activity_landing, since the map
    // stores one entry per tag, not per layout.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The map's null for an unknown tag becomes 0; a found Integer is unboxed to its layout id.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Only id 0 has a name, so every other id returns null, because SparseArray.get yields null for
   * a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * The bindings of this module notify their variables by literal ids and no BR class names them,
   * so the only id this mapper can name is _all.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 1 matches the single entry put in the static block below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 is given the name "_all", and no other id is registered.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Every root tag that getDataBinder accepts, with its layout.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Holds 134 tags: one for each of the 123 layouts, plus a second tag for the 11 layouts that
     * have two variants. HashMap(134) rounds its table up to 256 buckets, with a resize threshold
     * of 192 at the default load factor, so all 134 puts fit without rehashing.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(134);

    static {
      // The qualified tags come first because '-' sorts before '/'. The keys are all distinct, so
      // the order of these puts has no effect on lookups.
      sKeys.put("layout-sw600dp/activity_landing_0", R.layout.activity_landing);
      sKeys.put("layout-sw600dp/activity_login_0", R.layout.activity_login);
      sKeys.put("layout-sw600dp/activity_recipe_0", R.layout.activity_recipe);
      sKeys.put("layout-sw600dp/activity_signup_0", R.layout.activity_signup);
      sKeys.put("layout-sw600dp/element_filter_time_0", R.layout.element_filter_time);
      sKeys.put("layout-sw600dp/fragment_recipe_0", R.layout.fragment_recipe);
      sKeys.put("layout-sw600dp/view_tutorial_built_timer_0", R.layout.view_tutorial_built_timer);
      sKeys.put("layout-sw600dp/view_tutorial_check_0", R.layout.view_tutorial_check);
      sKeys.put("layout-sw600dp/view_tutorial_hand_free_0", R.layout.view_tutorial_hand_free);
      sKeys.put("layout-sw600dp/view_tutorial_start_timers_0", R.layout.view_tutorial_start_timers);
      sKeys.put("layout-sw600dp/view_tutorial_videos_0", R.layout.view_tutorial_videos);
      // activity_landing is registered twice, here and in the sw600dp entry above, and has no
      // plain "layout/" tag at all, matching the two tags case 6 accepts.
      sKeys.put("layout-v21/activity_landing_0", R.layout.activity_landing);
      // navigation_search has only this v21 tag, so getLayoutId answers 0 for
      // "layout/navigation_search_0", just as case 95 rejects that tag.
      sKeys.put("layout-v21/navigation_search_0", R.layout.navigation_search);
      sKeys.put("layout/activity_add_to_cookbook_0", R.layout.activity_add_to_cookbook);
      sKeys.put("layout/activity_change_pwd_0", R.layout.activity_change_pwd);
      sKeys.put("layout/activity_comments_0", R.layout.activity_comments);
      sKeys.put("layout/activity_cookbook_edit_0", R.layout.activity_cookbook_edit);
      sKeys.put("layout/activity_cookbooks_0", R.layout.activity_cookbooks);
      // Together with the sw600dp entry, this gives activity_login two tags that resolve to one
      // id; getDataBinder then tells them apart to choose between LoginBinding and
      // LoginVariantBinding.
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_main_notification_0", R.layout.activity_main_notification);
      sKeys.put("layout/activity_preview_0", R.layout.activity_preview);
      sKeys.put("layout/activity_preview_comment_0", R.layout.activity_preview_comment);
      sKeys.put("layout/activity_privacy_policy_0", R.layout.activity_privacy_policy);
      sKeys.put("layout/activity_profile_edits_0", R.layout.activity_profile_edits);
      sKeys.put("layout/activity_profiles_0", R.layout.activity_profiles);
      sKeys.put("layout/activity_rate_recipe_0", R.layout.activity_rate_recipe);
      // The plain activity_recipe tag shares its id with the sw600dp entry registered earlier;
      // getDataBinder maps both to index 15.
      sKeys.put("layout/activity_recipe_0", R.layout.activity_recipe);
      sKeys.put("layout/activity_search_0", R.layout.activity_search);
      sKeys.put("layout/activity_search_recipe_result_0", R.layout.activity_search_recipe_result);
      sKeys.put("layout/activity_search_results_0", R.layout.activity_search_results);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/activity_setting_unit_0", R.layout.activity_setting_unit);
      sKeys.put("layout/activity_signup_0", R.layout.activity_signup);
      sKeys.put("layout/activity_tutorial_preview_0", R.layout.activity_tutorial_preview);
      sKeys.put("layout/activity_tutorial_recipe_0", R.layout.activity_tutorial_recipe);
      sKeys.put("layout/activity_user_photo_0", R.layout.activity_user_photo);
      sKeys.put("layout/activity_users_0", R.layout.activity_users);
      sKeys.put("layout/activity_voices_0", R.layout.activity_voices);
      sKeys.put("layout/activity_wiki_0", R.layout.activity_wiki);
      sKeys.put("layout/element_article_0", R.layout.element_article);
      sKeys.put("layout/element_article_head_0", R.layout.element_article_head);
      sKeys.put("layout/element_article_head_partner_0", R.layout.element_article_head_partner);
      sKeys.put("layout/element_article_like_foot_0", R.layout.element_article_like_foot);
      sKeys.put("layout/element_article_likes_0", R.layout.element_article_likes);
      sKeys.put("layout/element_article_pictures_0", R.layout.element_article_pictures);
      sKeys.put("layout/element_article_recipe_0", R.layout.element_article_recipe);
      sKeys.put("layout/element_article_recipe_partner_0", R.layout.element_article_recipe_partner);
      sKeys.put("layout/element_article_text_0", R.layout.element_article_text);
      sKeys.put("layout/element_chronicles_title_0", R.layout.element_chronicles_title);
      sKeys.put("layout/element_filter_checkbox_0", R.layout.element_filter_checkbox);
      sKeys.put("layout/element_filter_head_0", R.layout.element_filter_head);
      sKeys.put("layout/element_filter_item_0", R.layout.element_filter_item);
      sKeys.put("layout/element_filter_item_null_0", R.layout.element_filter_item_null);
      sKeys.put("layout/element_filter_time_0", R.layout.element_filter_time);
      sKeys.put("layout/element_home_recipe_0", R.layout.element_home_recipe);
      sKeys.put("layout/element_home_recipe_bb_0", R.layout.element_home_recipe_bb);
      sKeys.put("layout/element_home_recipe_new_0", R.layout.element_home_recipe_new);
      sKeys.put("layout/element_home_wiki_0", R.layout.element_home_wiki);
      sKeys.put("layout/element_homesrcoll_recipe_0", R.layout.element_homesrcoll_recipe);
      sKeys.put("layout/element_homesrcoll_wiki_0", R.layout.element_homesrcoll_wiki);
      sKeys.put("layout/element_my_cookbook_0", R.layout.element_my_cookbook);
      sKeys.put("layout/element_newsfeed_item_0", R.layout.element_newsfeed_item);
      sKeys.put("layout/element_preview_comment_0", R.layout.element_preview_comment);
      sKeys.put("layout/element_preview_ingredients_0", R.layout.element_preview_ingredients);
      sKeys.put("layout/element_preview_ingredients_group_0", R.layout.element_preview_ingredients_group);
      sKeys.put("layout/element_preview_list_head_0", R.layout.element_preview_list_head);
      sKeys.put("layout/element_preview_nutrition_0", R.layout.element_preview_nutrition);
      sKeys.put("layout/element_preview_step_0", R.layout.element_preview_step);
      sKeys.put("layout/element_profile_cookbook_0", R.layout.element_profile_cookbook);
      sKeys.put("layout/element_profile_like_0", R.layout.element_profile_like);
      sKeys.put("layout/element_profile_recipe_0", R.layout.element_profile_recipe);
      sKeys.put("layout/element_quick_search_0", R.layout.element_quick_search);
      sKeys.put("layout/element_recipe_ingredient_0", R.layout.element_recipe_ingredient);
      sKeys.put("layout/element_search_header_count_0", R.layout.element_search_header_count);
      sKeys.put("layout/element_search_user_0", R.layout.element_search_user);
      sKeys.put("layout/element_server_size_0", R.layout.element_server_size);
      sKeys.put("layout/element_setting_notification_0", R.layout.element_setting_notification);
      sKeys.put("layout/element_setting_unit_0", R.layout.element_setting_unit);
      sKeys.put("layout/element_setting_voice_0", R.layout.element_setting_voice);
      sKeys.put("layout/element_tutorial_0", R.layout.element_tutorial);
      sKeys.put("layout/element_tutorial_chronicles_tip_0", R.layout.element_tutorial_chronicles_tip);
      sKeys.put("layout/element_voice_checkbox_0", R.layout.element_voice_checkbox);
      sKeys.put("layout/element_wiki_content_0", R.layout.element_wiki_content);
      sKeys.put("layout/element_wiki_tip_0", R.layout.element_wiki_tip);
      sKeys.put("layout/element_wiki_video_0", R.layout.element_wiki_video);
      sKeys.put("layout/fragment_preview_bundle_0", R.layout.fragment_preview_bundle);
      sKeys.put("layout/fragment_preview_comments_0", R.layout.fragment_preview_comments);
      sKeys.put("layout/fragment_preview_desc_0", R.layout.fragment_preview_desc);
      sKeys.put("layout/fragment_preview_ingredient_0", R.layout.fragment_preview_ingredient);
      sKeys.put("layout/fragment_preview_list_0", R.layout.fragment_preview_list);
      sKeys.put("layout/fragment_preview_overview_0", R.layout.fragment_preview_overview);
      sKeys.put("layout/fragment_preview_photos_0", R.layout.fragment_preview_photos);
      sKeys.put("layout/fragment_preview_plus_0", R.layout.fragment_preview_plus);
      sKeys.put("layout/fragment_preview_plus_lock_0", R.layout.fragment_preview_plus_lock);
      sKeys.put("layout/fragment_preview_serves_0", R.layout.fragment_preview_serves);
      sKeys.put("layout/fragment_preview_step_0", R.layout.fragment_preview_step);
      sKeys.put("layout/fragment_recipe_0", R.layout.fragment_recipe);
      sKeys.put("layout/fragment_step_overview_0", R.layout.fragment_step_overview);
      sKeys.put("layout/fragment_welcome_0", R.layout.fragment_welcome);
      sKeys.put("layout/fragment_welcome_groceries_0", R.layout.fragment_welcome_groceries);
      sKeys.put("layout/fragment_welcome_meal_planner_0", R.layout.fragment_welcome_meal_planner);
      sKeys.put("layout/fragment_welcome_smart_oven_0", R.layout.fragment_welcome_smart_oven);
      sKeys.put("layout/navigation_back_0", R.layout.navigation_back);
      sKeys.put("layout/navigation_cookbook_edit_0", R.layout.navigation_cookbook_edit);
      sKeys.put("layout/navigation_cookbooks_0", R.layout.navigation_cookbooks);
      sKeys.put("layout/navigation_filter_header_0", R.layout.navigation_filter_header);
      sKeys.put("layout/navigation_search_results_0", R.layout.navigation_search_results);
      sKeys.put("layout/navigation_title_0", R.layout.navigation_title);
      sKeys.put("layout/navigation_top_bar_edit_profile_0", R.layout.navigation_top_bar_edit_profile);
      sKeys.put("layout/navigation_top_bar_profile_0", R.layout.navigation_top_bar_profile);
      sKeys.put("layout/navigation_top_bar_title_only_0", R.layout.navigation_top_bar_title_only);
      sKeys.put("layout/navigation_voice_0", R.layout.navigation_voice);
      sKeys.put("layout/popup_filter_0", R.layout.popup_filter);
      sKeys.put("layout/view_activity_setting_about_0", R.layout.view_activity_setting_about);
      sKeys.put("layout/view_activity_setting_account_0", R.layout.view_activity_setting_account);
      sKeys.put("layout/view_activity_setting_edit_profile_0", R.layout.view_activity_setting_edit_profile);
      sKeys.put("layout/view_activity_setting_invite_0", R.layout.view_activity_setting_invite);
      sKeys.put("layout/view_activity_setting_logout_0", R.layout.view_activity_setting_logout);
      // The partner tag is registered here like the other setting views, so getLayoutId resolves
      // it even though only the single-view getDataBinder builds a binding for it.
      sKeys.put("layout/view_activity_setting_partner_0", R.layout.view_activity_setting_partner);
      sKeys.put("layout/view_activity_setting_support_0", R.layout.view_activity_setting_support);
      sKeys.put("layout/view_cooking_mode_menu_0", R.layout.view_cooking_mode_menu);
      sKeys.put("layout/view_search_content_0", R.layout.view_search_content);
      sKeys.put("layout/view_tutorial_bookmark_0", R.layout.view_tutorial_bookmark);
      sKeys.put("layout/view_tutorial_built_timer_0", R.layout.view_tutorial_built_timer);
      sKeys.put("layout/view_tutorial_check_0", R.layout.view_tutorial_check);
      sKeys.put("layout/view_tutorial_end_0", R.layout.view_tutorial_end);
      sKeys.put("layout/view_tutorial_end_bb_0", R.layout.view_tutorial_end_bb);
      sKeys.put("layout/view_tutorial_hand_free_0", R.layout.view_tutorial_hand_free);
      sKeys.put("layout/view_tutorial_leave_0", R.layout.view_tutorial_leave);
      sKeys.put("layout/view_tutorial_srcoll_0", R.layout.view_tutorial_srcoll);
      sKeys.put("layout/view_tutorial_start_0", R.layout.view_tutorial_start);
      sKeys.put("layout/view_tutorial_start_timers_0", R.layout.view_tutorial_start_timers);
      sKeys.put("layout/view_tutorial_videos_0", R.layout.view_tutorial_videos);
      // This is the last of the 134 puts, matching the map's initial capacity argument.
      sKeys.put("layout/view_wiki_title_0", R.layout.view_wiki_title);
    }
  }
}

/*
 * Shows a recipe's preview screen: it reads the recipe id and meal-plan context from the launching
 * intent, asks RecipePresenter for the recipe, and when showRecipe delivers it, fills the page
 * with section fragments and turns on the cook, favorite, share and add-to controls. onCreate runs
 * its steps in a fixed order: initActivity binds the layout, registers with EventBus, reads the
 * extras and creates the presenter, and only then can the button, scroll and cook-button setup use
 * those views and values; fetchRecipe runs last. State such as recipe, servingSize, recipeLocked,
 * sharing and trackingEnabled is shared by click listeners, presenter callbacks, EventBus
 * subscribers and lifecycle methods. Results from child screens come back through request codes in
 * onActivityResult or through the router's result listener, and meal-plan and shopping-list
 * outcomes arrive as EventBus events that open a popup linking to the matching list screen.
 */
package com.dorrara.dorrara.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;
import com.facebook.react.bridge.Callback;
import com.google.gson.Gson;
import com.dorrara.core.bean.cookbook.CookBook;
import com.dorrara.core.bean.homedata.HomeData;
import com.dorrara.core.bean.recipe.Recipe;
import com.dorrara.core.customview.AutoDismissPopup;
import com.dorrara.core.event.AddMealPlanEvent;
import com.dorrara.core.event.AddShoppingEvent;
import com.dorrara.core.event.AddToActionEvent;
import com.dorrara.core.event.UpdateFinishActivityEvent;
import com.dorrara.core.event.UpdateProfileEvent;
import com.dorrara.core.event.UpdateRecipeFragmentEvent;
import com.dorrara.core.manager.CoreManager;
import com.dorrara.core.manager.PreferenceHelper;
import com.dorrara.core.manager.TokenManager;
import com.dorrara.core.manager.preferences.PreferenceProviders;
import com.dorrara.core.mvp.presenter.AppliancePresenter;
import com.dorrara.core.mvp.presenter.MealPresenter;
import com.dorrara.core.mvp.presenter.RecipePresenter;
import com.dorrara.core.mvp.view.LoadView;
import com.dorrara.core.mvp.view.RecipeView;
import com.dorrara.core.network.RxHttpClient;
import com.dorrara.core.network.api.rx.RxMealAPI;
import com.dorrara.core.network.api.rx.RxRecipeAPI;
import com.dorrara.core.network.api.rx.ServiceFactory;
import com.dorrara.core.router.ActivityRouter;
import com.dorrara.core.util.DensityUtils;
import com.dorrara.core.util.builder.ClickableViewBuilder;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.app.AppContext;
import com.dorrara.dorrara.activity.base.BaseActivity;
import com.dorrara.dorrara.common.callback.ClickCallback;
import com.dorrara.dorrara.common.callback.FileCallback;
import com.dorrara.dorrara.common.image.ImageLoader;
import com.dorrara.dorrara.common.manager.ActivityJumpManager;
import com.dorrara.dorrara.common.manager.AnalyticsTracker;
import com.dorrara.dorrara.common.manager.LogManager;
import com.dorrara.dorrara.common.manager.PreferencesManager;
import com.dorrara.dorrara.common.manager.RateAppManager;
import com.dorrara.dorrara.common.manager.RecipeConsumedTimer;
import com.dorrara.dorrara.common.manager.ShareManager;
import com.dorrara.dorrara.common.manager.VoiceManager;
import com.dorrara.dorrara.common.manager.task.DownloadRecipeVideoService;
import com.dorrara.dorrara.common.manager.task.DownloadRecipeVoiceService;
import com.dorrara.dorrara.network.LoginHelper;
import com.dorrara.dorrara.profile.UserCache;
import com.dorrara.dorrara.profile.cookbook.CookbookStorage;
import com.dorrara.dorrara.react.CallbackRegistry;
import com.dorrara.dorrara.recipe.RecipeStorage;
import com.dorrara.dorrara.recipe.preview.BundleFragment;
import com.dorrara.dorrara.recipe.preview.CommentsFragment;
import com.dorrara.dorrara.recipe.preview.DescriptionFragment;
import com.dorrara.dorrara.recipe.preview.IngredientsFragment;
import com.dorrara.dorrara.recipe.preview.MightLikeFragment;
import com.dorrara.dorrara.recipe.preview.OverviewFragment;
import com.dorrara.dorrara.recipe.preview.PhotosFragment;
import com.dorrara.dorrara.recipe.preview.PlusProfileFragment;
import com.dorrara.dorrara.recipe.preview.PreviewBaseFragment;
import com.dorrara.dorrara.recipe.preview.PreviewInfoFragment;
import com.dorrara.dorrara.recipe.preview.ServesFragment;
import com.dorrara.dorrara.recipe.preview.StepsFragment;
import com.dorrara.dorrara.service.CommonService;
import com.dorrara.dorrara.service.RecipeService;
import com.dorrara.dorrara.utils.CommonUtils;
import com.dorrara.dorrara.utils.FileUtils;
import com.dorrara.dorrara.utils.ResourceUtils;
import com.dorrara.dorrara.utils.ToastUtils;
import com.dorrara.dorrara.view.ObserveScrollView;
import com.dorrara.dorrara.view.adapter.DebouncedClickListener;
import com.dorrara.dorrara.view.adapter.DialogHelper;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as both LoadView and RecipeView, so the presenters created here report loading, recipe
 * data, errors and like results back to this activity.
 */
public class PreviewActivity extends BaseActivity implements LoadView, RecipeView {
    /**
     * Request code given to the router's result listener in openCookbookAdd and checked again in
     * its onResult. It is static and not final, so every instance shares one value.
     */
    public static int cookbookRequestCode = 10000;

    /**
     * recipeId comes from the "id" extra and is replaced by fetchRecipe. mealPlanDay falls back to
     * 7 and mealPlanId to 0 when their extras are absent.
     */
    protected int recipeId = 0, bundleId = 0, mealPlanId, mealPlanDay = 7;

    //Set when the recipe is locked behind plus
    protected boolean recipeLocked = false;
    /**
     * Read from the "data" extra; reopenPreview sets it to true for the screen it relaunches.
     */
    protected boolean loadFromData = false;
    protected boolean fetchWithNoInstructions;
    /**
     * Guards startShare against re-entry while a short URL and cover download are still in flight.
     */
    protected boolean sharing = false;
    /**
     * show_meal_plan comes from the intent and sends the cook button down the add-to-plan path.
     * show_plus comes from a resource flag and enables the lockable layout and the plus colouring.
     */
    protected boolean show_meal_plan, show_plus;
    //Flags for tracking scroll and scroll-bottom events
    protected boolean scrollTracked, userTouched;
    //if the recipe has been loaded
    protected boolean recipeLoaded;

    // if the recipe consumed timer runs
    protected boolean trackingEnabled = false;
    /**
     * Reset to 0 each time a recipe is bound.
     */
    protected int currentStepIndex;

    /**
     * servingSize is the latest serving-size string: restored from saved state, updated by the
     * broadcast receiver, then replaced by the recipe's custom size in bindRecipe. The meal-plan
     * add parses it with Integer.parseInt, so it must hold a decimal integer such as "4" there.
     */
    protected String servingSize, coverPicUrl;
    protected String mealPlanName = "", mealPlanDayText = "";
    /**
     * Passed to the consumption timer and to analytics. In meal-plan mode it is always overwritten
     * with "meal_plan".
     */
    protected String referrer = "";
    /**
     * Taken from CallbackRegistry on the first successful meal-plan event and invoked from the
     * success popup; onDestroy drops it.
     */
    private Callback reactCallback;
    //Fragments added to the recipe preview
    protected List<PreviewBaseFragment> fragments;
    protected Recipe recipe;
    protected HomeData homeData;
    /**
     * The meal-plan success popup currently on screen, kept so a newer popup or onDestroy can
     * dismiss it.
     */
    private AutoDismissPopup mealPlanDialog;

    /**
     * releaseResources sets this to null; the delayed runnable in onCookbookAdded creates it again
     * if needed.
     */
    protected RateAppManager ratePromptManager = new RateAppManager();

    @BindView(R.id.preview_scroll_view)
    ObserveScrollView previewScrollView;
    @BindView(R.id.top_bar)
    View topBar;
    @BindView(R.id.preview_image)
    ImageView previewImage;
    @BindView(R.id.preview_shade)
    ImageView previewImageShade;
    @BindView(R.id.btn_add_to_cookbook)
    ImageView addToCookbookButton;
    @BindView(R.id.btn_share_recipe)
    ImageView shareRecipe;
    @BindView(R.id.btn_cook_recipe)
    TextView cookButton;
    @BindView(R.id.cook_mode_choice)
    TextView cookModeChoice;
    @BindView(R.id.btn_favorite)
    ImageView favoriteButton;
    @BindView(R.id.dialog_loading_bar)
    ProgressBar downloadRecipeProgressBar;

    /**
     * Built the first time showAddToPopup runs and reused on later taps.
     */
    protected ClickableViewBuilder addToPopup;
    /**
     * Disposed in onDestroy only when it has been set.
     */
    protected AppliancePresenter requestTask;
    private RxRecipeAPI recipeApi;

    /**
     * Created in initActivity with this activity as its view; fetchRecipe and several reload
     * points call loadRecipe on it.
     */
    protected RecipePresenter recipePresenter;

    /**
     * Must run before every other setup step in onCreate: the views bound here, the extras read
     * here and the presenter created here are used by the button, scroll and fetch code that
     * follows.
     */
    private void initActivity() {
        DataBindingUtil.setContentView(this, R.layout.activity_preview);
        ButterKnife.bind(this);
        AnalyticsTracker.getInstance().trackScreen(getScreenName(), "view");
        // greenrobot EventBus throws if the same subscriber registers twice, so registration is
        // skipped when it is already in place.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Reading the extras here sets coverPicUrl and recipeId before setupScrollListeners
        // displays the cover and fetchRecipe loads the recipe.
        readIntentExtras(getIntent());
        show_plus = ResourceUtils.getBoolean2(R.bool.show_plus);
        recipeApi = ServiceFactory.createService(RxRecipeAPI.class);
        recipePresenter = new RecipePresenter(recipeApi, this);
    }

    protected void setupScrollListeners() {
        previewScrollView.setScrollViewListener(new ObserveScrollView.ScrollViewListener() {
            @Override
            public void onBottomStateChanged(boolean bottom) {
                //fire scroll tracking once after the user touched the view
                if (userTouched && !scrollTracked) {
                    AnalyticsTracker.getInstance().trackRecipeScroll(recipeId);
                    scrollTracked = true;
                }
                //if the user scrolled to the very bottom, fire the second tracking event
                if (bottom) {
                    AnalyticsTracker.getInstance().trackRecipeScrollBottom(recipeId);
                }
            }
        });
        //Determine if the user scrolled at all from the initial position
        previewScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Marks that the user has touched the list, so the first bottom-state change after
                // that is tracked once. Returning false leaves the touch to the scroll view so it
                // still scrolls.
                userTouched = true;
                return false;
            }
        });
        previewScrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                float scrollY = previewScrollView.getScrollY();

                // Fades the cover out over the first half of the window height. With a decor
                // bottom of 1920 the divisor is 960, so a scrollY of 480 gives alpha 0.5 and 1200
                // gives 1.25, which is clamped to 1.
                float alpha = scrollY / (getWindow().getDecorView().getBottom() / 2);
                if (alpha > 1f) alpha = 1f;

                // Image and shade opacities always add up to 1, so the shade fully replaces the
                // cover once alpha reaches 1.
                previewImage.setAlpha(1 - alpha);
                previewImageShade.setAlpha(alpha);
            }
        });
        // Shows the cover URL from the intent at once, before the recipe has loaded.
        ImageLoader.getInstance().display(coverPicUrl, previewImage);
        // The progress bar stays visible until showRecipeContent hides it once the fragments are
        // added.
        downloadRecipeProgressBar.setVisibility(View.VISIBLE);
    }

    protected void setupButtons() {
        setupAddToCookbook();
        setupShare();
        setupFavorite();
    }

    protected void setupAddToCookbook() {
        // When the meal-plan add flag is on, the cookbook button is hidden and adding to a
        // cookbook goes through the add-to popup set up by setupCookModeChoice.
        if (ResourceUtils.getBoolean2(R.bool.show_add_recipe_to_meal_plan)) {
            addToCookbookButton.setVisibility(View.GONE);
        } else {
            addToCookbookButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Guests get the sign-up dialog with request code 10011. Its result reaches
                    // onActivityResult, which reloads the recipe.
                    if (!TokenManager.isLoggedIn()) {
                        DialogHelper.showSignUpForResultDialog(PreviewActivity.this, 10011);
                        return;
                    }
                    openCookbookAdd();
                }
            });
        }
    }

    protected void setupShare() {
        shareRecipe.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                startShare();
            }
        });
    }

    protected void setupFavorite() {
        favoriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TokenManager.isLoggedIn()) {
                    DialogHelper.showSignUpForResultDialog(PreviewActivity.this, 10011);
                    return;
                }
                // Taps before the recipe has arrived, or after releaseResources has cleared it, do
                // nothing.
                if (recipe == null) return;

                // The like state is flipped locally first. The presenter call then sends it to the
                // server, and onRecipeLikeError undoes it if that call fails.
                if (recipe.isLiked()) {
                    unfavoriteRecipe();
                } else {
                    favoriteRecipe();
                }
                // Reloads the recipe from the presenter after the toggle, so the page is rebuilt
                // with the server's copy.
                recipePresenter.loadRecipe(recipeId);
            }
        });
    }

    protected void setupCookButton() {
        cookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.d((Object) "cookButton onClick");
                AnalyticsTracker.getInstance().trackRecipeCooking(recipeId);
                // A guest may still cook a free recipe, but locked recipes and meal-plan adds
                // require sign-in first.
                if (!TokenManager.isLoggedIn() && (recipeLocked || show_meal_plan)) {
                    DialogHelper.showSignUpForResultDialog(PreviewActivity.this, 10011);
                    return;
                }
                if (recipeLocked) {
                    // Locked recipes open the purchase confirmation; the outcome returns under
                    // request code 10010.
                    openIapConfirm();
                } else if (show_meal_plan) {
                    MealPresenter mealPresenter = new MealPresenter(ServiceFactory.createService(RxMealAPI.class), PreviewActivity.this);
                    // Adds the recipe to the plan given by the intent, using the parsed serving
                    // size and the plan's day text. The outcome comes back through
                    // AddMealPlanEvent, handled in onAddMealPlanEvent.
                    mealPresenter.addRecipeToPlan(recipeId, Integer.parseInt(servingSize), mealPlanId, mealPlanDayText);
                } else {
                    // Stops here when cook assist needs notifications that are turned off;
                    // checkNotificationPermission has already shown its dialog.
                    if (!checkNotificationPermission())
                        return;
                    openRecipeActivity();
                }
            }
        });

        if ("sidechefcn".equalsIgnoreCase("sidechefcn")) {
            trackingEnabled = true;
        }

        // Default label. Builds with the meal-plan add flag replace it below.
        String btnText = ResourceUtils.getString3(getApplicationContext(), R.string.start_cooking);

        if (ResourceUtils.getBoolean3(getApplicationContext(), R.bool.show_add_recipe_to_meal_plan)) {
            //MealPlan mode
            if (show_meal_plan) {
                // With mealPlanName "Week 1" the label becomes "Add to Week 1"; an empty name
                // falls back to the string resource.
                btnText = CommonUtils.isEmptyString(mealPlanName) ? ResourceUtils.getString3(getApplicationContext(), R.string.add_to_meal_plan) : "Add to " + mealPlanName;
                // Meal-plan mode does not time consumption, so onStart and onStop skip the timer.
                trackingEnabled = false;
            } else {
                btnText = ResourceUtils.getString3(getApplicationContext(), R.string.step_by_step_mode);
                // Step-by-step mode also shows the add-to choice next to the cook button, and it
                // may show a one-time tutorial.
                setupCookModeChoice();
                trackingEnabled = true;
            }
        }
        cookButton.setText(btnText);
    }

    private void setupCookModeChoice() {
        cookModeChoice.setVisibility(View.VISIBLE);
        cookModeChoice.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Every tap is tracked, even when the login check then blocks the popup.
                AnalyticsTracker.getInstance().trackAddButtonClicked(recipe);
                if (LoginHelper.checkLoginAndPrompt(PreviewActivity.this)) {
                    showAddToPopup();
                }
            }
        });
        showTutorial();
    }

    private void showTutorial() {
        // Runs only when a shopping list feature is on and the stored tutorial state reports true.
        // It then sets that state to false, so later previews skip the tutorial.
        if ((ResourceUtils.getBoolean2(R.bool.show_shopping_list) || ResourceUtils.getBoolean2(R.bool.show_single_shopping_list))
                && PreferenceProviders.getProvider().getTutorialState().isShoppingTutorialShown()) {

            ClickableViewBuilder popup = ClickableViewBuilder.create()
                    .setLayout(this, R.layout.popup_tutorial_add_to)
                    .setCancelable(true)
                    .build();

            // Positions the tutorial after 500 ms. positionPopup checks isFinishing because the
            // activity may close in the meantime.
            cookModeChoice.postDelayed(() -> positionPopup(popup), 500);
            PreferenceProviders.getProvider().getTutorialState().setShoppingTutorialShown(false);
        }
    }

    private void positionPopup(ClickableViewBuilder popup) {
        if (!isFinishing()) {
            // API 24 anchors with gravity and a 52 dp vertical offset; other versions use
            // showWithOffset.
            if (Build.VERSION.SDK_INT == 24) {
                popup.show(cookModeChoice, Gravity.BOTTOM | Gravity.RIGHT, 0, (int) DensityUtils.dpToPx(getApplicationContext(), 52));
            } else {
                popup.showWithOffset(cookModeChoice, 1, 0, 0, 0);
            }
        }
    }

    private void showAddToPopup() {
        // The first call builds the popup as wide as the top bar and binds its entries. Later
        // calls dismiss it if it is still showing and then show it again.
        if (addToPopup == null) {
            addToPopup = ClickableViewBuilder.create(this)
                    .setLayout(R.layout.popup_add_to)
                    .setWidth(topBar.getWidth())
                    .setAnimationStyle(R.style.BottomFade)
                    .setTouchable(true)
                    .setDimAmount(0.4F)
                    .setFocusable(true)
                    .build();
            bindAddToPopup(addToPopup);
        } else {
            if (addToPopup.isShowing()) {
                addToPopup.dismiss();
            }
        }

        // API 24 and below anchor with gravity BOTTOM; newer versions use showWithOffset.
        if(Build.VERSION.SDK_INT <= 24) {
            addToPopup.show(cookModeChoice, Gravity.BOTTOM, 0, 0);

        } else {
            addToPopup.showWithOffset(cookModeChoice, 4, 0,
                    0, 0);
        }
    }

    private void bindAddToPopup(ClickableViewBuilder popupBuilder) {
        // The meal-plan entry is hidden when the meal-plan page flag is off, but its listener is
        // still attached.
        if(!ResourceUtils.getBoolean2(R.bool.show_meal_plan_page)) {
            popupBuilder.findViewById(R.id.tv_meal_plan).setVisibility(View.GONE);
        }
        popupBuilder.findViewById(R.id.tv_meal_plan).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Each entry dismisses the popup before dispatching, so the target screen opens
                // over a clean layout.
                popupBuilder.dismiss();
                onAddToClicked("ADD_TO_MEAL_PLAN");
            }
        });
        popupBuilder.findViewById(R.id.tv_cookbook).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                popupBuilder.dismiss();
                onAddToClicked("ADD_TO_COOKBOOK");
            }
        });
        popupBuilder.findViewById(R.id.tv_shopping_list).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                popupBuilder.dismiss();
                onAddToClicked("ADD_TO_SHOPPING_LIST");
            }
        });
    }

    /**
     * The type strings must match the cases exactly; anything else is only logged.
     */
    public void onAddToClicked(String type) {
        switch (type) {
            case "ADD_TO_COOKBOOK":
                AnalyticsTracker.getInstance().trackAddBtnPopCookbook();
                openCookbookAdd();
                break;
            case "ADD_TO_MEAL_PLAN":
                AnalyticsTracker.getInstance().trackAddBtnPopMeal();
                openMealPlan();
                break;
            case "ADD_TO_SHOPPING_LIST":
                AnalyticsTracker.getInstance().trackAddBtnPopShopping();
                // Adding to the shopping list is handed off through an event carrying the recipe
                // id. A success comes back as an AddShoppingEvent with result 0.
                EventBus.getDefault().post(new AddToActionEvent("ADD_TO_SHOPPING_LIST",recipeId));
                break;
            default:
                Logger.d((Object) "onAddToClicked don't matched exist type !");
                break;
        }
    }


    private boolean checkNotificationPermission() {
        // Notifications count as enabled unless cook assist is on, so without cook assist this
        // always returns true.
        boolean enabled = true;
        if (PreferenceHelper.isCookAssistEnabled(getApplicationContext())) {
            enabled = CoreManager.isNotificationEnabled(getApplicationContext());
            if (!enabled) {
                //prompt user to enable the notification permission
                DialogHelper.showSignUpDialog(PreviewActivity.this, new DialogHelper.ActionCallback() {
                    @Override
                    public void onConfirm() {
                        Logger.d((Object) "showRequestNotificationDialog -- > request notification permission");
                    }
                });
            }
        }
        return enabled;
    }

    /**
     * open the cookbook list activity to allow users add recipes to cookbook
     */
    protected void openCookbookAdd() {
        // Needs both the loaded recipe and a non-empty cover URL, because the cookbook picker
        // receives the cover as "photo_url".
        if (recipe == null) return;
        String recipePic = recipe.getCoverPicUrl();
        if (CommonUtils.isEmptyString(recipePic)) return;

        Bundle bundle = new Bundle();
        bundle.putInt("id", recipeId);
        bundle.putString("photo_url", recipePic);
        ActivityRouter.create()
                .setTargetClass(CookBookAddActivity.class)
                .setExtras(bundle)
                .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .setResultListener(cookbookRequestCode, new ActivityRouter.OnResultListener() {
                    @Override
                    public void onResult(int requestCode, int resultCode, Intent data) {
                        // Ignores a return without data or with another request code, for example
                        // when the picker is closed without choosing a cookbook.
                        if (data == null || requestCode != cookbookRequestCode)
                            return;
                        AnalyticsTracker.getInstance().trackRecipeAdded("recipe", "cookbook", recipe);
                        // A missing id reads as 0, which onCookbookAdded treats as nothing added.
                        int cookbookId = data.getIntExtra("id", 0);
                        onCookbookAdded(cookbookId);
                        EventBus.getDefault().post(new UpdateRecipeFragmentEvent(1));
                    }
                })
                .launch(this);
    }


    protected void updateFavorite() {
        // Reads the state that faved or unfaved has just set, so it must run after that toggle.
        if (recipe.isLiked())
            AnalyticsTracker.getInstance().trackRecipeLike(recipe);
        else
            AnalyticsTracker.getInstance().trackRecipeUnLike(recipeId);

        updateFavoriteIcon();
    }

    protected void unfavoriteRecipe() {
        // Taps before the recipe has loaded do nothing.
        if (recipe == null) return;
        recipe.unfaved();
        updateFavorite();
        // The second argument is the like state from before this toggle: true when unliking, false
        // when liking. onRecipeLikeChanged and onRecipeLikeError carry the attempted new state
        // instead (liked: true after a like, false after an unlike).
        recipePresenter.setRecipeLiked(recipeId, true);
    }

    protected void favoriteRecipe() {
        // The like is applied locally before the request is sent, as in unfavoriteRecipe.
        recipe.faved();
        updateFavorite();
        recipePresenter.setRecipeLiked(recipeId, false);
        // After a like, at most one follow-up appears: the add-to-cookbook dialog takes priority,
        // and the rate prompt is checked only when that dialog is not due.
        if (PreferencesManager.shouldShowCookbookPopup(this)) {
            DialogHelper.showAddToCookbookDialog(this);
        } else if (ratePromptManager.shouldShowRateDialog(new WeakReference<Activity>(this),1)) {
            RateAppManager.showRateDialog(new WeakReference<Activity>(this));
        }
    }

    protected void refreshAfterLike() {
        // Refreshes the cached profile and tells the recipe fragments to update after the server
        // has confirmed a like change.
        UserCache.getInstance().onProfileUpdated(new UpdateProfileEvent(11));
        EventBus.getDefault().post(new UpdateRecipeFragmentEvent(2));
    }

    /**
     * share recipe with a short url and the downloaded cover picture
     */
    protected void startShare() {
        // Needs a loaded recipe and no share already running; a repeated tap while sharing returns
        // here.
        if (!recipeLoaded || sharing || recipe == null)
            return;

        sharing = true;
        AnalyticsTracker.getInstance().trackRecipeShare(recipe);
        // Two chained async steps: first a short URL for the share link, then the cover picture
        // saved to the share path. The share intent is started only after both have finished.
        CommonService.getInstance().getShortUrl(recipe.getShareUrl(), new CommonService.StringCallback() {
            @Override
            public void onReceived(final String url) {
                String recipeFile = FileUtils.getSharePath(recipe.getRecipeID());
                CommonService.getInstance().downloadAsFile(recipe.getCoverPicUrl(), recipeFile, new FileCallback() {
                    @Override
                    public void onReceived(File file) {
                        // The recipe can be set to null by releaseResources while the downloads
                        // run, so the intent is built only when it still exists.
                        if (recipe != null) {
                            recipe.setShortShareUrl(url);
                            Intent intent = ShareManager.createShareRecipeIntent(PreviewActivity.this, recipe);
                            startActivity(intent);
                        }

                        // Cleared after the share intent has started, so the next tap can share
                        // again.
                        sharing = false;
                    }
                });
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The serving size is restored before initActivity, so showRecipe can apply it to the
        // freshly loaded recipe.
        if(savedInstanceState != null) {
            servingSize = savedInstanceState.getString("INTENT_SERVING_SIZE");
        }
        initActivity();
        setupButtons();
        setupScrollListeners();
        setupCookButton();
        // Runs last, after every view and listener it touches has been set up.
        fetchRecipe(recipeId);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The timer stop here pairs with the start in onStart through trackingEnabled.
        if (trackingEnabled) RecipeConsumedTimer.getInstance().stopTimer(recipeId);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // setupCookButton has already set trackingEnabled in onCreate, so the first onStart starts
        // the timer according to the cook mode.
        if (trackingEnabled)
            RecipeConsumedTimer.getInstance().startTimer(referrer, recipeId);
    }

    protected void readIntentExtras(Intent intent) {
        // The intent must carry extras; getExtras() is dereferenced without a null check, and
        // createIntent always puts "id".
        recipeId = intent.getExtras().getInt("id");	//ID of the recipe to be loaded
        bundleId = intent.getExtras().getInt("bundle_id", 0);

        show_meal_plan = intent.getExtras().getBoolean("INTENT_SHOW_MEAL_PLAN", false);
        mealPlanDay = intent.getExtras().getInt("INTENT_MEAL_PLAN_DAY", 7);
        mealPlanId = intent.getExtras().getInt("INTENT_MEAL_PLAN_ID", 0);
        mealPlanName = intent.getExtras().getString("INTENT_MEAL_PLAN_NAME", "");
        mealPlanDayText = intent.getExtras().getString("INTENT_REACT_MEAL_PLAN_DAY", "");

        loadFromData = intent.getExtras().getBoolean("data", false);
        // Defaults to true when the caller does not say otherwise.
        fetchWithNoInstructions = intent.getExtras().getBoolean("INTENT_GET_RECIPE_WITH_NO_INSTRUCTIONS", true);
        intentServingSize = intent.getExtras().getString("INTENT_SERVING_SIZE");
        coverPicUrl = intent.getExtras().getString("cover_pic_url");
        referrer = intent.getExtras().getString("referrer");
        // Meal-plan launches always report "meal_plan" as their referrer, whatever the extra said.
        if (show_meal_plan) //only for meal plan
            referrer = "meal_plan";
        homeData = (HomeData) intent.getSerializableExtra("RecipeData");
        // Falls back to the cover in the serialized HomeData only when no cover URL was passed
        // directly.
        if (homeData != null && CommonUtils.isEmptyString(coverPicUrl)) {
            coverPicUrl = homeData.getCover_pic_url();
        }
    }

    /**
     * The serving size requested by the launching intent. bindRecipe applies it after any saved
     * value, so it wins when both are set.
     */
    protected String intentServingSize;

    /**
     * download recipe from server or load from local storage when not exist
     *
     * @param id
     */
    protected void fetchRecipe(int id) {
        resetRecipeState();
        // The content stays hidden until showRecipeContent makes it visible again.
        previewScrollView.setVisibility(View.INVISIBLE);

        recipeId = id;

        //checking for CookAssist, different details for recipe will be loaded
        String savedApplianceStr = RxHttpClient.getInstance().getRxCache().getString("SAVED_APPLIANCE");
        // Asks for the cook-assist variant only when the cached appliance string is longer than 10
        // characters and cook assist is on. A null or empty cache, a short string, or cook assist
        // turned off all request the plain recipe.
        if (!TextUtils.isEmpty(savedApplianceStr)) {
            if ((savedApplianceStr.length() > 10) && PreferenceHelper.isCookAssistEnabled(getApplicationContext())) { // locally stored appliance list
                recipePresenter.loadRecipe(recipeId, true);
            } else {
                recipePresenter.loadRecipe(recipeId, false);
            }
        } else {
            recipePresenter.loadRecipe(recipeId, false);    //in case of there is no appliance in localhost
        }
    }


    /**
     * Clears what an earlier load left behind. The cook button stays off until bindRecipeViews,
     * since its actions need the loaded recipe (serving size, steps, lock state).
     */
    protected void resetRecipeState() {
        // Clearing recipeLoaded makes startShare refuse to share until the new recipe is bound.
        recipeLoaded = false;
        recipeLocked = false;
        scrollTracked = false;
        // Disabled here and enabled again by bindRecipeViews.
        cookButton.setEnabled(false);
        downloadRecipeProgressBar.setVisibility(View.VISIBLE);
        // The cover handed over by the caller is shown while the recipe loads.
        if (!CommonUtils.isEmptyString(coverPicUrl)) {
            ImageLoader.getInstance().display(coverPicUrl, previewImage);
        }
    }

    /**
     * Activity-level views that wait for the recipe.
     */
    protected void bindRecipeViews() {
        cookButton.setEnabled(true);
    }

    /**
     * load recipe contents when recipe data arrived
     *
     * @param r
     */
    protected void loadRecipe(Recipe r) {
        // Logs the step count; the recipe is expected to carry a steps list.
        Logger.d((Object) ("loadRecipe : " + r.getSteps().size()));
        recipe = r;
        AnalyticsTracker.getInstance().trackRecipeTap(referrer, recipe);

        // The recipe is stored locally before binding, so it is saved even if binding then returns
        // early.
        RecipeStorage.getInstance().saveRecipe(recipe);

        bindRecipe();
    }

    /**
     * Only binds when a recipe is present; on a reload it rebuilds the fragments from scratch.
     */
    protected void bindRecipe() {
        // just in case of recipe hasn't init when onDestroy called
        if (recipe == null) return;

        recipeLoaded = true;
        // Given a saved size of "4" and an intent size of "2", showRecipe first sets "4" and this
        // line then sets "2", so servingSize ends up as "2".
        if (!CommonUtils.isEmptyString(intentServingSize)) {
            recipe.setCustomServingSize(intentServingSize);
        }
        servingSize = recipe.getCustomServingSize();

        //if we did not get the cover photo, use the url here that is returned in the server response
        if (CommonUtils.isEmptyString(coverPicUrl)) {
            // Uses the server's cover only when no cover URL was available from the intent or
            // HomeData.
            String coverPic = recipe.getCoverPicUrl();
            ImageLoader.getInstance().display(coverPic, previewImage);
        }
        // Needs recipe to be set, since it reads the like state and the steps.
        updateFavoriteVisibility();
        bindRecipeViews();
        currentStepIndex = 0;

        // Every section fragment receives the same arguments: the recipe id, a "recipe" flag set
        // to false, and the meal-plan id, day, name and mode.
        Bundle bundle = new Bundle();
        bundle.putInt("recipeID", recipeId);
        bundle.putBoolean("recipe", false);

        bundle.putInt("mealPlanID", mealPlanId);
        bundle.putString("mealPlanDay", mealPlanDayText);
        bundle.putString("mealPlanName", mealPlanName);
        bundle.putBoolean("mealPlanStatus", show_meal_plan);

        // The old fragments are removed before new ones are added, so a reload does not leave
        // stale sections behind.
        removeFragments();
        addFragments(bundle);
        showRecipeContent();
        // A paid recipe in plus builds gets a plus-coloured cook button. The add-to choice is
        // recoloured and given the plus icon only when setupCookModeChoice has made it visible.
        if(recipe.notFreeRecipe()) {
            if (show_plus) {
                cookButton.setBackground(null);
                cookButton.setBackgroundColor(ResourceUtils.getColor(R.color.plusPrimary));
                if (cookModeChoice.getVisibility() == View.VISIBLE) {
                    cookModeChoice.setTextColor(ContextCompat.getColor(this, R.color.plusPrimary));
                    Drawable drawable = ContextCompat.getDrawable(this, R.drawable.icon_plus_green);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    cookModeChoice.setCompoundDrawables(null, drawable, null, null);
                }
            }
        }
    }

    /**
     * show the like state, or hide the favorite button for plus recipes without steps
     */
    private void updateFavoriteVisibility() {
        // Outside plus builds, the icon shows the like state. In plus builds the icon is not
        // refreshed here, and a logged-in user viewing a recipe without steps loses the favorite
        // button.
        if (!show_plus) {
            updateFavoriteIcon();
        } else {
            if (TokenManager.isLoggedIn() && !recipe.hasSteps()){
                favoriteButton.setVisibility(View.GONE);
            }
        }
    }

    private void updateFavoriteIcon() {
        if (recipe.isLiked()) {
            favoriteButton.setImageResource(R.drawable.icon_like_active);
        } else {
            favoriteButton.setImageResource(R.drawable.icon_like_grey);
        }
    }

    /**
     * lock Recipe UI for plus feature
     */
    private void lockRecipeUi() {
        // Hides the step overview and relabels the cook button as unlock. recipeLocked makes the
        // next cook tap open the purchase screen, and the cookbook button is hidden.
        findViewById(R.id.stepOverviewContainer).setVisibility(View.GONE);

        cookButton.setText(ResourceUtils.getString3(AppContext.getInstance().getContext(), R.string.preview_unlock));
        recipeLocked = true;
        addToCookbookButton.setVisibility(View.INVISIBLE);
        if (show_plus) cookModeChoice.setVisibility(View.GONE);
    }

    /**
     * show confirmation dialog for unlock recipe
     */
    protected void openIapConfirm() {
        try {
            // The whole recipe goes to the purchase screen as a JSON string. A failure is only
            // printed, and no screen opens.
            String json = new Gson().toJson(recipe);
            ActivityRouter.create()
                    .setTargetClass(IAPConfirmActivity.class)
                    .putBundleString("recipe", json)
                    .launchWithRequestCode(this, 10010);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * show step by step activity for cooking
     */
    protected void openRecipeActivity() {
        // From this point onStop and onStart no longer touch the consumption timer.
        trackingEnabled = false;
        // Recipes without steps cannot open step-by-step cooking, so the tap does nothing.
        if (recipe == null || recipe.getSteps() == null || recipe.getSteps().size() <= 0)
            return;

        // Passes the recipe id, the current serving size and the ingredient count, which is 0 when
        // there is no ingredient list.
        ActivityJumpManager.getInstance().navigate(new WeakReference<>(this),
                "PreviewActivity", "RecipeActivity", new Object[]{recipeId, servingSize,
                        recipe == null || recipe.getIngredients() == null ? 0 : recipe.getIngredients().size()});
    }

    /**
     * add recipe sub sections and attach it to recipe fragment
     *
     * @param bundle
     */
    protected void addFragments(Bundle bundle) {
        // Builds outside plus, and plus recipes that need no lock, get the full recipe sections.
        // Locked plus recipes get a preview set with a lock panel instead of servings, ingredients
        // and steps.
        if (!show_plus) {
            addRecipeFragments(bundle);
        } else {
            if (!recipe.shouldLockRecipe()) {
                addRecipeFragments(bundle);
            } else {
                /**
                 * add recipe fragment or Lock recipe according status
                 */
                addFragment(OverviewFragment.newInstance(bundle), R.id.overviewContainer);
                addFragment(DescriptionFragment.newInstance(bundle), R.id.descriptionContainer);
                addFragment(BundleFragment.newInstance(bundle), R.id.bundleContainer);
                addFragment(PlusProfileFragment.newInstance(bundle), R.id.plusContainer);
                addFragment(PreviewInfoFragment.newInstance(bundle), R.id.plusLockContainer);
                addFragment(CommentsFragment.newInstance(bundle), R.id.userCommentsContainer);
                addFragment(PhotosFragment.newInstance(bundle), R.id.userPhotosContainer);
                addFragment(MightLikeFragment.newInstance(bundle), R.id.mightLikeContainer);

                // The UI is locked after the preview fragments are queued, so recipeLocked is set
                // before the user can tap cook.
                lockRecipeUi();
                return;
            }
        }
    }

    /**
     * add open or free recipe UI
     * @param bundle
     */
    private void addRecipeFragments(Bundle bundle) {
        // Seven sections, each in its own container. Steps go into stepOverviewContainer, which
        // lockRecipeUi hides for locked recipes.
        addFragment(OverviewFragment.newInstance(bundle), R.id.overviewContainer);
        addFragment(ServesFragment.newInstance(bundle), R.id.shoppingContainer);
        addFragment(IngredientsFragment.newInstance(bundle), R.id.ingredientContainer);
        addFragment(CommentsFragment.newInstance(bundle), R.id.userCommentsContainer);
        addFragment(PhotosFragment.newInstance(bundle), R.id.userPhotosContainer);
        addFragment(StepsFragment.newInstance(bundle), R.id.stepOverviewContainer);
        addFragment(MightLikeFragment.newInstance(bundle), R.id.mightLikeContainer);
    }

    protected void removeFragments() {
        // Removes every fragment added through addFragment, then empties the list so the next bind
        // starts fresh.
        if(fragments != null) {
            for(PreviewBaseFragment f : fragments){
                getSupportFragmentManager().beginTransaction().remove(f).commit();
            }
            fragments.clear();
        }
    }

    protected void addFragment(PreviewBaseFragment fragment, int id) {
        // replace swaps out whatever the container already holds. Each added fragment is recorded
        // so removeFragments can take it out on the next bind.
        getSupportFragmentManager().beginTransaction().replace(id, fragment).commitAllowingStateLoss();
        if (fragments == null) fragments = new ArrayList<PreviewBaseFragment>();
        fragments.add(fragment);
    }

    /**
     * to indicate that the recipe infomation has been received and added to the UI
     */
    protected void showRecipeContent() {
        // Hides the progress bar, shows the content and scrolls to the top, so a reloaded recipe
        // starts at its header.
        downloadRecipeProgressBar.setVisibility(View.GONE);
        previewScrollView.setVisibility(View.VISIBLE);
        previewScrollView.smoothScrollTo(0, 0);
        /* Download the first step's voice and video */
        downloadStepMedia();
    }

    /**
     * download step voice and video
     */
    private void downloadStepMedia() {
        if ("sidechefcn".equals("sidechefcn")) {
            // Only the first step's voice is fetched ahead of time, and the callbacks ignore the
            // outcome.
            VoiceManager.getInstance().downloadVoice(recipe.getRecipeID(),
                                                    recipe.getStepVoiceDescriptionByIndex(0),
                                                    recipe.getStepVoiceUrlByIndex(0),
                                                    0, new VoiceManager.VoiceCallback() {
                @Override
                public void onComplete() {
                }

                @Override
                public void onStatus(int error) {
                }
            });
        } else {
            // Alternative path: the same first-step voice data is handed to the download service
            // as extras.
            Intent downloadIntent = new Intent(this, DownloadRecipeVoiceService.class);
            downloadIntent.putExtra("id", recipeId);
            downloadIntent.putExtra("index", 0);
            downloadIntent.putExtra("data", recipe.getStepVoiceUrlByIndex(0));
            downloadIntent.putExtra("body", recipe.getStepVoiceDescriptionByIndex(0));
            startService(downloadIntent);
        }
        /* Check if the first step has video,if so download it */
        String videoUrl = recipe.getStepVideoUrlByIndex(0);
        // The video service starts only when the first step has a video URL.
        if (CommonUtils.isEmptyString(videoUrl)) return;

        //if it does have one, fire an intent and the service will download the video
        Intent downloadIntent = new Intent(this, DownloadRecipeVideoService.class);
        downloadIntent.putExtra("data", videoUrl);
        downloadIntent.putExtra("id", recipe.getRecipeID());
        downloadIntent.putExtra("index", 0);
        startService(downloadIntent);
    }


    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        // Registered here and unregistered in onPause, so serving-size updates are received only
        // while the screen is in the foreground.
        LocalBroadcastManager.getInstance(this).registerReceiver(servingSizeReceiver,
                new IntentFilter("UPDATE_SERVING_SIZE_MESSAGE"));
    }

    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(servingSizeReceiver);
        super.onPause();
    }

    protected BroadcastReceiver servingSizeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Keeps the serving size sent by the servings section. The cook button and
            // onSaveInstanceState use it from then on.
            servingSize = intent.getExtras().getString("servingSize");
        }
    };

    @Override
    protected void onDestroy() {
        // Runs first so the EventBus registration and the fragment list are released before the
        // presenters are disposed.
        releaseResources();

        previewScrollView.removeCallbacks(null); //just to be safe
        //Cancel any running asynchronous tasks to avoid memory leak
        RecipeService.getInstance().clearCallback();
        // Disposing pending requests stops presenter callbacks from reaching a destroyed activity.
        if (requestTask != null) requestTask.disposeAll();
        if (recipePresenter != null) recipePresenter.disposeAll();
        reactCallback = null;

        // Dismisses a meal-plan popup that is still open so it does not outlive the window.
        if (mealPlanDialog != null) {
            mealPlanDialog.dismiss();
            mealPlanDialog = null;
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateFinishActivityEvent event) {
        // Only type 2 closes this screen; other types are ignored.
        if (event.getType() == 2) {
            finish();
        }
    }

    /**
     * open message dialog of meal plan success
     *
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddMealPlanEvent(AddMealPlanEvent event) {
        // Handles events aimed at page type 1, which showLoading and hideLoading use, or at this
        // activity's task id; events for other pages are ignored.
        if (event.getShowPageType() != 1
                && event.getShowPageType() != getTaskId())
            return;
        // Result 0 means the recipe was added; any other result shows the failure toast.
        if (event.getResult() == 0) {
            // A plan name carried by the event takes priority over the one from the intent.
            String planName = mealPlanName;
            if (!CommonUtils.isEmptyString(event.getPlanName()))
                planName = event.getPlanName();
            AnalyticsTracker.getInstance().trackRecipeAdded(referrer, "meal_plan", recipe);
            // The registry callback is taken only once; later events reuse the stored one.
            if (reactCallback == null)
                reactCallback = CallbackRegistry.getInstance().takeCallback("screenToRecipeOverviewWithCallback");

            AutoDismissPopup popup = ToastUtils.showShoppingListPopup(this, topBar, planName, getString(R.string.view_meal_plan), new ClickCallback() {
                @Override
                public void onClick() {
                    // Hands control back to the stored callback when one exists; otherwise it
                    // opens the meal plan screen at the event's date with no transition. Both
                    // paths finish this preview.
                    if (reactCallback != null) {
                        reactCallback.invoke();
                    } else {
                        ActivityRouter.create()
                                .setReferrer(getScreenName())
                                .putBundleString("date", event.getPlanDate())
                                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                .setTargetClass(MealPlanActivity.class)
                                .launch(PreviewActivity.this);
                        overridePendingTransition(0, 0);
                    }

                    PreviewActivity.this.finish();
                }
            });
            // Any earlier popup is dismissed before the new one is stored.
            if (mealPlanDialog != null) {
                mealPlanDialog.dismiss();
            }
            mealPlanDialog = popup;
        } else {
            ToastUtils.showLongToastRes(R.string.failed_to_add_meal_plan);
        }
    }

    @Override
    public void onBackPressed() {
        // Tracks the back tap, then releases fragments, the recipe and the EventBus registration
        // before closing.
        AnalyticsTracker.getInstance().trackRecipeBack(recipeId);
        releaseResources();
        finish();
        super.onBackPressed();
    }

    /**
     * create intent for open this page
     *
     * @param context
     * @param id      recipe id
     * @return
     */
    public static Intent createIntent(Context context, int id) {
        // CLEAR_TOP with SINGLE_TOP reuses a preview already in the task and clears the activities
        // above it, instead of stacking a second copy.
        Intent intent = new Intent(context, PreviewActivity.class);
        intent.putExtra("id", id);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d((Object) ("onActivityResult ---- >requestCode : " + requestCode + ", resultCode :" + resultCode));
        /**
         * view shopping list after added it to shopping list
         */
        if (requestCode == 10111
                && resultCode == RESULT_OK && data != null && data.getExtras() != null) {
            // A confirmed shopping-list add from a child screen shows the same popup as an
            // AddShoppingEvent, using the returned name and id.
            showShoppingListPopup(data.getExtras().getString("data"),
                    data.getExtras().getInt("id"));
        }

        /**
         * running from reopen preview page while user purchase the recipe
         */
        if (requestCode == 10010
                && resultCode == RESULT_OK && ResourceUtils.getBoolean3(this, R.bool.show_plus)) {
            // A completed purchase in plus builds relaunches the preview so the unlocked content
            // loads, and reports success to the caller.
            reopenPreview();
            setResult(RESULT_OK);
            return;
        }
        // Every other result, including a returned sign-up dialog or a cancelled purchase, reloads
        // the recipe so the page reflects the current login and lock state.
        recipePresenter.loadRecipe(recipeId);
    }

    private void onCookbookAdded(final int cookbookId) {
        // An id of 0 means no cookbook was chosen.
        if (cookbookId == 0) return;
        if (recipe != null) {
            recipe.addToCookbook();
        }

        previewImage.postDelayed(new Runnable() {
            @Override
            public void run() {
                // One second after the add, shows the cookbook toast. A stored cookbook with 2 or
                // fewer cover pictures gets this cover added if it is missing, so 2 pictures
                // become 3, while 3 or more stay as they are. A null list becomes an empty one.
                CookBook cookBook = CookbookStorage.INSTANCE.getCookbook(cookbookId);
                if (cookBook == null) return;
                if (cookBook.getRecipesPicUrlList() == null) {
                    cookBook.setRecipesPicUrlList(new ArrayList<String>());
                } else if (cookBook.getRecipesPicUrlList().size() <= 2) {
                    if (recipe != null) {
                        String pic = recipe.getCoverPicUrl();
                        if (!cookBook.getRecipesPicUrlList().contains(pic)) {
                            cookBook.getRecipesPicUrlList().add(pic);
                        }
                    }
                }
                ToastUtils.showCookBookToast(cookBook, 1);
            }
        }, 1 * 1000);


        previewImage.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ratePromptManager == null) ratePromptManager = new RateAppManager();
                // The rate prompt is checked with 2 here, while favoriteRecipe checks it with 1.
                if (ratePromptManager.shouldShowRateDialog(new WeakReference<Activity>(PreviewActivity.this),2)) {
                    RateAppManager.showRateDialog(new WeakReference<Activity>(PreviewActivity.this));
                }
            }
        }, 1 * 1000);
    }

    private void reopenPreview() {
        // Reloads through the presenter, then starts a fresh preview by class name with "data" and
        // no-instructions set, and finishes this one.
        recipePresenter.loadRecipe(recipeId);
        Bundle extras = new Bundle();
        extras.putInt("id",recipeId);
        extras.putBoolean("data",true);
        extras.putBoolean("INTENT_GET_RECIPE_WITH_NO_INSTRUCTIONS",true);
        ActivityRouter.create()
                .setClassName(ResourceUtils.getString2(R.string.activity_preview))
                .setExtras(extras)
                .launch(this);

        finish();
    }

    /**
     * release Activity resource
     */
    public void releaseResources() {
        // Called from both onBackPressed and onDestroy. The fragment list and recipe are set to
        // null, which is why later callbacks check recipe for null.
        if (fragments != null && fragments.size() > 0) {
            for (int i = 0; i < fragments.size(); i++) {
                fragments.clear();
            }
            fragments.clear();
            fragments = null;
        }
        ratePromptManager = null;
        recipe = null;
        // The registration check lets this run twice without failing when back is pressed before
        // the activity is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            Logger.d((Object) "EventBus -> PreviewActivity :  unregister");
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // onCreate reads this value before initActivity.
        outState.putString("INTENT_SERVING_SIZE", servingSize);
    }

    @Override
    public void onRecipeLikeChanged(int recipeId, boolean liked) {
        // Only a server-confirmed change refreshes the profile and the recipe fragments.
        refreshAfterLike();
    }

    @Override
    public void onRecipeLikeError(int recipeId, boolean liked, Throwable e) {
        LogManager.getInstance().logInfo("likeRecipeFail -> recipe id:"+recipeId);
        if (recipe != null) {
            // Undoes the local toggle: a failed like is unliked again, and a failed unlike is
            // liked again.
            if (liked) recipe.unfaved(); else recipe.faved();
            updateFavoriteIcon();
        }
    }

    @Override
    public void showRecipe(Recipe recipe) {
        // A serving size restored or broadcast earlier is applied to the new recipe first;
        // bindRecipe may still override it with the intent's value.
        if (!CommonUtils.isEmptyString(servingSize)) {
            recipe.setCustomServingSize(servingSize);
        }
        loadRecipe(recipe);
    }

    @Override
    public void showRecipeError() {
        // A failed load closes the screen and does not retry.
        LogManager.getInstance().logInfo("gotSuggestionsFail -> recipe id:"+recipeId);
        finish();
    }

    /**
     * show the shopping list message after the recipe was added
     *
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddShoppingEvent(AddShoppingEvent event) {
        // Only result 0, a successful add, shows the popup.
        if (event.getResult() == 0)
        showShoppingListPopup(event.getName(),event.getId());
    }

    /**
     * show message dialog for add to shopping list page
     * @param name
     * @param id
     */
    private void showShoppingListPopup(final String name, final int id) {
        // Every shopping-list popup is tracked as an add, whether it comes from the event or from
        // onActivityResult.
        AnalyticsTracker.getInstance().trackRecipeAdded("shopping_list", "shopping_list", recipe);

        ToastUtils.showShoppingListPopup(this, topBar, name, getString(R.string.view_shopping_list), new ClickCallback() {
            @Override
            public void onClick() {
                Logger.d((Object) ("ShoppingList Name :" + name + ",  ShoppingList Id :" + id));
                Bundle bundle = new Bundle();
                bundle.putInt("id", id);
                bundle.putString("name", name);

                // Opens the single-list screen when that build flag is on, otherwise the
                // multi-list screen, with the list id and name as extras.
                Class destination = ResourceUtils.getBoolean2(R.bool.show_single_shopping_list)
                                        ? SingleShoppingListActivity.class : ShoppingListActivity.class;
                ActivityRouter.create()
                        .setExtras(bundle)
                        .setTargetClass(destination)
                        .launch(PreviewActivity.this);
            }
        });
    }

    @Override
    protected String getScreenName() {
        // Used for screen tracking in initActivity and as the referrer when opening the meal plan.
        return "recipe";
    }

    public boolean isMealPlanMode() {
        return show_meal_plan;
    }

    private void openMealPlan() {
        // Starts the meal plan screen for this recipe with no transition; adding to a plan from
        // there does not go through the cook button path.
        Intent intent = MealPlanActivity.intentForRecipe(recipeId);
        intent.setClass(this, MealPlanActivity.class);
        startActivity(intent);
        overridePendingTransition(0, 0);
    }

    @Override
    public void showLoading() {
        // Loading is reported as an AddMealPlanEvent of page type 1, which passes the filter in
        // onAddMealPlanEvent, so this activity receives its own post.
        AddMealPlanEvent addMealPlanEvent = new AddMealPlanEvent(0);
        addMealPlanEvent.setShowPageType(1);
        EventBus.getDefault().post(addMealPlanEvent);
    }

    @Override
    public void hideLoading() {
        // Same as showLoading but built with 1, again aimed at page type 1.
        AddMealPlanEvent addMealPlanEvent = new AddMealPlanEvent(1);
        addMealPlanEvent.setShowPageType(1);
        EventBus.getDefault().post(addMealPlanEvent);
    }
}

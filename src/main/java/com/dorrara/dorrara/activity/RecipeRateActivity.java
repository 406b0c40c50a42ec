/*
 * Screen where a user rates a recipe from one to five stars, toggles quick-review tags, writes a
 * comment and can follow the recipe's author. onCreate reads the intent extras, then takes the
 * recipe from RecipeStorage or fetches it over the network. Views and both presenters are only
 * built in setupViews, once a recipe is present. Submitting needs a login, a nonzero rating and
 * non-empty comment text, which go to the comment presenter together with an optional photo path.
 * Skipping stops the recipe's consumed timer and finishes. The two network subscriptions made here
 * share one CompositeDisposable, which onDestroy disposes.
 */
package com.dorrara.dorrara.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrara.core.bean.recipe.Recipe;
import com.dorrara.core.bean.recipe.UserComment;
import com.dorrara.core.bean.response.ListResponse;
import com.dorrara.core.bean.user.User;
import com.dorrara.core.event.UpdateFinishActivityEvent;
import com.dorrara.core.image.ImageLoader;
import com.dorrara.core.mvp.presenter.RecipeCommentPresenter;
import com.dorrara.core.mvp.presenter.UserProfilePresenter;
import com.dorrara.core.mvp.view.SimpleView;
import com.dorrara.core.mvp.view.UserCommentView;
import com.dorrara.core.network.SCObserver;
import com.dorrara.core.network.api.rx.RxRecipeAPI;
import com.dorrara.core.network.api.rx.RxUserAPI;
import com.dorrara.core.network.api.rx.RxUsersAPI;
import com.dorrara.core.network.api.rx.ServiceFactory;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.activity.base.BaseActivity;
import com.dorrara.dorrara.common.manager.AnalyticsTracker;
import com.dorrara.dorrara.common.manager.RecipeConsumedTimer;
import com.dorrara.dorrara.data.review.QuickReview;
import com.dorrara.dorrara.network.LoginHelper;
import com.dorrara.dorrara.profile.UserCache;
import com.dorrara.dorrara.recipe.RecipeStorage;
import com.dorrara.dorrara.utils.CommonUtils;
import com.dorrara.dorrara.utils.ResourceUtils;
import com.dorrara.dorrara.utils.ToastUtils;
import com.dorrara.dorrara.view.TouchFeedbackListener;
import com.dorrara.dorrara.view.adapter.DialogHelper;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Response;

/**
 * Allows user to rate a recipe
 */
public class RecipeRateActivity extends BaseActivity implements UserCommentView, SimpleView {

    /**
     * Compared with the incoming request code in onActivityResult; a match with RESULT_OK shows
     * the success toast and finishes the screen.
     */
    private final int requestCode = 10010;
    private ImageButton followButton;

    /**
     * Mirrors the follow button icon. It starts from the author's profile in loadUserProfile and
     * is flipped on click before the presenter call is made.
     */
    protected boolean following;
    /**
     * Zero means no star chosen yet, and while it is zero a submit shows the rating dialog instead
     * of sending. Star clicks set it to a value from 1 to 5.
     */
    protected int rating;

    protected Recipe recipe;
    protected int recipeId;
    /**
     * The recipe author's id, copied from the recipe in setupViews and sent as a string to follow
     * and unfollow.
     */
    protected int userId;

    /**
     * Chooses "skip" or "back" as the top-left label and decides whether finishWithResult posts
     * the finish event.
     */
    protected boolean showSkip;
    /**
     * Taken from the "PhotoFileSharePath" extra, which RecipeTakePhotoActivity adds only after it
     * has shown a photo. It may be null and is passed unchanged to sendComment.
     */
    protected String photoFilePath;
    protected EditText commentText;

    // mvp components
    private RecipeCommentPresenter recipePresenter;
    /**
     * Both presenters stay null until setupViews runs, so the lifecycle methods check them for
     * null first.
     */
    private UserProfilePresenter followPresenter;
    /**
     * Holds the recipe fetch and the author profile request, which are added through
     * doOnSubscribe.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before any content is set, or Android throws.
        requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        DataBindingUtil.setContentView(this, R.layout.activity_rate_recipe);

        following = false;
        rating = 0;

        // Must run before loadRecipe, which reads recipeId.
        readIntentExtras();
        AnalyticsTracker.getInstance().trackScreen(getScreenName(), "rate");
        loadRecipe();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        // Requires the intent to carry extras, as createIntent supplies; a missing "id" reads as
        // 0.
        recipeId = intent.getExtras().getInt("id");
        showSkip = intent.getExtras().getBoolean("showSkip", false);
        photoFilePath = intent.getStringExtra("PhotoFileSharePath");
    }

    /**
     * Cache first: a storage hit builds the views at once, while a miss builds them later in the
     * fetch's onNext.
     */
    private void loadRecipe() {
        recipe = RecipeStorage.getInstance().getRecipe(recipeId);
        if (recipe == null) {
            this.fetchRecipe(recipeId);
        } else {
            setupViews();
        }
    }

    private void showRecipe(Recipe recipe) {
        this.recipe = recipe;
        setupViews();
    }

    /**
     * Requests the recipe with an empty query map, subscribes on the IO scheduler and delivers on
     * the main thread. A null result is ignored, so the views are never set up.
     */
    public void fetchRecipe(int recipeId) {
        RxRecipeAPI rxService = ServiceFactory.createService(RxRecipeAPI.class);
        SCObserver recipeObserver = new SCObserver<Recipe>() {

            public void onNext(Recipe t) {
                if (t != null) {
                    showRecipe(t);
                }
            }
        };

        rxService.getRecipe(recipeId, new HashMap<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposables::add)
                .subscribe(recipeObserver);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // setupViews may not have run yet if the fetch has not returned, so the presenter can
        // still be null.
        if (followPresenter != null) {
            followPresenter.disposeAll();
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing first stops pending fetch or profile callbacks from touching views after the
        // screen is gone.
        disposables.dispose();
        // A comment still being sent is only dropped when the screen is destroyed.
        if (recipePresenter != null) {
            recipePresenter.disposeAll();
        }
        super.onDestroy();
    }

    /**
     * Builds the presenters and wires all views. It runs once for each recipe that arrives,
     * through loadRecipe or showRecipe.
     */
    private void setupViews() {
        this.userId = this.recipe.getUserID();
        this.recipePresenter = new RecipeCommentPresenter(ServiceFactory.createService(RxRecipeAPI.class), recipeId, this);
        this.followPresenter = new UserProfilePresenter(ServiceFactory.createService(RxUserAPI.class), this);

        // Top bar
        findViewById(R.id.topBarView).setBackgroundResource(R.color.black_88_00);
        TextView topBarTitle = (TextView) findViewById(R.id.topBarTitle);
        topBarTitle.setTextColor(ResourceUtils.getColor(R.color.white));
        topBarTitle.setText(recipe.getRecipeName());

        TextView topBarLeft = (TextView) findViewById(R.id.topBarLeftText);
        topBarLeft.setTextColor(ResourceUtils.getColor(R.color.white));
        topBarLeft.setText(getString(R.string.skip));
        // The top-left control always goes through submitOrSkip(false), whether it reads skip or
        // back, so both stop the timer.
        topBarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitOrSkip(false);
            }
        });

        if (!showSkip) {
            topBarLeft.setText(R.string.back);
        }

        // Background
        ImageView backgroundImage = (ImageView) findViewById(R.id.backgroundImage);
        backgroundImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.getInstance().displayTransformed(recipe.getCoverPicUrl(), backgroundImage);

        // Author info
        followButton = (ImageButton) findViewById(R.id.followButton);
        // Under the partner check the follow button is hidden and the profile is not loaded, so
        // following stays false.
        if (!CommonUtils.isOtherPartner()) {
            followButton.setOnTouchListener(new TouchFeedbackListener());
            followButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toggle and icon change happen before the request. onSimpleSuccess
                    // updates the cached following count, and onSimpleFailure asks UserCache to
                    // post a profile update.
                    if (LoginHelper.checkLoginAndPrompt(RecipeRateActivity.this)) {
                        following = !following;
                        updateFollowButton();
                        if (following) {
                            followPresenter.followUser(String.valueOf(userId));
                        } else {
                            followPresenter.unfollowUser(String.valueOf(userId));
                        }
                    }
                }
            });
            loadUserProfile(userId);
        } else {
            followButton.setVisibility(View.GONE);
        }

        loadProfileImage();
        loadProfileName();
        setupStarRating();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // Setup Quick review buttons;
        GridLayout quickReviewGrid = (GridLayout) findViewById(R.id.quickReviewGrid);
        // Worked example: with 1080 px width the grid spans 972 px, and three columns give 324 px
        // each; the margin is (1080 - 972) / 2 = 54 px per side. A column count of 0 is treated as
        // 1 to avoid dividing by zero.
        float totalWidth = displayMetrics.widthPixels * 0.9f;
        float elementWidth = totalWidth
                / (quickReviewGrid.getColumnCount() != 0 ? quickReviewGrid.getColumnCount() : 1);
        int margin = (int) (displayMetrics.widthPixels - totalWidth) / 2;
        quickReviewGrid.setPadding(margin, 0, margin, 0);

        for (int i = 0; i < quickReviewGrid.getChildCount(); i++) {
            // The grid child at index i is paired with QuickReview i, so the layout's child order
            // must match the quick review indices.
            final QuickReview review = QuickReview.getQuickReview(i);

            LinearLayout container = (LinearLayout) quickReviewGrid.getChildAt(i);
            int elementHeight = ResourceUtils.dipResourceToPx(75);

            GridLayout.LayoutParams params = new GridLayout.LayoutParams(
                    new ViewGroup.LayoutParams((int)(ResourceUtils.isTablet() ? elementWidth / 2 : elementWidth), elementHeight));
            container.setLayoutParams(params);

            // The icon is looked up by the review's view id across the whole activity, not only
            // inside this container.
            final ImageView icon = (ImageView) findViewById(review.getViewID());

            container.setOnTouchListener(new TouchFeedbackListener());
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selection state lives in the QuickReview object; sendComment here receives
                    // only the rating, the text and the photo path.
                    review.toggleSelected();
                    if (review.isSelected()) {
                        icon.setImageResource(review.getResourceOnID());
                    } else {
                        icon.setImageResource(review.getResourceOffID());
                    }
                }
            });
        }

        // Comment section
        commentText = (EditText) findViewById(R.id.commentText);
        View submitButton = findViewById(R.id.submitButton);
        submitButton.setOnTouchListener(new TouchFeedbackListener());
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginHelper.checkLoginAndPrompt(RecipeRateActivity.this)) {
                    submitOrSkip(true);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with any other request code or result code are ignored.
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            ToastUtils.showToastRes(R.string.submit_success);
            finishWithResult();
        }
    }

    // Load the profile image from URI
    protected void loadProfileImage() {
        ImageView profileImage = (ImageView) findViewById(R.id.profileImage);
        com.dorrara.dorrara.common.image.ImageLoader.getInstance().displayProfile(recipe.getProfilePhotoAddress(false), profileImage);
    }

    protected void loadProfileName() {
        TextView profileName = (TextView) findViewById(R.id.profileName);
        profileName.setText(recipe.getFullName());
    }


    // Setup star rating behavior
    @SuppressWarnings("unchecked")
    protected void setupStarRating() {
        // List order defines the count: the star at index i sets rating i + 1. For example,
        // tapping star3 gives rating 3, with stars 1–3 active and 4–5 white. Tapping the same star
        // again keeps the rating and does not clear it.
        final List<ImageView> stars = new ArrayList<>();
        stars.add((ImageView) findViewById(R.id.star1));
        stars.add((ImageView) findViewById(R.id.star2));
        stars.add((ImageView) findViewById(R.id.star3));
        stars.add((ImageView) findViewById(R.id.star4));
        stars.add((ImageView) findViewById(R.id.star5));

        for (int i = 0; i < stars.size(); i++) {
            final int starCount = i + 1;

            ImageView star = stars.get(i);
            star.setOnTouchListener(new TouchFeedbackListener());
            star.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rating = starCount;
                    for (int i = 0; i < starCount; i++) {
                        stars.get(i).setImageResource(R.drawable.icon_star_active);
                    }
                    for (int i = starCount; i < stars.size(); i++) {
                        stars.get(i).setImageResource(R.drawable.icon_star_white);
                    }
                }
            });
        }
    }

    /**
     * The skip path prints and swallows any exception from the timer, so the screen always
     * finishes.
     */
    protected void submitOrSkip(boolean submit) {
        if (submit) {
            if (rating == 0) {
                DialogHelper.showRatingDialog(RecipeRateActivity.this);
            } else {
                RecipeRateActivity.this.submitComment();
            }
        } else {
            try {
                    RecipeConsumedTimer.getInstance().stopTimer(recipeId);
            } catch (Exception ignore) {
                ignore.printStackTrace();
            }
            this.finishWithResult();
        }
    }

    /**
     * Event code 2 is posted only for screens opened with showSkip; finish runs in both cases.
     */
    private void finishWithResult() {
        if (showSkip) {
            EventBus.getDefault().post(new UpdateFinishActivityEvent(2));
        }
        this.finish();
    }

    /**
     * The window flag set first is cleared again on the empty-comment path. Only an empty string
     * counts as empty, so whitespace-only text is sent.
     */
    private void submitComment() {
        setWindowFlag();
        String comment = commentText.getText().toString();
        if (!comment.isEmpty()) {
            recipePresenter.sendComment(rating, comment, photoFilePath);
        } else {
            ToastUtils.showToastRes(R.string.no_comment_leave);
            clearWindowFlag();
        }
    }

    private void updateFollowButton() {
        if (following) {
            followButton.setImageResource(R.drawable.icon_follow_pressed);
        } else {
            followButton.setImageResource(R.drawable.icon_follow_default);
        }
    }

    /**
     * Fetches the author's profile, stores it in UserCache and takes the follow state from it. A
     * null response or a null body leaves following and the icon unchanged.
     */
    private void loadUserProfile(int userID) {
        // Get user info from network
        RxUsersAPI rxService = ServiceFactory.createService(RxUsersAPI.class);
        rxService.getUsersProfile(String.valueOf(userID))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposables::add)
                .subscribe(new SCObserver<Response<User>>() {
                    public void onNext(Response<User> response) {
                        super.onNext(response);

                        if (response != null) {
                            User profile = response.body();
                            if (profile != null) {
                                UserCache.getInstance().putUser(profile);
                                following = profile.isFollowing();
                                updateFollowButton();
                            }
                        }
                    }
                });
    }

    /**
     * The photo path extra is not set here; callers add "PhotoFileSharePath" themselves.
     */
    public static Intent createIntent(Context context, int recipeId, boolean showSkip) {
        Intent intent = new Intent(context, RecipeRateActivity.class);
        intent.putExtra("id", recipeId);
        intent.putExtra("showSkip", showSkip);
        return intent;
    }

    /****************************************************************/
    /*                      Network callbacks                       */
    /****************************************************************/
    @Override
    public void showUserCommentsEmpty() {
        // ignore
    }

    @Override
    public void showUserComment(UserComment comment) {
        // ignore
    }

    @Override
    public void showUserComments(ListResponse<UserComment> listResponse,
            int index, boolean pullToRefresh) {
        // ignore
    }

    @Override
    public void onCommentRemoved(UserComment comment, boolean success) {
        // ignore
    }

    /**
     * Closes the screen whether liked is true or false; the success toast appears only when it is
     * true.
     */
    @Override
    public void onCommentLikeUpdated(UserComment comment, boolean liked) {
        if (liked) {
            ToastUtils.showLongToast(ResourceUtils.getString2(R.string.submit_success));
        }
        finishWithResult();
    }

    @Override
    public void onSimpleSuccess() {
        // follow user successfully
        User user = UserCache.getInstance().getUser(LoginHelper.getCurrentUserId());
        if (user != null) {
            user.followingCount = user.followingCount + 1;
        }
    }

    @Override
    public void onSimpleFailure() {
        UserCache.getInstance().postProfileUpdate();
    }


    @Override
    protected String getScreenName() {
        // Passed to the analytics screen tracking call in onCreate.
        return "recipe";
    }
}

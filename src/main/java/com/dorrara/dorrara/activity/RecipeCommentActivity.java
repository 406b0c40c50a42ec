/*
 * Shows the comments of one recipe, loads them page by page through the presenter, and lets the
 * user post a rated comment, delete their own comments or report other people's. The presenter
 * calls back through the UserCommentView methods, which update the adapter list, the loading
 * spinner and the running comment count shown in the top bar. The recipe id comes from the intent
 * extra "recipeID". The count and the first three comments are written back to RecipeStorage when
 * a comment is deleted, and on back press once at least one page has loaded. The comment row
 * adapter is an inner class so row clicks can launch the profile screen from this activity.
 */
package com.dorrara.dorrara.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrara.core.bean.recipe.Recipe;
import com.dorrara.core.bean.recipe.UserComment;
import com.dorrara.core.bean.response.ListResponse;
import com.dorrara.core.manager.TokenManager;
import com.dorrara.core.mvp.presenter.RecipeCommentPresenter;
import com.dorrara.core.mvp.view.UserCommentView;
import com.dorrara.core.network.api.rx.RxRecipeAPI;
import com.dorrara.core.network.api.rx.ServiceFactory;
import com.dorrara.core.router.ActivityRouter;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.activity.base.BaseActivity;
import com.dorrara.dorrara.common.image.ImageLoader;
import com.dorrara.dorrara.common.manager.AnalyticsTracker;
import com.dorrara.dorrara.network.LoginHelper;
import com.dorrara.dorrara.recipe.RecipeStorage;
import com.dorrara.dorrara.utils.CommonUtils;
import com.dorrara.dorrara.utils.ResourceUtils;
import com.dorrara.dorrara.utils.TimeUtils;
import com.dorrara.dorrara.utils.ToastUtils;
import com.dorrara.dorrara.utils.UiUtils;
import com.dorrara.dorrara.view.LoadMoreFooterView;
import com.dorrara.dorrara.view.TouchFeedbackListener;

import java.util.ArrayList;
import java.util.List;

public class RecipeCommentActivity extends BaseActivity implements UserCommentView {

  /**
   * Passed as the referrer when a row's avatar opens a profile.
   */
  private static final String TAG = "RecipeCommentActivity";

  @BindView(R.id.topBarTitle)
  TextView topBarTitle;

  @BindView(R.id.noResultTip)
  TextView tvNoResultTip;

  @BindView(R.id.editComment)
  EditText editComment;

  @BindView(R.id.viewStarts)
  LinearLayout viewStarts;

  @BindView(R.id.commentArea)
  RelativeLayout commentArea;

  @BindView(R.id.sendsComment)
  ImageView sendButton;

  @BindView(R.id.commentLists)
  RecyclerView commentsRecycleView;

  @BindView(R.id.loading)
  ProgressBar loadingView;

  private RecipeCommentPresenter commentPresenter;
  private CommentQuickAdapter commentAdapter;
  /**
   * Next page to request; it starts at 1 and advances after each page that arrives.
   */
  private int commentPage = 1;
  /**
   * Starts from the stored recipe's count and is then replaced by the server's count with each
   * page, and adjusted by one on each post or delete.
   */
  private int numComments = 0;
  /**
   * Only when this is true does back press write the comments back to storage.
   */
  private boolean commentsLoaded = false;
  private int currentRecipeId;
  private ArrayList<UserComment> comments = new ArrayList<>();
  /**
   * The five rating stars of the input row, in rating order, so index i stands for a rating of i +
   * 1.
   */
  private List<ImageView> starViews;
  /**
   * Stays 0 until a star is tapped, and is sent as the rating with the comment.
   */
  private int selectedRating;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The layout must be set before ButterKnife.bind, or the required views would not be found and
    // binding would throw.
    DataBindingUtil.setContentView(this, R.layout.activity_preview_comment);
    ButterKnife.bind(this);
    getWindow().setBackgroundDrawable(null);
    AnalyticsTracker.getInstance().trackScreen(getScreenName(), "comment");

    commentsLoaded = false;

    // feed from intent
    Intent intent = getIntent();
    // A missing extra yields recipe id 0, and the storage lookup and presenter then work with that
    // id.
    currentRecipeId = intent.getIntExtra("recipeID", 0);

    // setupViews runs before the presenter exists, but its listeners only read commentPresenter
    // when they fire, which happens after it is created.
    setupViews();
    commentPresenter = new RecipeCommentPresenter(ServiceFactory.createService(RxRecipeAPI.class), currentRecipeId, this);
    // Requests the first page of ten comments; the result arrives in showUserComments or
    // showUserCommentsEmpty.
    commentPresenter.loadComments(commentPage, 10);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Pending presenter work is disposed when the screen is destroyed.
    if (commentPresenter != null) {
      commentPresenter.disposeAll();
    }
  }

  private void setupViews() {
    // May be null when the recipe is not in storage, in which case the title starts from a count
    // of 0.
    final Recipe recipe = RecipeStorage.getInstance().getRecipe(currentRecipeId);
    if (recipe != null) {
      numComments = recipe.getNumComments();
    }
    showCommentCount(numComments);
    viewStarts.setVisibility(View.GONE);
    // The star row is shown only while the comment field has focus, so submitComment hides it
    // again by clearing focus.
    editComment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
          viewStarts.setVisibility(View.VISIBLE);
        } else {
          viewStarts.setVisibility(View.GONE);
        }
      }
    });
    editComment.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        viewStarts.setVisibility(View.VISIBLE);
        commentArea.setBackground(new ColorDrawable(ResourceUtils.getColor(R.color.white)));
      }
    });
    LinearLayoutManager commentLayoutManager = new LinearLayoutManager(this);
    // 1 is the value of LinearLayoutManager.VERTICAL.
    commentLayoutManager.setOrientation(1);
    commentsRecycleView.setLayoutManager(commentLayoutManager);
    commentsRecycleView.setNestedScrollingEnabled(false);
    commentAdapter = new CommentQuickAdapter(R.layout.element_recipe_comment, comments);
    // When the list scrolls near its end the adapter asks for commentPage, which showUserComments
    // has already advanced past the last page it received.
    commentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
      @Override
      public void onLoadMoreRequested() {
        commentPresenter.loadComments(commentPage, 10);
      }
    }, commentsRecycleView);
    commentAdapter.setLoadMoreView(new LoadMoreFooterView());
    commentAdapter.openLoadAnimation(1);
    // The only child view registered for clicks is the row's action container (see bindComment).
    // Tapping it on one's own comment deletes it, and on anyone else's reports it, but only for a
    // logged-in user; otherwise the tap does nothing.
    commentAdapter.setOnItemChildClickListener((adapter, view, position) -> {

      final UserComment comment = (UserComment) adapter.getItem(position);
      if (comment.getUser().getId() == LoginHelper.getCurrentUserId()) {
        commentPresenter.deleteComment(currentRecipeId, comment);
      } else {
        if (TokenManager.isLoggedIn()) {
          commentPresenter.reportComment(comment);
        }
      }
    });
    commentsRecycleView.setAdapter(commentAdapter);
    sendButton.setOnTouchListener(new TouchFeedbackListener());
    sendButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        submitComment();
      }
    });
    starViews = new ArrayList<>();
    starViews.add((ImageView) findViewById(R.id.star1));
    starViews.add((ImageView) findViewById(R.id.star2));
    starViews.add((ImageView) findViewById(R.id.star3));
    starViews.add((ImageView) findViewById(R.id.star4));
    starViews.add((ImageView) findViewById(R.id.star5));

    for (int i = 0; i < starViews.size(); i++) {
      final int starIndex = i + 1;
      final ImageView starView = starViews.get(i);
      starView.setOnTouchListener(new TouchFeedbackListener());
      // Tapping star N stores rating N, lights stars 1..N and greys the rest; for example tapping
      // the third star lights indices 0-2 and greys 3-4.
      starView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          selectedRating = starIndex;
          for (int j = 0; j < starIndex; j++) {
            starViews.get(j).setImageResource(R.drawable.star_rate_active);
          }
          for (int k = starIndex; k < starViews.size(); k++) {
            starViews.get(k).setImageResource(R.drawable.star_rate_grey);
          }
        }
      });
    }


  }

  public void submitComment() {
    // A user who is not logged in is prompted and nothing is cleared or sent.
    if (!LoginHelper.checkLoginAndPrompt(this)) {
      return;
    }
    // clear all fields;
    String content = editComment.getText().toString().trim();
    // The input is cleared before sendComment validates the text, so an empty or blank entry still
    // resets the field and stars before the toast appears.
    editComment.setText("");
    editComment.clearFocus();

    for (int i = 0; i < starViews.size(); i++) {
      starViews.get(i).setImageResource(R.drawable.star_rate_grey);
    }
    UiUtils.hideKeyboard(this);

    viewStarts.setVisibility(View.GONE);
    sendComment(selectedRating, content, currentRecipeId);
  }

  public void showCommentCount(int count) {
    // Formats the count with two string resources, a singular-named and a plural-named one, before
    // it is placed in the top bar.
    String commentCountString = CommonUtils.formatCountText(count,
        ResourceUtils.getString2(R.string
        .count_comment), ResourceUtils.getString2(R.string.counts_comment));
    UiUtils.setTextOrHide(topBarTitle, commentCountString);
  }

  private void saveRecipeComments() {
    Recipe recipe = RecipeStorage.getInstance().getRecipe(currentRecipeId);
    if (recipe == null) {
      return;
    }
    // the recipe keeps at most the first three comments as its top comments
    if (commentAdapter.getData().size() > 3) {
      ArrayList<UserComment> subComment = new ArrayList<>();
      for (int i = 0; i < 3; i++) {
        subComment.add((UserComment) commentAdapter.getData().get(i));
      }
      recipe.setTopComments(subComment);
    } else {
      recipe.setTopComments(comments);
    }
    recipe.setNumComments(numComments);
    RecipeStorage.getInstance().saveRecipe(recipe);
  }

  /**
   * Blank content stops here with a toast; otherwise the spinner stays visible until
   * onCommentLikeUpdated hides it.
   */
  public void sendComment(int rating, String content, int recipeId) {
    if (CommonUtils.isEmptyString(content)) {
      ToastUtils.showToastRes(R.string.no_comment_leave);
      return;
    }
    AnalyticsTracker.getInstance().trackRecipeCommentSubmit(recipeId);
    loadingView.setVisibility(View.VISIBLE);
    commentPresenter.sendComment(rating, content);
  }

  @Override
  public void showUserComments(ListResponse<UserComment> userComment, int commentCount, boolean
      isFinished) {
    loadingView.setVisibility(View.GONE);
    commentsLoaded = true;
    // Ends the adapter's current load-more state before the new page is appended.
    commentAdapter.loadMoreComplete();
    commentAdapter.addData(userComment.results);
    numComments = commentCount;
    showCommentCount(numComments);
    // The page counter only advances when more pages remain: after page 1 with more to come it is
    // 2, while a final page 2 moves it to 3 and back to 2.
    commentPage += 1;
    if (isFinished) {
      commentPage -= 1;
      commentAdapter.loadMoreEnd();
    }
  }

  @Override
  public void onCommentLikeUpdated(final UserComment postComment, boolean isSuccess) {
    loadingView.setVisibility(View.GONE);
    if (!isSuccess) {
      return;
    }
    numComments += 1;
    showCommentCount(numComments);
    commentsRecycleView.scrollToPosition(0);
    commentAdapter.addData(0, postComment);
    // A single item means the list was empty before this post, so load-more is ended.
    if (commentAdapter.getData().size() == 1) {
      commentAdapter.loadMoreEnd();
    }
  }

  @Override
  public void onCommentRemoved(UserComment currComment, boolean isFlagged) {
    currComment = (UserComment) commentAdapter.getData().get(commentAdapter.getData().indexOf
        (currComment));
    currComment.is_flagged = isFlagged;
    if (isFlagged) {
      ToastUtils.showLongToastRes(R.string.thank_you_report);
    }
  }

  @Override
  public void showUserComment(UserComment comment) {
    int index = commentAdapter.getData().indexOf(comment);
    commentAdapter.remove(index);
    numComments -= 1;
    this.showCommentCount(numComments);
    this.saveRecipeComments();
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    // Saving only after a page has loaded keeps an unloaded screen from overwriting the stored top
    // comments; the flag is reset so the save runs once.
    if (commentsLoaded) {
      this.saveRecipeComments();
      commentsLoaded = false;
    }
    AnalyticsTracker.getInstance().trackRecipeCommentBack(currentRecipeId);
    finish();
  }

  @Override
  public void showUserCommentsEmpty() {
    tvNoResultTip.setVisibility(View.VISIBLE);
  }

  @Override
  protected String getScreenName() {
    return "recipe";
  }

  public class CommentQuickAdapter extends BaseQuickAdapter<UserComment, CommentQuickAdapter.RecipeCommentHolder> {

    /**
     * Each holder binds its fields through ButterKnife in its constructor, so every field is set
     * before convert is called.
     */
    public class RecipeCommentHolder extends BaseViewHolder {

      @BindView(R.id.container_recipe_comments_action)
      LinearLayout actionContainerLL;

      @BindView(R.id.tv_recipe_comments_action)
      TextView actionTv;

      @BindView(R.id.tv_recipe_comments_time)
      TextView timeTv;

      @BindView(R.id.tv_recipe_comments_content)
      TextView comments;

      @BindView(R.id.iv_recipe_comments_profile)
      ImageView profileImage;

      @BindView(R.id.tv_recipe_comments_username)
      TextView userName;

      @BindView(R.id.ll_recipe_comments_stars)
      LinearLayout starsView;

      @BindView(R.id.star1)
      ImageView starO;

      @BindView(R.id.star2)
      ImageView starT;

      @BindView(R.id.star3)
      ImageView starTh;

      @BindView(R.id.star4)
      ImageView starF;

      @BindView(R.id.star5)
      ImageView starFi;


      public RecipeCommentHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
      }
    }

    public CommentQuickAdapter(int layoutId, List<UserComment> data) {
      super(layoutId, data);
    }

    @Override
    protected void convert(RecipeCommentHolder helper, UserComment item) {
      bindComment(helper, item);
    }

    /**
     * Rows are recycled, so every view property and listener is set again on each bind rather than
     * relying on earlier state.
     */
    protected void bindComment(final RecipeCommentHolder holder, final UserComment comment) {
      holder.profileImage.setOnTouchListener(new TouchFeedbackListener());
      holder.profileImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
      ImageLoader.getInstance().display(comment.user.photoUrl, holder.profileImage);
      holder.profileImage.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          ActivityRouter.create()
              .setReferrer(TAG)
              .setId(comment.user.getUserId())
              .setTargetClass(ProfileActivity.class)
              .launch(RecipeCommentActivity.this);
        }
      });
      holder.userName.setText(comment.user.fullName);
      holder.comments.setText(comment.text);
      final List<ImageView> stars = new ArrayList<>();
      stars.add(holder.starO);
      stars.add(holder.starT);
      stars.add(holder.starTh);
      stars.add(holder.starF);
      stars.add(holder.starFi);
      // Star N is shown active for N below the rating and hidden otherwise; a rating of 2 shows
      // stars 0-1 and hides 2-4, 0 or less hides all, and above 5 shows all five.
      int starNum = comment.star;
      for (int i = 0; i < stars.size(); i++) {
        if (i < starNum) {
          stars.get(i).setVisibility(View.VISIBLE);
          stars.get(i).setImageResource(R.drawable.star_rate_active);
        } else {
          stars.get(i).setVisibility(View.GONE);
        }
      }
      // created_at is parsed as an ISO time string and shown as a time relative to now.
      long millis = TimeUtils.parseIsoToMillis(comment.created_at);
      holder.timeTv.setText(TimeUtils.getRelativeTimeString(millis));
      // The same owner test as the activity's child-click handler, so the colour and label match
      // what a tap on the action container will do.
      int backgroundColor =
          (comment.getUser().getId() == LoginHelper.getCurrentUserId())
              ? ResourceUtils.getColor(R.color.colorPrimary) : ResourceUtils.getColor(R.color.white_d8);
      holder.actionContainerLL.setBackgroundColor(backgroundColor);
      String actionTvStr =
          (comment.getUser().getId() == LoginHelper.getCurrentUserId())
              ? ResourceUtils.getString2(R.string.delete) : ResourceUtils.getString2(R.string.report);
      holder.actionTv.setText(actionTvStr);
      // Sends taps on the action container to the item child click listener set in setupViews.
      holder.addOnClickListener(R.id.container_recipe_comments_action);
    }
  }
}

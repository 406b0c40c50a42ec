/*
 * Shows one article as a single vertical RecyclerView list and handles the actions around it:
 * liking, sharing, comments, adding its recipes to a meal plan, playing embedded videos and paging
 * in more articles that share a tag. onCreate reads the article id, installs the adapter and asks
 * an ArticlePresenter to load the article; the ArticleView callbacks (showArticle, setFavorite,
 * showSameTagSections, showArticleLoading) store data in activity fields that ArticleAdapter reads
 * directly. The list runs head row, one row per section, a foot row, the same-tag rows and a
 * closing like-foot row whose binding fetches the next page. A tapped local video is kept in a
 * field so onResume and onPause can resume and pause it, and an EventBus subscription reports
 * meal-plan results.
 */
package com.dorrara.dorrara.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeStandalonePlayer;
import com.google.android.youtube.player.YouTubeThumbnailLoader;
import com.google.android.youtube.player.YouTubeThumbnailView;
import com.dorrara.core.bean.article.Article;
import com.dorrara.core.bean.article.SameTagSection;
import com.dorrara.core.bean.article.Selection;
import com.dorrara.core.bean.response.ListResponse;
import com.dorrara.core.customview.FixedTextureVideoView;
import com.dorrara.core.event.AddMealPlanEvent;
import com.dorrara.core.image.ImageDownloader;
import com.dorrara.core.mvp.presenter.ArticlePresenter;
import com.dorrara.core.mvp.view.ArticleView;
import com.dorrara.core.network.RxHttpClient;
import com.dorrara.core.network.api.rx.RxArticleAPI;
import com.dorrara.core.network.api.rx.ServiceFactory;
import com.dorrara.core.router.ActivityRouter;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.activity.base.BaseActivity;
import com.dorrara.dorrara.common.image.ImageLoader;
import com.dorrara.dorrara.common.manager.AnalyticsTracker;
import com.dorrara.dorrara.common.manager.LogManager;
import com.dorrara.dorrara.common.manager.ShareManager;
import com.dorrara.dorrara.databinding.ArticleDetailBinding;
import com.dorrara.dorrara.databinding.ArticleHeadBinding;
import com.dorrara.dorrara.databinding.ArticleLikeFootBinding;
import com.dorrara.dorrara.databinding.ArticleLikesBinding;
import com.dorrara.dorrara.databinding.ArticlePicturesBinding;
import com.dorrara.dorrara.databinding.ArticleRecipeBinding;
import com.dorrara.dorrara.databinding.ArticleTextBinding;
import com.dorrara.dorrara.network.LoginHelper;
import com.dorrara.dorrara.service.CommonService;
import com.dorrara.dorrara.utils.CommonUtils;
import com.dorrara.dorrara.utils.FileUtils;
import com.dorrara.dorrara.utils.ResourceUtils;
import com.dorrara.dorrara.utils.ToastUtils;
import com.dorrara.dorrara.utils.UiUtils;
import com.dorrara.dorrara.view.adapter.DialogHelper;
import com.dorrara.dorrara.view.adapter.EmptyClickListener;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ArticleActivity extends BaseActivity implements ArticleView {
    /**
     * Created in onCreate after the adapter is installed; onDestroy disposes its pending requests.
     */
    private ArticlePresenter presenter;
    private LinearLayoutManager layoutManager;
    /**
     * Recreated by initialize, so onNewIntent swaps in a fresh adapter; all its rows read sections
     * and sameTagSections from the activity.
     */
    private ArticleAdapter adapter;

    @BindView(R.id.tvAddToMealPlan) TextView tvAddToMealPlan;

    // Top bar
    @BindView(R.id.rlArticleTopBar) View rlArticleTopBar;
    @BindView(R.id.icon_like) ImageView topBarLikeView;
    @BindView(R.id.loadingView) View loadingView;
    @BindView(R.id.rvSections) RecyclerView rvSections;

    /**
     * Next page of same-tag articles to request; 1 until the first response, then advanced by
     * showSameTagSections after each page.
     */
    private int page = 1;
    /**
     * Local PNG path of the shared cover image, or null while none has been produced for the
     * current share.
     */
    private String imagePath;
    /**
     * The one local video that has been tapped; onResume, onPause and onVideoClicked act on it,
     * and onDestroy clears it.
     */
    private FixedTextureVideoView videoView;
    private Article article;

    /**
     * Set by the first tap on a local video; until then onResume and onPause skip all video
     * handling.
     */
    private boolean hasVideo;
    /**
     * True while a same-tag page request is in flight, so binding the like-foot row again does not
     * send a second request.
     */
    private boolean loadingMore;
    /**
     * Cleared once a same-tag response has no next link; it also decides whether the like-foot row
     * is shown.
     */
    private boolean hasMore = true;
    private boolean showUserInfo = false;
    /**
     * Article id from the id extra; 0 means the extra is absent.
     */
    private int articleId;
    /**
     * Sections of the loaded article, null until showArticle; while null the adapter reports no
     * rows at all.
     */
    private List<Selection> sections;
    /**
     * Same-tag articles, seeded with the article's related tags and then replaced or extended in
     * place by showSameTagSections.
     */
    private List<SameTagSection> sameTagSections;

    /**
     * The adapter is installed before the presenter is created, so the list already exists, empty,
     * when the article arrives in showArticle. The presenter is built with the article API service
     * and this activity as its view. The EventBus check avoids registering the same instance
     * twice.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aticle);
        ButterKnife.bind(this);

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        readIntentExtras(getIntent());
        initialize();

        presenter = new ArticlePresenter(ServiceFactory.createService(RxArticleAPI.class), this);
        presenter.loadArticle(articleId);
    }

    /**
     * Restarts the tracked video only when it is visible; hasVideo stays false until a local video
     * has been tapped, so screens without one return immediately.
     */
    @Override public void onResume() {
        super.onResume();
        if (!hasVideo) {
            return;
        }
        FixedTextureVideoView playingVideo = videoView;
        if (playingVideo != null && playingVideo.getVisibility() == View.VISIBLE) {
            videoView.start();
            videoView.requestFocus();
        }
    }

    /**
     * Pauses the tracked video only if it is visible, currently playing and reports that it can
     * pause.
     */
    @Override public void onPause() {
        super.onPause();
        if (!hasVideo) {
            return;
        }
        FixedTextureVideoView playingVideo = videoView;
        if (playingVideo != null && playingVideo.getVisibility() == View.VISIBLE) {
            if (playingVideo.canPause() && playingVideo.isPlaying()) {
                videoView.pause();
            }
        }
    }

    /**
     * Pending presenter requests are dropped when the screen is destroyed. The video reference is
     * dropped so the destroyed view is not kept by the activity.
     */
    @Override protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) presenter.disposeAll();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        videoView = null;
    }

    /**
     * Resets paging and installs a new adapter over the current sections; the article id, the
     * loaded article and the new intent's extras are left as they are.
     */
    @Override protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        initialize();
    }

    @OnClick(R.id.topBarLike) public void onLikeClicked() {
        // do nothing if article is null
        if (article == null) {
            return;
        }

        // make sure user logged in first
        if (LoginHelper.getCurrentUserId() == 0) {
            DialogHelper.showSignUpForResultDialog(this, 10011);
            return;
        }

        // update UI
        updateLikeIcon(!article.isArticleLiked());

        // update server data
        presenter.setLiked(articleId, article.isArticleLiked());
    }

    @OnClick(R.id.topBarShare) public void onShareClicked() {
        if (article == null) {
            return;
        }

        // Cleared first so a path from an earlier share is not attached to this one.
        imagePath = null;

        // Downloads the cover on a new thread, converts it to PNG and stores the path on the main
        // thread. onError is empty, so a failed download leaves imagePath null.
        Observable.<String>create(e -> {
            e.onNext(FileUtils.convertToPng(ImageDownloader.getInstance().downloadFile(ArticleActivity.this, article.getCoverPicUrl())));
            e.onComplete();
        }).subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<String>() {
                Disposable disposable;

                @Override public void onSubscribe(Disposable d) {
                    disposable = d;
                }

                @Override public void onNext(String value) {
                    setImagePath(value);
                }

                @Override public void onError(Throwable e) {

                }

                @Override public void onComplete() {

                }

                // Stores the path and ends the subscription after the single value, since the
                // source emits only one.
                public void setImagePath(String imagePath) {
                    ArticleActivity.this.imagePath = imagePath;
                    disposable.dispose();
                }
            });

        AnalyticsTracker.getInstance().trackArticleShare(article);

        // This request runs independently of the image download above; shareArticle uses whatever
        // imagePath holds when the short URL arrives, which is null if the download has not
        // delivered yet.
        CommonService.getInstance().getShortUrl(article.getShareUrl(), value -> shareArticle(value));
    }

    /**
     * Builds the share intent from the article, the shortened link text and the optional image
     * path.
     */
    private void shareArticle(String textToShare) {
        startActivity(ShareManager.createShareArticleIntent(this, article, textToShare, imagePath));
    }

    @OnClick(R.id.topBarComment) public void onCommentClicked() {
        if (article == null) {
            return;
        }
        // The comment screen receives the article id and the current comment count as extras.
        Bundle bundle = new Bundle();
        bundle.putInt("id", articleId);
        bundle.putInt("comment_count", article.getCommentCount());

        ActivityRouter.create()
                .setReferrer(getScreenName())
                .setExtras(bundle)
                .setTargetClass(ArticleCommentActivity.class)
                .launch(this);
    }

    @OnClick(R.id.tvAddToMealPlan) public void onAddToMealPlanClicked() {
        // Opens the recipe chooser only when checkLoginAndPrompt returns true; the extras come
        // from buildMealPlanBundle, which iterates sections and so needs the article to be loaded.
        if (LoginHelper.checkLoginAndPrompt(this)) {
            ActivityRouter.create()
                    .setReferrer(getScreenName())
                    .setExtras(buildMealPlanBundle())
                    .setTargetClass(ChooseRecipeActivity.class)
                    .launch(this);
        }
    }

    @Override
    public void showArticle(Article article) {
        loadingView.setVisibility(View.GONE);

        this.article = article;

        AnalyticsTracker.getInstance().trackScreen(getScreenName(), this.article.getTypeId());

        // The adapter reads these two lists directly; from here on getItemCount is nonzero and
        // notifyDataSetChanged below rebuilds every row.
        sections = this.article.getSectionList();
        sameTagSections = this.article.getRelatedTag();

        updateLikeIcon(this.article.isArticleLiked());

        // The meal-plan button shows only when the show_curate_meal_plan resource flag is set and
        // the article reports itself as a meal article.
        final boolean showMealPlan = ResourceUtils.getBoolean(getApplicationContext(), R.bool.show_curate_meal_plan) && this.article.isMealArticle();
        tvAddToMealPlan.setVisibility(showMealPlan ? View.VISIBLE : View.GONE);

        adapter.notifyDataSetChanged();
    }

    /**
     * Logs a load-failure message carrying the user id and article id, for example
     * [uid:7][article_load_failed][ArticleActivity][onCreate]-------article_id:42, to both the
     * activity's warning log and LogManager under the screen name, then closes the screen.
     */
    @Override
    public void showArticleLoading() {
        String message = "[uid:"
                + LoginHelper.getCurrentUserId() + "]"
                + "[article_load_failed][ArticleActivity][onCreate]-------article_id:"
                + articleId;

        logWarning(message);
        LogManager.getInstance().logInfoWithTag(getScreenName(), message);
        finish();
    }

    @Override
    public void setFavorite(boolean isActive) {
        // Ignored before an article is loaded.
        if (this.article != null) {
            this.article.updateLike(isActive);
            notifyLikeChanged();
            // Drops the cached response stored under article/<id>, for example article/42, so a
            // cached copy with the old like state is not served again.
            RxHttpClient.getInstance().getRxCache().remove("article/" + articleId);
        }
    }

    @Override
    public void showSameTagSections(ListResponse<SameTagSection> listResponse) {
        com.orhanobut.logger.Logger.t("ArticleActivity").d((Object) ("gotSuggestions() called with: listResponse = [" + listResponse + "]"));
        // An empty or missing next link marks the last page; the like-foot row then hides on its
        // next bind.
        hasMore = !CommonUtils.isEmptyString(listResponse.next);
        // The first page replaces the related tags that came with the article; later pages are
        // appended. page advances after every response, so the next request asks for the
        // following page.
        if (page == 1) {
            sameTagSections.clear();
        }
        sameTagSections.addAll(listResponse.results);
        // Clearing loadingMore lets the next bind of the like-foot row request the page after this
        // one.
        loadingMore = false;
        page++;
        adapter.notifyDataSetChanged();
    }

    /**
     * Runs on the main thread. Only events whose showPageType is 2 are handled; all others return
     * at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddMealPlanEvent(AddMealPlanEvent event) {
        if (event.getShowPageType() != 2) {
            return;
        }

        // A result of 0 shows a popup naming the plan with a button that opens the meal plan for
        // the event's date, and records the addition; any other result shows the failure toast.
        if (event.getResult() == 0) {
            ToastUtils.showShoppingListPopup(this, rlArticleTopBar, event.getPlanName(), getString(R.string.view_meal_plan), () -> openMealPlan(event));

            AnalyticsTracker.getInstance().trackCuratedPlanAdded(articleId);
        } else {
            ToastUtils.showLongToastRes(R.string.failed_to_add_meal_plan);
        }
    }

    private void openMealPlan(AddMealPlanEvent event) {
        // intentForDate supplies the date; setClass then points the intent at MealPlanActivity
        // from this context.
        Intent intent = MealPlanActivity.intentForDate(event.getPlanDate());
        intent.setClass(ArticleActivity.this, MealPlanActivity.class);
        startActivity(intent);
    }

    /**
     * Reads the user-info flag and the article id; a missing id, read as the default 0, finishes
     * the screen before the tap is tracked.
     */
    private void readIntentExtras(Intent intent) {
        showUserInfo = ResourceUtils.getBoolean2(R.bool.show_user_info);
        articleId = intent.getIntExtra("id", 0);
        if (articleId == 0) {
            finish();
            return;
        }

        AnalyticsTracker.getInstance().trackArticleTap(articleId);
    }

    /**
     * Puts paging back to its first state and creates a new adapter and vertical layout manager,
     * so rows are rebuilt from the current lists.
     */
    private void initialize() {
        page = 1;
        hasVideo = false;

        loadingMore = false;
        hasMore = true;
        adapter = new ArticleAdapter();
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvSections.setLayoutManager(layoutManager);
        rvSections.setAdapter(adapter);
    }

    private void loadMoreSameTag() {
        com.orhanobut.logger.Logger.t("ArticleActivity").d((Object) "requestMoreSameTagArticles() called");
        // With no more pages, the like-foot row is located and its moreLikeArticles text hidden;
        // with more pages, the next page of 10 is requested.
        if (!hasMore) {
            if (sameTagSections == null || sections == null) {
                return;
            }
            // The like-foot row sits after the head, the sections, the foot and the same-tag rows:
            // with 3 sections and 4 same-tag rows that is 4 + 2 + 3 = position 9.
            View view = layoutManager.findViewByPosition(sameTagSections.size() + 2 + sections.size());
            TextView tvMore = (TextView) view.findViewById(R.id.moreLikeArticles);
            if (tvMore == null) {
                return;
            }
            if (tvMore.getVisibility() == View.VISIBLE) {
                tvMore.setVisibility(View.INVISIBLE);
            }
            hasMore = false;
        } else {
            // Requests page number page with 10 items; showSameTagSections advances page when the
            // answer arrives.
            presenter.loadSuggestions(articleId, page, 10);
        }
    }

    /**
     * Only the top bar icon changes; the head row's like image is set separately in bindHeader.
     */
    private void updateLikeIcon(boolean active) {
        if (active) {
            topBarLikeView.setImageResource(R.drawable.icon_like_active);
        } else {
            topBarLikeView.setImageResource(R.drawable.icon_like_grey);
        }
    }

    /**
     * Refreshes the head row, position 0, passing the like count as payload; ArticleAdapter does
     * not override the payload form of onBindViewHolder, so the whole head is rebound. Requires
     * article to be set.
     */
    public void notifyLikeChanged() {
        adapter.notifyItemChanged(0, article.getArticleLikeCount());
    }

    @Override protected String getScreenName() {
        return "article";
    }

    /**
     * Builds the chooser extras: one bundle per section with a nonzero recipe id plus the article
     * title. A section without a label still gets an empty label bundle, so the label key is
     * always present. Example: sections with recipe ids 0, 15 and 22 yield a recipes list of two
     * bundles.
     */
    private Bundle buildMealPlanBundle() {
        ArrayList<Bundle> recipeArrayList = new ArrayList<>();
        for (Selection section : sections) {
            if (section.getRecipeId() == 0) {
                continue;
            }
            Bundle sectionBundle = new Bundle();
            sectionBundle.putInt("id", section.getId());
            sectionBundle.putInt("time", section.getTime());
            sectionBundle.putInt("servings", section.getServings());
            sectionBundle.putInt("recipe_id", section.getRecipeId());
            sectionBundle.putInt("ingredient_count", section.getIngredientCount());
            sectionBundle.putInt("day", section.getDay());
            sectionBundle.putString("recipe_name", section.getRecipeName());
            sectionBundle.putString("recipe_coverpic", section.getRecipeCoverPic());

            Bundle labelBundle = new Bundle();
            if (section.getLabel() != null) {
                labelBundle.putInt("id", section.getLabel().getId());
                labelBundle.putString("name", section.getLabel().getName());
                labelBundle.putString("image", section.getLabel().getImage());
            }

            sectionBundle.putBundle("label", labelBundle);
            recipeArrayList.add(sectionBundle);
        }

        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("recipes", recipeArrayList);
        bundle.putString("title", article.getTitle());
        return bundle;
    }

    /**
     * Opens the recipe preview with the given extras; used by the recipe row cover and by detail
     * rows.
     */
    private void openPreview(Bundle bundle) {
        ActivityRouter.create()
                .setExtras(bundle)
                .setTargetClass(PreviewActivity.class)
                .launch(this);
    }

    /**
     * Adapter over the activity's sections and sameTagSections lists; it holds no data itself, so
     * every change to those lists must be followed by a notify call on it.
     */
    private class ArticleAdapter extends RecyclerView.Adapter<BaseViewHolder> {
        @Override public void onBindViewHolder(BaseViewHolder holder, int position) {
            bindHolder(holder, position);
        }

        @Override public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        @Override
        public int getItemCount() {
            // Without same-tag data the list is head, sections and foot (2 + n rows); with it, the
            // same-tag rows and the like-foot row follow (3 + n + m). Example: 3 sections and 4
            // same-tag rows give 10 rows.
            if (sections != null) {
                return (sameTagSections == null) ? 2 + sections.size() : 3 + sections.size() + sameTagSections.size();
            }
            return 0;
        }

        @Override
        public int getItemViewType(int position) {
            // Position 0 is the head; 1 to n map to section position - 1 by media type, 1 recipe,
            // 2 image, 4 text and any other type, such as video, a detail row; n + 1 is the foot;
            // n + 2 to n + 1 + m are same-tag rows; n + 2 + m is the like-foot row.
            if (position == 0) {
                return VIEW_TYPE_HEAD;
            } else if (position <= sections.size()) {
                if (sections.size() > position - 1) {
                    switch (sections.get(position - 1).getMediaType()) { // media type: 2: image; 3: video; 4: html; 1: recipe
                        case 1:
                            return VIEW_TYPE_RECIPE;
                        case 2:
                            return VIEW_TYPE_IMAGE;
                        case 4:
                            return VIEW_TYPE_TEXT;
                    }
                }
                return VIEW_TYPE_DETAIL;
            } else if (position == sections.size() + 1) {
                return VIEW_TYPE_FOOT;
            } else if (position <= sections.size() + 1 + sameTagSections.size()) {
                return VIEW_TYPE_SAME_TAG;
            } else if (position <= sections.size() + 1 + 1 + sameTagSections.size()) {
                return VIEW_TYPE_LIKE_FOOT;
            }

            return VIEW_TYPE_HEAD;
        }

        /*
         * Binding
         */
        public void bindHolder(BaseViewHolder holder, int position) {
            int type = holder.getItemViewType();
            // The holder's adapter position replaces the passed position; section rows index
            // sections with position - 1, so position 1 is the first section.
            position = holder.getAdapterPosition();
            switch (type) {
                case VIEW_TYPE_HEAD:
                    bindHeader(holder);
                    break;
                case VIEW_TYPE_DETAIL:
                    if (sections == null || sections.size() < position - 1) return;
                    final Selection data = sections.get(position - 1);
                    if (data == null) return;
                    bindDetail(holder, data);
                    break;
                case VIEW_TYPE_RECIPE:
                    if (sections == null || sections.size() < position - 1) return;
                    final Selection item1 = sections.get(position - 1);
                    if (item1 == null) return;

                    // Recipe rows bind the selection, load the author avatar with a profile link,
                    // and show the thumbnail or, when it is empty, the media URL as cover; tapping
                    // the cover opens the recipe preview.
                    RecipeViewHolder recipeViewHolder = (RecipeViewHolder) holder;
                    recipeViewHolder.bind(item1, showUserInfo);

                    ImageView userPhoto = recipeViewHolder.thumbnailImage;
                    ImageView cover = recipeViewHolder.coverImage;

                    bindAuthor(userPhoto, item1.getRecipeAuthorPic(), item1.getRecipeAuthorId());

                    String coverUrl = item1.getThumbUrl();
                    if (CommonUtils.isEmptyString(coverUrl)) {
                        coverUrl = item1.getMediaUrl();
                    }

                    cover.setOnClickListener(new EmptyClickListener() {
                        @Override public void onClick(View v) {
                            super.onClick(v);
                            Bundle bundle = new Bundle();
                            bundle.putInt("id", item1.getRecipeId());
                            bundle.putString("cover_pic_url", item1.getRecipeCoverPic());
                            bundle.putString("referrer", getScreenName());
                            openPreview(bundle);
                        }
                    });
                    com.dorrara.dorrara.common.image.ImageLoader.getInstance().displayWithPlaceholder(coverUrl, cover, R.drawable.default_placeholder);
                    break;
                case VIEW_TYPE_TEXT:
                    if (sections == null || sections.size() < position - 1) return;
                    final Selection item2 = sections.get(position - 1);
                    if (item2 == null) return;
                    TextViewHolder textViewHolder = (TextViewHolder) holder;
                    TextView contentView = textViewHolder.binding.cellContent;
                    final String contentHtml = item2.getContent();
                    if (!CommonUtils.isEmptyString(contentHtml)) {
                        // Android N and later take the parse mode argument; older versions use the
                        // one-argument form.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            contentView.setText(Html.fromHtml(contentHtml, Html.FROM_HTML_MODE_LEGACY));
                        } else {
                            contentView.setText(Html.fromHtml(contentHtml));
                        }
                    }
                    // LinkMovementMethod makes links in the parsed HTML tappable.
                    contentView.setMovementMethod(LinkMovementMethod.getInstance());
                    textViewHolder.bind(item2);
                    break;
                case VIEW_TYPE_IMAGE:
                    if (sections == null || sections.size() < position - 1) return;
                    final Selection item3 = sections.get(position - 1);
                    if (item3 == null) return;

                    MediaViewHolder imageViewHolder = (MediaViewHolder) holder;
                    imageViewHolder.bind(item3);

                    // fall back to the media url when there is no thumbnail
                    String imgUrl = item3.getThumbUrl();
                    if (CommonUtils.isEmptyString(imgUrl)) {
                        imgUrl = item3.getMediaUrl();
                    }
                    com.dorrara.dorrara.common.image.ImageLoader.getInstance().display(imgUrl, imageViewHolder.coverPicture);
                    break;

                case VIEW_TYPE_SAME_TAG:
                    // Same-tag rows are skipped until that list exists.
                    if (sameTagSections == null) return;
                    bindSameTag(holder, position);
                    break;
                case VIEW_TYPE_LIKE_FOOT:
                    // Binding the like-foot row is what triggers paging; see
                    // updateFooterVisibility.
                    updateFooterVisibility(holder);
                    break;
            }
        }

        /*
         * Creating ViewHolders
         */
        public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
            // The default holder wraps the parent itself and is replaced by each listed case.
            BaseViewHolder holder = new BaseViewHolder(parent);
            View view;
            switch (viewType) {
                case VIEW_TYPE_HEAD:
                    ArticleHeadBinding binding = ArticleHeadBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                    holder = new HeadViewHolder(binding);
                    break;
                case VIEW_TYPE_DETAIL:
                    ArticleDetailBinding detailBinding = ArticleDetailBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                    holder = new DetailViewHolder(detailBinding);
                    break;
                case VIEW_TYPE_FOOT:
                    // The foot row is inflated from a fixed layout and never bound to data.
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.element_article_foot, parent, false);
                    holder = new BaseViewHolder(view);
                    break;
                case VIEW_TYPE_RECIPE:
                    ArticleRecipeBinding recipeBinding = ArticleRecipeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                    holder = new RecipeViewHolder(recipeBinding);
                    break;
                case VIEW_TYPE_TEXT:
                    ArticleTextBinding textBinding = ArticleTextBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                    holder = new TextViewHolder(textBinding);
                    break;
                case VIEW_TYPE_IMAGE:
                    ArticlePicturesBinding imageBinding = ArticlePicturesBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                    holder = new MediaViewHolder(imageBinding);
                    break;
                case VIEW_TYPE_SAME_TAG:
                    ArticleLikesBinding articleLikesBinding = ArticleLikesBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                    view = articleLikesBinding.getRoot();
                    holder = new SameTagViewHolder(view);
                    break;
                case VIEW_TYPE_LIKE_FOOT:
                    ArticleLikeFootBinding footBinding = ArticleLikeFootBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                    view = footBinding.getRoot();
                    holder = new BaseViewHolder(view);
                    break;
            }

            // Holders are marked not recyclable, so one that leaves the screen is discarded rather
            // than reused for another position; bindDetail adds media views to its container
            // without clearing it and HeadViewHolder keeps the cover URL it loaded, state that
            // would otherwise carry over to a different row.
            holder.setIsRecyclable(false);
            return holder;
        }

        private void bindHeader(BaseViewHolder holder) {
            // Nothing is bound before the article loads.
            if (article == null) {
                return;
            }

            HeadViewHolder headHolder = (HeadViewHolder) holder;
            headHolder.bind(article, showUserInfo);
            headHolder.authorPic = article.getAuthorPicUrl();
            headHolder.likeImage.setImageResource(R.drawable.icon_like_black);
            // The cover is loaded once per holder: a stored coverUrl means it is already showing.
            // An empty article cover returns here, which also skips bindAuthor below.
            if (CommonUtils.isEmptyString(headHolder.coverUrl)) {
                String coverUrl = article.getCoverPicUrl();
                if (CommonUtils.isEmptyString(coverUrl)) {
                    return;
                }
                headHolder.coverUrl = coverUrl;
                com.dorrara.dorrara.common.image.ImageLoader.getInstance().displayWithDefaultPlaceholderAndView(coverUrl, headHolder.coverImage, headHolder.progress);
            }

            bindAuthor(headHolder.authorImage, headHolder.authorPic, article.getAuthorId());
        }

        private View createYoutubeView(LayoutInflater inflater, final Selection selection) {
            View viewContent = inflater.inflate(R.layout.element_wiki_video, null);
            RelativeLayout videoRootView = (RelativeLayout) viewContent.findViewById(R.id.mainVideoContent);
            TextView tvTitle = (TextView) viewContent.findViewById(R.id.titleText);

            tvTitle.setVisibility(View.GONE);
            final String videoUrl = selection.getMediaUrl();
            // youtube_id is passed as the developer key to both the thumbnail view and the
            // standalone player.
            final String youTubeKey = getString(R.string.youtube_id);
            // An empty URL hides the whole view, which is still returned with its listeners
            // attached.
            if (CommonUtils.isEmptyString(videoUrl)) {
                viewContent.setVisibility(View.GONE);
            }

            final RelativeLayout videoShadow = (RelativeLayout) viewContent.findViewById(R.id.videoShadow);
            final YouTubeThumbnailView thumbnailView = (YouTubeThumbnailView) viewContent.findViewById(R.id.youtubeThumbnail);

            // Either outcome shows the shadow overlay; a failed thumbnail also hides the thumbnail
            // view.
            final YouTubeThumbnailLoader.OnThumbnailLoadedListener thumbLoadedListener = new YouTubeThumbnailLoader.OnThumbnailLoadedListener() {
                @Override
                public void onThumbnailError(YouTubeThumbnailView youTubeThumbnailView,
                                             YouTubeThumbnailLoader.ErrorReason errorReason) {
                    youTubeThumbnailView.setVisibility(View.GONE);
                    videoShadow.setVisibility(View.VISIBLE);
                }

                @Override
                public void onThumbnailLoaded(YouTubeThumbnailView youTubeThumbnailView, String s) {
                    youTubeThumbnailView.setVisibility(View.VISIBLE);
                    videoShadow.setVisibility(View.VISIBLE);
                }
            };

            thumbnailView.initialize(youTubeKey, new YouTubeThumbnailView.OnInitializedListener() {
                @Override
                public void onInitializationSuccess(final YouTubeThumbnailView thumbnailView,
                                                    YouTubeThumbnailLoader thumbnailLoader) {
                    // The video id given to the loader is the URL's last path segment.
                    thumbnailLoader.setVideo(CommonUtils.lastPathSegment(videoUrl));
                    thumbnailLoader.setOnThumbnailLoadedListener(thumbLoadedListener);
                }

                @Override
                public void onInitializationFailure(YouTubeThumbnailView thumbnailView,
                                                    YouTubeInitializationResult result) {

                    // When the thumbnail service cannot start, tapping the shadow opens the URL
                    // through ActivityRouter instead.
                    videoShadow.setOnClickListener( v -> openUrl(videoUrl, v));
                }

                private void openUrl(String videoUrl, View v) {
                    ActivityRouter.create()
                            .setReferrer(getScreenName())
                            .openUrl(ArticleActivity.this, videoUrl);
                }
            });

            // Tapping the video area launches the standalone player whether or not the thumbnail
            // loaded.
            videoRootView.setOnClickListener(v -> playYouTube(youTubeKey, videoUrl, v));

            return viewContent;
        }

        private void playYouTube(String youTubeKey, String videoUrl, View v) {
            // Starts 100 ms into the video with autoplay on and lightbox mode off.
            Intent intent = YouTubeStandalonePlayer.createVideoIntent(ArticleActivity.this,
                                                                      youTubeKey,
                                                                      CommonUtils.lastPathSegment(videoUrl),
                                                                      100,
                                                                      true,
                                                                      false);
            startActivity(intent);
        }

        /**
         * Builds a row that shows the thumbnail over a frame; the video itself is loaded only on
         * the first tap.
         */
        private View createLocalVideoView(LayoutInflater inflater, final Selection selection) {

            View view = inflater.inflate(R.layout.element_article_video, null);

            // loading image view
            ImageView imageView = (ImageView) view.findViewById(R.id.itemImage);
            FixedTextureVideoView videoView = (FixedTextureVideoView) view.findViewById(R.id.videoView);
            FrameLayout videoFrame = (FrameLayout) view.findViewById(R.id.videoFrame);
            ProgressBar loadVideoView = (ProgressBar) view.findViewById(R.id.loadVideoView);
            ImageView videoIcon = (ImageView) view.findViewById(R.id.videoIcon);

            ImageLoader.getInstance().display(selection.getThumbUrl(), imageView);
            videoFrame.setVisibility(View.VISIBLE);

            // click image
            imageView.setOnClickListener(vl -> onVideoClicked(videoFrame, loadVideoView, videoIcon, videoView, selection, vl));

            return view;
        }

        /**
         * The activity tracks one local video. Once one has been tapped, later taps pause it if
         * playing, showing the tapped row's frame and play icon, or else hide the tapped row's
         * frame and resume it. The first tap claims the tapped view, sets hasVideo so lifecycle
         * handling applies, shows the spinner and starts loading.
         */
        private void onVideoClicked(FrameLayout videoFrame, ProgressBar loadVideoView, ImageView videoIcon, FixedTextureVideoView videoView, Selection selection, View vl) {
            if (ArticleActivity.this.videoView != null) {
                //previous video view is still alive.
                if (ArticleActivity.this.videoView.canPause() && ArticleActivity.this.videoView.isPlaying()) {
                    ArticleActivity.this.videoView.pause();

                    videoFrame.setVisibility(View.VISIBLE);

                    loadVideoView.setVisibility(View.INVISIBLE);
                    videoIcon.setVisibility(View.VISIBLE);
                } else { // previous video view is not playing.
                    videoFrame.setVisibility(View.GONE);
                    ArticleActivity.this.videoView.resume();
                }
            } else {
                hasVideo = true;

                ArticleActivity.this.videoView = videoView;

                videoFrame.setVisibility(View.VISIBLE);
                loadVideoView.setVisibility(View.VISIBLE);
                videoIcon.setVisibility(View.INVISIBLE);

                loadVideo(videoView, videoFrame, selection);
            }
        }

        /**
         * Compact card showing cover and name, with its spinner hidden.
         */
        private View createRecipeCardView(LayoutInflater inflater, final Selection selection) {
            View viewContent = inflater.inflate(R.layout.element_home_recipe_bb, null);

            // loading image view
            ImageView imageView = (ImageView) viewContent.findViewById(R.id.iv_recipes_item_cover);
            ProgressBar loadView = (ProgressBar) viewContent.findViewById(R.id.loadView);
            loadView.setVisibility(View.GONE);

            String imageUrl = selection.getRecipeCoverPic();
            if (!CommonUtils.isEmptyString(imageUrl)) {
                ImageLoader.getInstance().display(imageUrl, imageView);
            }

            // recipe name
            String recipeName = selection.getRecipeName();
            TextView tvRecipeName = (TextView) viewContent.findViewById(R.id.recipeName);
            UiUtils.setTextOrHide(tvRecipeName, recipeName);

            return viewContent;
        }

        /**
         * Full recipe view with name, author, an avatar linking to the author's profile, and the
         * media URL as cover with a loading spinner.
         */
        private View createRecipeView(LayoutInflater inflater, final Selection selection) {
            View viewContent = inflater.inflate(R.layout.element_article_recipe, null);

            // recipe name
            String recipeName = selection.getRecipeName();
            TextView tvRecipeName = (TextView) viewContent.findViewById(R.id.recipeName);
            UiUtils.setTextOrHide(tvRecipeName, recipeName, false);

            String recipeAuthor = selection.getRecipeAuthor();
            TextView tvRecipeAuthor = (TextView) viewContent.findViewById(R.id.authorName);
            UiUtils.setTextOrHide(tvRecipeAuthor, recipeAuthor, false);

            ImageView ivRecipeAuthorProfile = (ImageView) viewContent.findViewById(R.id.authorProfile);

            ivRecipeAuthorProfile.setOnClickListener(v -> openAuthorProfile(selection, v));

            if (!CommonUtils.isEmptyString((selection.getRecipeAuthorPic()))) {
                ImageLoader.getInstance().displayProfile(selection.getRecipeAuthorPic(), ivRecipeAuthorProfile);
            }

            // loading image view
            ImageView imageView = (ImageView) viewContent.findViewById(R.id.iv_recipes_item_cover);
            ProgressBar loadView = (ProgressBar) viewContent.findViewById(R.id.loadView);
            if (!CommonUtils.isEmptyString(selection.getMediaUrl())) {
                String imageUrl = selection.getMediaUrl();
                ImageLoader.getInstance().displayWithDefaultPlaceholderAndView(imageUrl, imageView, loadView);
            }

            return viewContent;
        }

        private void openAuthorProfile(Selection selection, View v) {
            ActivityRouter.create().setReferrer(getScreenName())
                    .setTargetClass(ProfileActivity.class)
                    .setId(selection.getRecipeAuthorId())
                    .launch(ArticleActivity.this);
        }

        @SuppressWarnings("ResourceType")
        private void bindDetail(BaseViewHolder holder, final Selection data) {
            DetailViewHolder detailViewHolder = (DetailViewHolder) holder;

            /*
             * Text
             */
            String str = data.getTitle();
            UiUtils.setTextOrHide(detailViewHolder.sectionTitle, str, false);
            str = data.getContent();

            UiUtils.setHtmlText(detailViewHolder.cellContent, str, false);

            // Tapping the row opens the recipe preview; openRecipe ignores sections with recipe id
            // 0.
            detailViewHolder.rootLayout.setOnClickListener(v -> openRecipe(data, v));

            /*
             * Media content
             */
            LayoutInflater inflater = LayoutInflater.from(ArticleActivity.this);

            // media type: 2: image; 3: video; 4: html; 1: recipe
            if (data.getMediaType() == 1) {
                // The card or full recipe view is chosen by CommonUtils.isOtherPartner().
                View view = CommonUtils.isOtherPartner() ? createRecipeCardView(inflater, data) : createRecipeView(inflater, data);

                // recipe
                detailViewHolder.recipeSubtitle.setVisibility(View.GONE);
                detailViewHolder.mediaContainer.addView(view);
                return;
            }

            // For other media types the media tip fills the subtitle. Only type 3 adds a view: a
            // URL containing the youtube_url string gets the YouTube view, any other URL the local
            // video view; other types leave the container empty.
            str = data.getMediaTip();
            UiUtils.setTextOrHide(detailViewHolder.recipeSubtitle, str, false);
            View view = null;
            if (data.getMediaType() == 3) {
                if (data.getMediaUrl().contains(getString(R.string.youtube_url))) {
                    view = createYoutubeView(inflater, data);
                } else {
                    view = createLocalVideoView(inflater, data);
                }
                detailViewHolder.mediaContainer.addView(view);
            }
        }

        private void openRecipe(Selection data, View v) {
            if (data.getRecipeId() == 0) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putInt("id", data.getRecipeId());
            bundle.putString("cover_pic_url", data.getRecipeCoverPic());
            bundle.putString("referrer", getScreenName());
            openPreview(bundle);
        }

        /**
         * A path saved on the selection by an earlier download is played directly; otherwise the
         * cached-file download runs and, on success, saves the path on the selection so later
         * loads skip it. A null file ends the attempt without changing the views.
         */
        private void loadVideo(final FixedTextureVideoView videoView, final FrameLayout videoFrame, final Selection selection) {
            if (!CommonUtils.isEmptyString(selection.getVideoLocalUrl())) {
                playVideo(videoView, videoFrame, selection.getVideoLocalUrl());
            } else {
                CommonService.getInstance().downloadCachedFile(selection.getMediaUrl(), file -> {
                    if (file == null) {
                        return;
                    }
                    selection.setVideoLocalUrl(file.getPath());

                    playVideo(videoView, videoFrame, file.getPath());
                });
            }
        }

        private void bindSameTag(BaseViewHolder holder, int position) {
            // Same-tag rows start at position n + 2, so the index is position - 2 - n: with 3
            // sections, position 5 is same-tag item 0.
            final SameTagSection data = sameTagSections.get(position - 2 - sections.size());
            SameTagViewHolder sHolder = (SameTagViewHolder) holder;
            UiUtils.setTextOrHide(sHolder.title, data.getTitle());
            String typeName = data.getTypeName();
            UiUtils.setTextOrHide(sHolder.typeName, typeName);
            sHolder.moreContent.setOnClickListener(v -> openSameTag(data, v));
            if (CommonUtils.isEmptyString(data.getCoverPicUrl())) {
                sHolder.cover.setVisibility(View.GONE);
            } else {
                ImageLoader.getInstance().displayWithDefaultPlaceholderAndView(data.getCoverPicUrl(), sHolder.cover, sHolder.progress);
            }
        }

        /**
         * Opens another ArticleActivity for the tapped article id.
         */
        private void openSameTag(SameTagSection data, View v) {
            ActivityRouter.create().setReferrer(getScreenName())
                    .setId(data.getId())
                    .setTargetClass(ArticleActivity.class)
                    .launch(ArticleActivity.this);
        }

        private void playVideo(FixedTextureVideoView videoView, FrameLayout videoFrame, String url) {
            videoView.setVisibility(View.VISIBLE);
            Uri uri;
            // A URL that fails to parse is logged and the video view stays visible with no source
            // set.
            try {
                uri = Uri.parse(url);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            videoView.setVideoURI(uri);
            videoView.setFixedSize(0, 0);
            videoView.invalidate();
            // When prepared, the thumbnail frame is hidden and playback starts.
            videoView.setOnPreparedListener( mp -> {
                videoFrame.setVisibility(View.GONE);
                videoView.start();
                videoView.requestFocus();
            });
            // Restarting on completion makes the video loop.
            videoView.setOnCompletionListener(mp -> {
                videoView.start();
                videoView.requestFocus();
            });
            // Returning true marks the error handled, so the completion listener is not called and
            // the loop does not restart; the failed view is hidden.
            videoView.setOnErrorListener((mp, what, extra) -> {
                videoView.setVisibility(View.GONE);
                return true;
            });
        }

        /**
         * Shows the like-foot row only while more pages exist. Binding it while visible and with
         * no request in flight sets loadingMore and asks for the next page, so reaching the end of
         * the list pages in same-tag articles until a response has no next link.
         */
        private void updateFooterVisibility(BaseViewHolder holder) {
            View view = holder.itemView;
            view.setVisibility(hasMore ? View.VISIBLE : View.INVISIBLE);

            if (view.getVisibility() == View.VISIBLE) {
                if (!hasMore) {
                    return;
                }
                if (loadingMore) {
                    return;
                }
                loadingMore = true;
                loadMoreSameTag();
            }
        }

        /**
         * Loads the avatar and links it to the profile; openProfileById ignores id 0.
         */
        private void bindAuthor(ImageView imageView, String picUrl, final int id) {
            ImageLoader.getInstance().displayProfile(picUrl, imageView);
            imageView.setOnClickListener(v -> openProfileById(id, v));
        }

        private void openProfileById(int id, View v) {
            if (id == 0) {
                return;
            }

            ActivityRouter.create().setReferrer(getScreenName())
                    .setId(id)
                    .setTargetClass(ProfileActivity.class)
                    .launch(ArticleActivity.this);
        }
    }

    // Base holder, also used for the footers
    private static class BaseViewHolder extends RecyclerView.ViewHolder {
        BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    // Article Head
    private static class HeadViewHolder extends BaseViewHolder {
        final ArticleHeadBinding binding;
        /**
         * Cover URL already loaded into this holder; bindHeader loads the cover only while this is
         * empty.
         */
        String coverUrl;
        String authorPic;
        final ImageView coverImage;
        final ImageView authorImage;
        final ImageView likeImage;
        final ProgressBar progress;

        HeadViewHolder(ArticleHeadBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            coverImage = this.binding.mainCoverImage;
            authorImage = this.binding.userImageView;
            likeImage = this.binding.likeImage;
            progress = this.binding.pbArticleLoadView;
        }

        /**
         * Hands the article and user-info flag to the binding and applies them at once, before
         * bindHeader sets the image views directly.
         */
        void bind(Article data, boolean showUserInfo) {
            binding.setArticle(data);
            binding.setVisible(showUserInfo);
            binding.executePendingBindings();
        }
    }

    // Article Detail
    private static class DetailViewHolder extends BaseViewHolder {
        final ArticleDetailBinding binding;
        final TextView sectionTitle;
        final TextView cellContent;
        final TextView recipeSubtitle;
        final LinearLayout rootLayout;
        final RelativeLayout mediaContainer;

        DetailViewHolder(ArticleDetailBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            mediaContainer = this.binding.mediaContainer;
            sectionTitle = this.binding.sectionTitle;
            cellContent = this.binding.cellContent;
            recipeSubtitle = this.binding.recipeSubtitle;
            rootLayout = this.binding.rootLayout;
        }
    }

    // Article Recipe
    private static class RecipeViewHolder extends BaseViewHolder {
        final ArticleRecipeBinding binding;
        final ImageView coverImage;
        final ImageView thumbnailImage;
        RecipeViewHolder(ArticleRecipeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            coverImage = this.binding.coverImage;
            thumbnailImage = this.binding.thumbnailImage;
        }

        /**
         * Applies the selection and user-info flag immediately, before bindHolder loads the cover
         * and author images into the same holder.
         */
        void bind(Selection data, boolean showUserInfo) {
            binding.setSelection(data);
            binding.setVisible(showUserInfo);
            binding.executePendingBindings();
        }
    }

    // Article Text
    private static class TextViewHolder extends BaseViewHolder {
        final ArticleTextBinding binding;

        TextViewHolder(ArticleTextBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Applies the selection immediately after bindHolder has set the parsed HTML content.
         */
        void bind(Selection data) {
            binding.setSelection(data);
            binding.executePendingBindings();
        }
    }

    // Article Picture
    private static class MediaViewHolder extends BaseViewHolder {
        final ArticlePicturesBinding binding;
        final ImageView coverPicture;
        final TextView mediaTipView;
        MediaViewHolder(ArticlePicturesBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            coverPicture = this.binding.coverPicture;
            mediaTipView = this.binding.mediaTipView;
        }

        void bind(Selection data) {
            binding.setSelection(data);
            binding.executePendingBindings();
        }
    }

    // Article with the same tag
    private static class SameTagViewHolder extends BaseViewHolder {
        /**
         * Views are looked up by id from the likes layout's root rather than through its binding.
         */
        final TextView title, typeName;
        final ImageView cover;
        final ProgressBar progress;
        final LinearLayout moreContent;
        SameTagViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.articleTitle);
            cover = (ImageView) view.findViewById(R.id.itemImage);
            progress = (ProgressBar) view.findViewById(R.id.pb_article_load);
            typeName = (TextView) view.findViewById(R.id.articleType);
            moreContent = (LinearLayout) view.findViewById(R.id.moreContent);
        }
    }

    // View Type
    private static final int VIEW_TYPE_HEAD = 1;
    /**
     * The values only need to be distinct; getItemViewType returns them and createHolder and
     * bindHolder switch on them.
     */
    private static final int VIEW_TYPE_DETAIL = 2;
    private static final int VIEW_TYPE_FOOT = 3;
    private static final int VIEW_TYPE_SAME_TAG = 4;
    private static final int VIEW_TYPE_LIKE_FOOT = 5;
    private static final int VIEW_TYPE_IMAGE = 6;
    private static final int VIEW_TYPE_TEXT = 7;
    private static final int VIEW_TYPE_RECIPE = 9;
}

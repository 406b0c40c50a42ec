/*
 * Shows one ingredient wiki page in an activity that can host YouTube views. onCreate reads the
 * wiki id, then resetState asks WikiPresenter to load it, and the presenter answers through the
 * WikiView callbacks below. showWiki stores the Wiki, and populateContent inflates each section
 * into the scroll view, hides sections with no data and then shows the scroll view. The flags
 * contentLoaded, dataLoaded, viewTracked and scrollTracked are shared by loading, the scroll
 * listener and failure logging, and resetState clears them before each load. Like, share, video,
 * related wiki and recipe taps record analytics and open other screens through ActivityRouter or
 * intents.
 */
package com.dorrara.dorrara.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeStandalonePlayer;
import com.google.android.youtube.player.YouTubeThumbnailLoader;
import com.google.android.youtube.player.YouTubeThumbnailView;
import com.dorrara.core.bean.homedata.HomeData;
import com.dorrara.core.bean.wiki.Contents;
import com.dorrara.core.bean.wiki.HealthBenefits;
import com.dorrara.core.bean.wiki.RelatedRecipes;
import com.dorrara.core.bean.wiki.RelatedWikis;
import com.dorrara.core.bean.wiki.Seasonality;
import com.dorrara.core.bean.wiki.Videos;
import com.dorrara.core.bean.wiki.Wiki;
import com.dorrara.core.event.UpdateProfileEvent;
import com.dorrara.core.mvp.presenter.WikiPresenter;
import com.dorrara.core.mvp.view.WikiView;
import com.dorrara.core.network.api.rx.RxWikiAPI;
import com.dorrara.core.network.api.rx.ServiceFactory;
import com.dorrara.core.router.ActivityRouter;
import com.dorrara.core.service.ApiService;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.common.image.ImageLoader;
import com.dorrara.dorrara.common.manager.AnalyticsTracker;
import com.dorrara.dorrara.common.manager.ShareManager;
import com.dorrara.dorrara.databinding.ElementHomeWikiBinding;
import com.dorrara.dorrara.databinding.WikiTipBinding;
import com.dorrara.dorrara.databinding.WikiVideoBinding;
import com.dorrara.dorrara.network.LoginHelper;
import com.dorrara.dorrara.profile.UserCache;
import com.dorrara.dorrara.service.CommonService;
import com.dorrara.dorrara.utils.CommonUtils;
import com.dorrara.dorrara.utils.TimeUtils;
import com.dorrara.dorrara.utils.ToastUtils;
import com.dorrara.dorrara.utils.UiUtils;
import com.dorrara.dorrara.view.ObserveScrollView;
import com.dorrara.dorrara.view.adapter.DebouncedClickListener;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class WikiActivity extends YouTubeBaseActivity implements WikiView {
    /**
     * Set from the "id" extra in onCreate and from the "wikiID" extra in onNewIntent; 0 means no
     * valid id.
     */
    public int wikiId;
    private WikiPresenter presenter;
    private TextView likeCountsView;
    private ImageView likeButton;
    /**
     * Null until showWiki runs; the like and share handlers return early while it is null.
     */
    public Wiki wiki;
    private String referrer;
    private LayoutInflater layoutInflater;
    private ObserveScrollView scrollView;
    private boolean viewTracked = false;
    private boolean scrollTracked = false;
    /**
     * Becomes true only after populateContent returns, so the scroll listener records nothing
     * while sections are being built.
     */
    public boolean dataLoaded = false;
    /**
     * True once populateContent reaches its end; logLoadFailure sends its log only while this is
     * false.
     */
    private boolean contentLoaded;
    /**
     * Seconds from TimeUtils, taken once in onCreate; onStop measures the visit from this value.
     */
    private int startTime;
    /**
     * releaseThumbnailLoaders releases every loader and then sets this map to null. It is created
     * again when the next loader is stored.
     */
    private Map<YouTubeThumbnailView, YouTubeThumbnailLoader> thumbnailLoaders = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DataBindingUtil.setContentView(this, R.layout.activity_wiki);
        // Removes the window background so only the layout draws behind the content.
        getWindow().setBackgroundDrawable(null);
        AnalyticsTracker.getInstance().trackScreen(getTrackName(), "");
        startTime = TimeUtils.getCurrentSecond();

        // Without extras wikiId keeps its default 0 and the activity closes below.
        if (getIntent().getExtras() != null) {
            wikiId = getIntent().getExtras().getInt("id", 0);
            referrer = getIntent().getExtras().getString("referrer");
        }

        // An id of 0 is treated as invalid. finish() only requests closing, so onCreate returns
        // here.
        if (wikiId == 0) {
            Logger.d((Object) "[WikiActivity.Class][load wrong wiki with invalid wiki id]");
            finish();
            return;
        }

        // The presenter is created only after the id check, so it stays null when the activity
        // closes early, which onDestroy checks for.
        presenter = new WikiPresenter(ServiceFactory.createService(RxWikiAPI.class), this);
        scrollView = (ObserveScrollView) findViewById(R.id.scrollView);
        likeButton = (ImageView) findViewById(R.id.iv_wiki_like);

        // Both calls use scrollView and likeButton, so they must follow the lookups above.
        setupListeners();
        resetState();
    }

    /**
     * Clears the load and tracking flags, hides the scroll view and returns it to the top, then
     * requests the wiki; the result arrives through showWiki or onWikiLoadFailed.
     */
    private void resetState() {
        contentLoaded = false;
        viewTracked = false;
        scrollTracked = false;
        dataLoaded = false;

        scrollView.setVisibility(View.INVISIBLE);
        scrollView.scrollTo(0, 0);

        presenter.loadWiki(wikiId);
    }

    /**
     * Gives each section's shared header layout its title, then wires the scroll, like and share
     * handlers.
     */
    private void setupListeners() {
        ((TextView)(findViewById(R.id.videoHead).findViewById(R.id.listHeadTxt)))
                .setText(getString(R.string.how_to_videos));
        ((TextView)(findViewById(R.id.seasonalityHead).findViewById(R.id.listHeadTxt)))
                .setText(getString(R.string.seasonality));
        ((TextView)(findViewById(R.id.storeHead).findViewById(R.id.listHeadTxt)))
                .setText(getString(R.string.select_store));
        ((TextView)(findViewById(R.id.tipHead).findViewById(R.id.listHeadTxt)))
                .setText(getString(R.string.cooking_tips));
        ((TextView)(findViewById(R.id.coverHead).findViewById(R.id.listHeadTxt)))
                .setText(getString(R.string.clever_uses));
        ((TextView)(findViewById(R.id.healthHead).findViewById(R.id.listHeadTxt)))
                .setText(getString(R.string.health_benefits));
        ((TextView)(findViewById(R.id.foodScienceHead).findViewById(R.id.listHeadTxt)))
                .setText(getString(R.string.food_science));


        // Tracking fires at most once per load: the first bottom-state change after data loads
        // records a scroll event, and the first change with isBottom true records a bottom event;
        // resetState clears both flags.
        scrollView.setScrollViewListener(new ObserveScrollView.ScrollViewListener() {
            @Override
            public void onBottomStateChanged(boolean isBottom) {
                if (dataLoaded && !viewTracked) {
                    viewTracked = true;
                    AnalyticsTracker.getInstance().trackWikiScroll(wikiId);
                }
                if (dataLoaded && isBottom && !scrollTracked) {
                    scrollTracked = true;
                    AnalyticsTracker.getInstance().trackWikiScrollBottom(wikiId);
                }
            }
        });

        // The tap is tracked before the login check, so it counts even when the user is not logged
        // in; toggleLike gets the current liked state, and the icon and count change only in
        // onLikeSuccess.
        likeButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (wiki == null) return;
                AnalyticsTracker.getInstance().trackWikiLike(wikiId);
                if (LoginHelper.checkLoginAndPrompt(WikiActivity.this)) {
                    presenter.toggleLike(wikiId, wiki.isLiked());
                }
            }
        });

        findViewById(R.id.iv_wiki_share).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
            AnalyticsTracker.getInstance().trackWikiShare(wikiId);
            shareWiki();
            }
        });
    }

    /**
     * Fills the sections from wiki in order: header, opening contents, videos, seasonality,
     * storage, tips, clever uses, health, food science, related wikis and recipes. It expects wiki
     * to be non-null, and its contents, tips, health benefits and related wikis lists to be
     * non-null, since those are iterated without a check.
     */
    private void populateContent() {
        layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        bindHeader();
        populateIngredients();
        // Video setup is wrapped so an exception there still leaves the remaining sections to be
        // filled.
        try {
            populateVideos();
        } catch (Exception e) {
            e.printStackTrace();
        }

        Seasonality seasonality = wiki.getSeasonality();
        // A missing seasonality becomes an empty one so the text can still be set;
        // hideEmptySections then leaves its container visible.
        if (seasonality == null) seasonality = new Seasonality();

        ((TextView) findViewById(R.id.seasonalityContent))
                .setText(seasonality.getSeasonal());

        List<Contents> storage = wiki.getPrepAndStorages();
        LinearLayout contentLayout = (LinearLayout) findViewById(R.id.storeContent);
        // Each storage, clever-use and food-science entry becomes a bulleted TextView with its own
        // layout params; a null list adds nothing.
        if (storage != null) {
            for (Contents content : storage) {
                TextView textView = (TextView) layoutInflater.inflate(R.layout.element_wiki_content, null);
                textView.setText("• " + content.getContent());
                contentLayout.addView(textView, createContentLayoutParams());
            }
        }

        populateTips();

        List<Contents> clevers = wiki.getCleverUsages();
        if (clevers != null) {
            contentLayout = (LinearLayout) findViewById(R.id.usesContent);
            for (Contents clever : clevers) {
                TextView textView = (TextView) layoutInflater.inflate(R.layout.element_wiki_content, null);
                textView.setText("• " + clever.getContent());
                contentLayout.addView(textView, createContentLayoutParams());
            }
        }

        populateHealthBenefits();

        List<Contents> foodSciences = wiki.getFoodSciences();
        if (foodSciences != null) {
            contentLayout = (LinearLayout) findViewById(R.id.scienceContent);
            for (Contents science : foodSciences) {
                TextView textView = (TextView) layoutInflater.inflate(R.layout.element_wiki_content, null);
                textView.setText("• " + science.getContent());
                contentLayout.addView(textView, createContentLayoutParams());
            }
        }

        populateRelatedWikis();

        // recipes related
        List<RelatedRecipes> recipes = wiki.getRelatedRecipes();
        // Recipe cards are added without layout params, unlike the text entries above.
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.relatedRecipesContent);
        if (recipes != null) {
            for (RelatedRecipes recipe : recipes) {
                RelativeLayout recipeView = (RelativeLayout) layoutInflater.inflate(R.layout.element_might_like, null);
                bindRecipe(recipeView, recipe);
                linearLayout.addView(recipeView);
            }
        }

        // The keyword is read once here, so the search button keeps the value of the wiki shown at
        // this point.
        final String s = wiki.getSearchKeyword();

        findViewById(R.id.searchRecipes).setOnClickListener(v -> openSearch(s, v));

        // Hiding runs after all sections are filled, and only then is the scroll view shown and
        // reset to the top.
        hideEmptySections(wiki);
        scrollView.setVisibility(View.VISIBLE);
        scrollView.scrollTo(0, 0);
        contentLoaded = true;
    }

    /**
     * Opens recipe search with the wiki's keyword as both the title and the search term, tracked
     * as a wiki back event.
     */
    private void openSearch(String s, View v) {
        AnalyticsTracker.getInstance().trackWikiBack(wikiId);
        ActivityRouter.create()
                .setReferrer(getTrackName())
                .putBundleString("title", s)
                .putBundleString("search_keywords", s)
                .setTargetClass(SearchRecipeActivity.class)
                .launch(this);
    }

    /**
     * Sets the like icon, loads the cover image with its progress bar, and passes the like count
     * and title to UiUtils.setTextOrHide.
     */
    private void bindHeader() {
        if (wiki == null) return;

        updateLikeIcon(wiki.isLiked());

        ImageView imageView = (ImageView) findViewById(R.id.bgImage);
        ProgressBar loadView = (ProgressBar) findViewById(R.id.loadView);
        String imageUrl = wiki.getImageUrl();
        ImageLoader.getInstance().displayWithDefaultPlaceholderAndView(imageUrl, imageView, loadView);

        likeCountsView = (TextView) findViewById(R.id.likeCounts);
        // The count is both the plural quantity and the format argument, so counts of 1 and 5 can
        // pick different plural forms of R.plurals.likes.
        String likes = getResources().getQuantityString(R.plurals.likes, wiki.getNumLikes(), wiki.getNumLikes());
        UiUtils.setTextOrHide(likeCountsView, likes);

        UiUtils.setTextOrHide((TextView) findViewById(R.id.titleText), wiki.getTitle());
    }

    private void updateLikeIcon(boolean liked) {
        if (liked) {
            likeButton.setImageResource(R.drawable.icon_like_active);
        } else {
            likeButton.setImageResource(R.drawable.icon_like_grey);
        }
    }

    /**
     * The section head shows the wiki title; every entry of getContents() becomes a bulleted line,
     * and a null list throws here.
     */
    private void populateIngredients() {
        ((TextView) (findViewById(R.id.ingredientsHead).findViewById(R.id.listHeadTxt)))
                .setText(wiki.getTitle());

        LinearLayout contentLayout = (LinearLayout) findViewById(R.id.openingContent);
        for (Contents content : wiki.getContents()) {
            TextView textView = (TextView) layoutInflater.inflate(R.layout.element_wiki_content, null);
            textView.setText("• " + content.getContent());
            contentLayout.addView(textView, createContentLayoutParams());
        }
    }

    /**
     * Adds one view per video, or hides the video content layout when the list is null or empty.
     */
    private void populateVideos() {
        LinearLayout contentLayout = (LinearLayout) findViewById(R.id.videoContent);
        List<Videos> videos = wiki.getVideos();

        if (videos != null && !videos.isEmpty()) {
            for (Videos video : videos) {
                WikiVideoBinding videoBinding = WikiVideoBinding.inflate(layoutInflater, null);
                View videoView = videoBinding.getRoot();
                RelativeLayout videoContent = (RelativeLayout) videoView.findViewById(R.id.mainVideoContent);
                UiUtils.setTextOrHide((TextView) videoView.findViewById(R.id.titleText), video.getTitle());
                String youTubeUrl = video.getYoutubeUrl();
                // This string resource is passed to the YouTube API as the developer key, both for
                // thumbnails and for the standalone player.
                final String YoutubeId = getString(R.string.youtube_id);
                // An entry with no YouTube URL is hidden but is still added and its thumbnail
                // still initialised.
                if (CommonUtils.isEmpty(youTubeUrl)) videoView.setVisibility(View.GONE);

                RelativeLayout videoShadow = (RelativeLayout) videoView.findViewById(R.id.videoShadow);
                YouTubeThumbnailView youTubeThumbnailView = (YouTubeThumbnailView) videoView.findViewById(R.id.youtubeThumbnail);
                // On a thumbnail error only the shadow stays visible; on success both the
                // thumbnail and the shadow show.
                YouTubeThumbnailLoader.OnThumbnailLoadedListener loadedListener = new YouTubeThumbnailLoader.OnThumbnailLoadedListener() {
                    @Override
                    public void onThumbnailError(YouTubeThumbnailView arg0, YouTubeThumbnailLoader.ErrorReason arg1) {
                        arg0.setVisibility(View.GONE);
                        videoShadow.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onThumbnailLoaded(YouTubeThumbnailView arg0, String arg1) {
                        arg0.setVisibility(View.VISIBLE);
                        videoShadow.setVisibility(View.VISIBLE);
                    }
                };

                // Initialisation completes in a callback; on success the loader gets the extracted
                // video id and is stored so releaseThumbnailLoaders can release it later.
                youTubeThumbnailView.initialize(YoutubeId, new YouTubeThumbnailView.OnInitializedListener() {
                    @Override
                    public void onInitializationSuccess(YouTubeThumbnailView youTubeThumbnailView, YouTubeThumbnailLoader youTubeThumbnailLoader) {
                        youTubeThumbnailLoader.setVideo(CommonUtils.extractYoutubeId(youTubeUrl));
                        youTubeThumbnailLoader.setOnThumbnailLoadedListener(loadedListener);
                        // An earlier release may have set the map to null, so it is created again
                        // here.
                        if (thumbnailLoaders == null) thumbnailLoaders = new HashMap<>();
                        thumbnailLoaders.put(youTubeThumbnailView, youTubeThumbnailLoader);
                    }

                    @Override
                    public void onInitializationFailure(YouTubeThumbnailView youTubeThumbnailView, YouTubeInitializationResult youTubeInitializationResult) {
                        // If the YouTube service cannot initialise, tapping the shadow opens the
                        // raw URL through ActivityRouter instead.
                        videoShadow.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ActivityRouter.create()
                                        .setReferrer(getTrackName())
                                        .openUrl(WikiActivity.this, youTubeUrl);
                            }
                        });
                    }
                });

                videoContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AnalyticsTracker.getInstance().trackWikiVideos(wikiId, youTubeUrl);
                        // Per the createVideoIntent parameters, playback starts at 100 ms with
                        // autoplay on and lightbox mode off.
                        Intent intent = YouTubeStandalonePlayer.createVideoIntent(WikiActivity.this, YoutubeId, CommonUtils.extractYoutubeId(youTubeUrl), 100, true, false);
                        startActivity(intent);
                    }
                });
                contentLayout.addView(videoView);
            }
        } else {
            contentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Tip backgrounds alternate by index: 0 left, 1 right, 2 left and so on; a null tips list
     * throws here.
     */
    private void populateTips() {
        List<Contents> tips = wiki.getTips();
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.tipsContent);

        for (int i = 0; i < tips.size(); i++) {
            Contents tip = tips.get(i);
            WikiTipBinding binding = WikiTipBinding.inflate(layoutInflater, null);
            TextView tipView = (TextView) binding.getRoot();
            UiUtils.setTextOrHide(tipView, tip.getContent());
            if (i % 2 != 0) {
                tipView.setBackgroundResource(R.drawable.tip_right);
            } else {
                tipView.setBackgroundResource(R.drawable.tip_left);
            }
            linearLayout.addView(tipView, createContentLayoutParams());
        }
    }

    /**
     * Each benefit's contents are added without a bullet. The image and name views are single
     * views looked up by id, so with several benefits the last benefit's image and label stay on
     * screen; an empty label is shown as an empty string.
     */
    private void populateHealthBenefits() {
        List<HealthBenefits> benefits = wiki.getHealthBenefits();
        LinearLayout contentLayout = (LinearLayout) findViewById(R.id.healthContent);
        for (HealthBenefits benefit : benefits) {
            for (Contents content : benefit.getContents()) {
                TextView textView = (TextView) layoutInflater.inflate(R.layout.element_wiki_content, null);
                textView.setText(content.getContent());
                contentLayout.addView(textView, createContentLayoutParams());
            }

            ImageView imageView = (ImageView) findViewById(R.id.healthBenefitImage);
            String url = benefit.getContentImageUrl();
            if (!CommonUtils.isEmpty(url)) {
                imageView.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().display(url, imageView);
            } else {
                imageView.setVisibility(View.GONE);
            }
            String label = benefit.getContentImageLabel();
            ((TextView) findViewById(R.id.healthBenefitName)).setText(
                    CommonUtils.isEmpty(label) ? "" : label);
        }
    }

    /**
     * Each related wiki gets a card labelled "wiki" in upper case for the default locale; tapping
     * its image opens another WikiActivity for that id.
     */
    private void populateRelatedWikis() {
        List<RelatedWikis> wikis = wiki.getRelatedWikis();
        LinearLayout relatedIngredientsLayout = (LinearLayout) findViewById(R.id.relatedIngredientsContent);
        for (RelatedWikis relatedWiki : wikis) {
            ElementHomeWikiBinding binding = ElementHomeWikiBinding.inflate(layoutInflater, null);
            RelativeLayout item = (RelativeLayout) binding.getRoot();
            ImageView imageView = (ImageView) item.findViewById(R.id.iv_recipes_item_cover);
            String url = relatedWiki.getImageUrl();
            ImageLoader.getInstance().display(url, imageView);
            TextView title = (TextView) item.findViewById(R.id.titleText);
            ((TextView) item.findViewById(R.id.type)).setText("wiki".toUpperCase(Locale.getDefault()));
            title.setText(relatedWiki.getTitle());
            final int id = relatedWiki.getRelatedId();
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsTracker.getInstance().trackWikiRelatedIngredients(wikiId, id);
                    ActivityRouter.create()
                            .setReferrer(getTrackName())
                            .setTargetClass(WikiActivity.class)
                            .setId(id)
                            .launch(WikiActivity.this);
                }
            });
            relatedIngredientsLayout.addView(item);
        }
    }

    /**
     * Containers are hidden only for empty data. Clever uses, food science, storage and videos
     * treat null as empty, while related wikis, tips and health benefits expect non-null lists.
     * Seasonality is hidden only when it is present with an empty contents list.
     */
    private void hideEmptySections(Wiki wiki) {
        if (wiki.getCleverUsages() == null || wiki.getCleverUsages().isEmpty()) {
            findViewById(R.id.cleverUsesContainer).setVisibility(View.GONE);
        }

        if (wiki.getFoodSciences() == null || wiki.getFoodSciences().isEmpty()) {
            findViewById(R.id.foodScienceContainer).setVisibility(View.GONE);
        }

        if (wiki.getPrepAndStorages() == null || wiki.getPrepAndStorages().isEmpty()) {
            findViewById(R.id.selectContainer).setVisibility(View.GONE);
        }

        if (wiki.getRelatedWikis().isEmpty()) {
            findViewById(R.id.relatedIngredientsContainer).setVisibility(View.GONE);
        }

        if (wiki.getTips().isEmpty()) {
            findViewById(R.id.tipsContainer).setVisibility(View.GONE);
        }

        if (wiki.getVideos() == null || wiki.getVideos().isEmpty()) {
            findViewById(R.id.videoContainer).setVisibility(View.GONE);
        }

        if (wiki.getSeasonality() != null && wiki.getSeasonality().getContents().isEmpty()) {
            findViewById(R.id.seasonalityContainer).setVisibility(View.GONE);
        }

        if (wiki.getHealthBenefits().isEmpty()) {
            findViewById(R.id.healthContainer).setVisibility(View.GONE);
        }
    }

    /**
     * Full width with a bottom margin of margin_default; a new object is built for each child
     * view.
     */
    private LinearLayout.LayoutParams createContentLayoutParams() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.margin_default));
        return layoutParams;
    }

    /**
     * Updates the wiki model and the header: 5 likes with isLike true becomes 6 with the active
     * icon, while isLike false gives 4 with the grey icon.
     */
    private void applyLikeState(boolean isLike) {
        wiki.setLiked(isLike);
        wiki.setNumLikes(wiki.getNumLikes() + (isLike ? 1 : -1));
        String likes = getResources().getQuantityString(R.plurals.likes, wiki.getNumLikes(), wiki.getNumLikes());
        likeCountsView.setText(likes);
        updateLikeIcon(wiki.isLiked());
    }

    /**
     * Asks for a short form of the share URL and builds the share intent only when the callback
     * delivers it.
     */
    private void shareWiki() {
        if (wiki == null) return;
        CommonService.getInstance().getShortUrl(wiki.getShareUrl(),
                new CommonService.StringCallback() {
                    @Override
                    public void onReceived(String shortUrl) {
                        Intent intent = ShareManager.createShareWikiIntent(wiki, shortUrl);
                        startActivity(intent);
                    }
                });
    }

    /**
     * Binds one related recipe card: the cover opens PreviewActivity for the recipe and the author
     * photo opens ProfileActivity for the user, each after tracking the tap with this wiki's id.
     */
    private void bindRecipe(View view, final RelatedRecipes recipe) {
        ImageView imageView = (ImageView) view.findViewById(R.id.image);
        ProgressBar loadView = (ProgressBar) view.findViewById(R.id.loadView);
        String imageUrl = recipe.getRecipeCoverPicUrl();
        ImageLoader.getInstance().displayWithDefaultPlaceholderAndView(imageUrl, imageView, loadView);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int recipeId = recipe.getRecipeId();
                AnalyticsTracker.getInstance().trackRecipeProfile(wikiId, recipeId);
                ActivityRouter.create()
                        .setReferrer(getTrackName())
                        .setId(recipeId)
                        .setTargetClass(PreviewActivity.class)
                        .launch(WikiActivity.this);
            }
        });

        UiUtils.setTextOrHide((TextView) view.findViewById(R.id.title), recipe.getRecipeName());
        UiUtils.setTextOrHide((TextView) view.findViewById(R.id.userName), recipe.getUserName());

        ImageView recipeImageView = (ImageView) view.findViewById(R.id.profileImage);
        String userImageUrl = recipe.getUserPhotoUrl();
        ImageLoader.getInstance().displayProfile(userImageUrl, recipeImageView);
        recipeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsTracker.getInstance().trackWikiProfile(wikiId, recipe.getUserId());
                ActivityRouter.create()
                        .setReferrer(getTrackName())
                        .setId(recipe.getUserId())
                        .setTargetClass(ProfileActivity.class)
                        .launch(WikiActivity.this);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // presenter is null when onCreate finished early for id 0.
        if (presenter != null) {
            presenter.disposeAll();
        }
        findViewById(R.id.videoContent).setVisibility(View.GONE);
        releaseThumbnailLoaders();
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        // Time is measured from onCreate, not from the last onStart; startTime 1000 and a current
        // second of 1045 records 45.
        int time = TimeUtils.getCurrentSecond() - startTime;
        AnalyticsTracker.getInstance().trackWikiTime(wikiId, time);
        super.onStop();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reuses this activity for a new wiki read from the "wikiID" extra, defaulting to 0;
        // resetState then clears the flags and requests it.
        wikiId = intent.getIntExtra("wikiID", 0);
        resetState();
    }

    /**
     * The log is sent only while contentLoaded is false.
     */
    public void logLoadFailure() {
        if (!contentLoaded) {
            String msg = "[uid:" + LoginHelper.getCurrentUserId() + "][wiki_load_failed][WikiActivity][onCreate]-------wiki_id:"
                    + wikiId;

            ApiService.getInstance().sendLog(msg, "WARING");
        }
    }

    /**
     * The null check makes repeated calls from onBackPressed and onDestroy harmless.
     */
    public void releaseThumbnailLoaders() {
        if (thumbnailLoaders != null) {
            for (YouTubeThumbnailLoader ytl : thumbnailLoaders.values()) {
                ytl.release();
            }
            thumbnailLoaders.clear();
            thumbnailLoaders = null;
        }
    }

    protected String getTrackName() {
        return "wiki";
    }

    /**
     * Presenter callbacks
     */

    @Override
    public void showWiki(Wiki wouc) {
        wiki = wouc;
        AnalyticsTracker.getInstance().trackWikiTap(referrer, wouc);
        populateContent();
        // Set last, so scroll events fired while views were being added are not tracked.
        dataLoaded = true;
    }

    @Override
    public void showItems(List<HomeData> items, int maxRecipes) {

    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void showNoMore() {
    }

    @Override
    public void onWikiLoadFailed() {
        // Shows the token_401_failure message, then logs unless content has already loaded.
        ToastUtils.showToastRes(R.string.token_401_failure);
        logLoadFailure();
    }

    @Override
    public void onLikeSuccess() {
        // The liked state flips only after the server call succeeds, and the profile cache is then
        // told about the change.
        applyLikeState(!wiki.isLiked());
        UserCache.getInstance().onProfileUpdated(new UpdateProfileEvent(11));
    }

    @Override
    public void onHomeDataChanged(int recipeId, boolean liked) {
    }

    @Override
    public void onLikeError() {
        // The like state is left unchanged on error; only a message and a log are produced.
        ToastUtils.showToastRes(R.string.error_message);
        String msg = "[uid:" + LoginHelper.getCurrentUserId() + "][wiki_like_failed][WikiActivity][onCreate]-------wiki_id:"
                + wikiId;

        ApiService.getInstance().sendLog(msg, "WARING");
    }

    @Override
    public void onHomeDataError(int recipeId, boolean liked, Throwable e) {

    }

    @Override
    public void onBackPressed() {
        // Releases thumbnail loaders here as well as in onDestroy; after the first release the map
        // is null, so the second call does nothing.
        super.onBackPressed();
        AnalyticsTracker.getInstance().trackWikiViewMore(wikiId);
        releaseThumbnailLoaders();
        finish();
    }
}

/*
 * Shows the recipes in one user's cookbook as a paged list, with the user, cookbook and title
 * taken from the intent built by newIntent. onCreate binds views, reads the extras, creates a
 * UsersPresenter that reports back through the PagedListView callbacks, and requests page 1;
 * showItems appends each page and advances the page counter. Row taps open the author's profile or
 * the recipe preview, or ask the presenter to delete the recipe, and onPageLoaded later removes
 * the deleted row. The cookbook can be edited and rows swiped only when the shown user is the
 * logged-in user. A reused instance reloads from scratch in onNewIntent.
 */
package com.dorrara.dorrara.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrara.core.bean.cookbook.CookBookDetailRecipeItem;
import com.dorrara.core.event.UpdateProfileEvent;
import com.dorrara.core.mvp.presenter.UsersPresenter;
import com.dorrara.core.mvp.view.PagedListView;
import com.dorrara.core.network.api.rx.RxUsersAPI;
import com.dorrara.core.network.api.rx.ServiceFactory;
import com.dorrara.core.router.ActivityRouter;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.activity.base.BaseActivity;
import com.dorrara.dorrara.adapter.BaseBindingQuickAdapter;
import com.dorrara.dorrara.common.image.ImageLoader;
import com.dorrara.dorrara.common.manager.AnalyticsTracker;
import com.dorrara.dorrara.databinding.CookBookDetailItemBinding;
import com.dorrara.dorrara.network.LoginHelper;
import com.dorrara.dorrara.profile.cookbook.CookbookStorage;
import com.dorrara.dorrara.utils.CommonUtils;
import com.dorrara.dorrara.view.LoadMoreFooterView;
import com.dorrara.dorrara.view.NpaLinearLayoutManager;
import com.dorrara.dorrara.view.adapter.ScrollToBottomListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Cookbook Detail Page.
 */
public class CookbookActivity extends BaseActivity implements
    PagedListView<CookBookDetailRecipeItem> {

    /**
     * KEY_ID carries the owner's user id, while the cookbook id travels under KEY_COOKBOOK_ID.
     */
    private static final String KEY_ID = "id";
    private static final String KEY_CATEGORY = "type";
    private static final String KEY_COOKBOOK_ID = "cID";
    private static final String KEY_TITLE = "title";

    private UsersPresenter presenter;
    // Recipes in Cookbook.
    private CookbookAdapter adapter;
    private List<CookBookDetailRecipeItem> items;

    private int userId;
    /**
     * Next page to request, advanced by one after each page that showItems appends.
     */
    private int page = 1;
    private int type;
    private int cookbookId;

    @BindView(R.id.recipeList)
    RecyclerView recipeListView;

    @BindView(R.id.topBarTitle)
    TextView barTitle;

    @BindView(R.id.rightButton)
    View editButton;
    /**
     * Adapter position of the row waiting for removal after a delete request; -1 means no delete
     * is pending.
     */
    private int selectedPosition = -1;

    private String title;

    @Override
    protected String getScreenName() {
        return "cookbook";
    }

    @Override
    public void showNoMore() {
        if (null != adapter) {
            adapter.loadMoreEnd();
            // The empty layout is installed here, once the presenter reports there is nothing more
            // to page.
            adapter.setEmptyView(R.layout.view_cookbook_empty);
        }
    }

    protected void initView() {
        DataBindingUtil.setContentView(this, R.layout.activity_cookbooks);
        ButterKnife.bind(this);

        AnalyticsTracker.getInstance().trackScreen(getScreenName(), "view");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before readArguments, because its updateTitle writes into barTitle.
        initView();


        readArguments(getIntent());

        presenter = new UsersPresenter(ServiceFactory.createService(RxUsersAPI.class),
                this);

        // The layout manager is set before initRecipeList attaches the adapter to the same
        // RecyclerView.
        LinearLayoutManager linearLayoutManager = new NpaLinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recipeListView.setLayoutManager(linearLayoutManager);

        initRecipeList();
        // loadRecipes returns without a request while the presenter is null, so it must follow the
        // presenter's creation.
        loadRecipes();

        // Edit cookbook info.
        int currentUserId = LoginHelper.getCurrentUserId();
        // The edit button is made visible only when the cookbook belongs to the logged-in user.
        if (userId == currentUserId) {
            editButton.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.rightButton)
    public void onEditCookbookClicked() {
        Bundle data = new Bundle();
        // These extras go to CookbookEditActivity through ActivityRouter as literal string keys,
        // and the result comes back under request code 2.
        data.putInt("id", cookbookId);
        data.putString("title", title);
        data.putInt("type", 2);
        ActivityRouter.create()
                .setExtras(data)
                .setResultListener(2,
                        new ActivityRouter.OnResultListener() {
                            @Override
                            public void onResult(int requestCode, int resultCode, Intent data) {
                                // Result code 3 re-reads the cookbook's name from CookbookStorage
                                // and shows it; result code 2 leaves this screen through
                                // onBackPressed; any other code changes nothing.
                                if (resultCode == 3) {
                                    String newTitle = CookbookStorage.INSTANCE.getCookbook(
                                            cookbookId).getName();
                                    updateTitle(newTitle);
                                } else if (resultCode == 2) {
                                    onBackPressed();
                                }
                            }
                        })
                .setTargetClass(CookbookEditActivity.class)
                .launch(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Cancels the presenter's pending requests once the screen is destroyed.
            presenter.disposeAll();
        }
    }

    /**
     * Recipe List.
     */
    private void initRecipeList() {
        items = new ArrayList<>();
        adapter = new CookbookAdapter(R.layout.element_my_cookbook, items);
        // Load-more reuses loadRecipes, so the page requested is whatever showItems last advanced
        // to.
        adapter.setOnLoadMoreListener(() -> loadRecipes(), recipeListView);
        adapter.isFirstOnly(false);
        adapter.setLoadMoreView(new LoadMoreFooterView());
        // Child clicks arrive only for the three ids that bindRecipe registers with
        // addOnClickListener.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId()
                        == R.id.authorProfile) {
                    int ownerId = ((CookBookDetailRecipeItem) adapter.getItem(position)).getOwnerId();
                    ActivityRouter.create()
                            .setId(ownerId)
                            .setReferrer(CookbookActivity.this.getScreenName())
                            .setTargetClass(ProfileActivity.class)
                            .launch(CookbookActivity.this);
                } else if (view.getId() == R.id.deleteView) {
                    int recipeId = ((CookBookDetailRecipeItem) adapter.getItem(position)).getRecipeId();
                    if (null != presenter) {
                        // Deletion is asynchronous: the row stays in the list until onPageLoaded
                        // sees selectedPosition and removes it.
                        presenter.deleteRecipeFromCookBook(
                                userId, cookbookId,
                                recipeId);
                        // Only one delete is tracked; a second tap before the callback overwrites
                        // the remembered position.
                        selectedPosition = position;
                    }
                } else if (view.getId() == R.id.content) {
                    int recipeId = ((CookBookDetailRecipeItem) adapter.getItem(position)).getRecipeId();
                    ActivityRouter.create()
                            .setReferrer(CookbookActivity.this.getScreenName())
                            .setId(recipeId)
                            .setTargetClass(PreviewActivity.class)
                            .launch(CookbookActivity.this);
                }
            }
        });
        recipeListView.setAdapter(adapter);

        // Reaching the bottom only records an analytics event, while loading more is left to the
        // adapter's load-more listener.
        recipeListView.addOnScrollListener(new ScrollToBottomListener() {
            @Override
            public void onScrollToBottom() {
                AnalyticsTracker.getInstance().trackProfileCookbookScroll(userId);
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        readArguments(intent);
        // Unlike onCreate, this can also hide the button, because a reused instance may have shown
        // it for a different user.
        editButton.setVisibility(userId == LoginHelper.getCurrentUserId() ? View.VISIBLE : View.GONE);
        // Resetting the page and the pending delete before clearing keeps the new cookbook's rows
        // from mixing with the old ones and from losing a row to a stale delete.
        page = 1;
        selectedPosition = -1;
        if (null != adapter) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
        loadRecipes();
    }

    private void readArguments(Intent intent) {
        // getExtras() is null for an intent without extras, so callers are expected to build the
        // intent with newIntent; a missing int key reads as 0.
        userId = intent.getExtras().getInt(KEY_ID);
        type = intent.getExtras().getInt(KEY_CATEGORY);
        cookbookId = intent.getExtras().getInt(KEY_COOKBOOK_ID);
        title = intent.getExtras().getString(KEY_TITLE);
        updateTitle(title);
    }

    private void updateTitle(String newTitle) {
        title = newTitle;
        // Concatenation turns the value into a String, so a null title displays as the text null
        // rather than throwing.
        barTitle.setText(newTitle + "");
    }

    public void onBackPressed() {
        super.onBackPressed();
        // Records the back navigation with the owner and cookbook ids for analytics.
        AnalyticsTracker.getInstance().trackProfileCookbookRecipeBack(userId,
                cookbookId);
    }

    private void loadRecipes() {
        if (null == presenter) {
            return;
        }
        presenter.fetchCookBookRecipes(userId, cookbookId, page,
                30);
    }

    @Override
    public void showPagingEnd() {
        if (null != adapter) {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void showItems(List<CookBookDetailRecipeItem> items, int total) {
        if (null == adapter) {
            return;
        }

        // This method never clears the list; pages are appended, and clearing happens in
        // onNewIntent.
        adapter.addData(items);
        page++;
        adapter.loadMoreComplete();
    }

    @Override
    public void onPageLoaded(int page, int total, boolean isRefreshed) {
        // Worked example: deleting the row at position 4 sets selectedPosition to 4; when this
        // callback runs the adapter removes row 4, the marker returns to -1, and an
        // UpdateProfileEvent of type 2 is posted to other subscribers.
        if (selectedPosition == -1) {
            return;
        }
        adapter.remove(selectedPosition);
        selectedPosition = -1;
        UpdateProfileEvent event = new UpdateProfileEvent(2);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onPageRefreshed(int page, int total, boolean isRefreshed) {
        // A refresh drops any pending delete marker without removing a row.
        selectedPosition = -1;
    }

    @Override
    public void onPageError(int status, String message) {
    }

    /**
     * CLEAR_TOP with SINGLE_TOP hands the intent to an existing instance through onNewIntent,
     * which is why that method reloads the list.
     */
    public static Intent newIntent(Context context, int userId, int category,
                                   int cookbookId, String title) {
        Intent intent = new Intent(context, CookbookActivity.class);
        intent.putExtra(KEY_ID, userId);
        intent.putExtra(KEY_CATEGORY, category);
        intent.putExtra(KEY_COOKBOOK_ID, cookbookId);
        intent.putExtra(KEY_TITLE, title);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    /**
     * Both bind paths cast items to CookBookDetailRecipeItem and holders to
     * BaseBindingResultViewHolder, and holder.getBinding() must be a CookBookDetailItemBinding.
     */
    public class CookbookAdapter extends
            BaseBindingQuickAdapter {

        public CookbookAdapter(int layoutResId,
                               List<CookBookDetailRecipeItem> data) {
            super(layoutResId, data);
        }

        @Override
        protected void bindItem(BaseBindingResultViewHolder holder, Object item) {
            bindRecipe(holder, (CookBookDetailRecipeItem) item);
        }

        @Override
        protected void convert(BaseViewHolder holder, Object item) {
            bindRecipe((BaseBindingResultViewHolder) holder, (CookBookDetailRecipeItem) item);
        }

        protected void bindRecipe(BaseBindingResultViewHolder holder,
                                  CookBookDetailRecipeItem item) {
            CookBookDetailItemBinding binding = (CookBookDetailItemBinding) holder.getBinding();
            binding.setRecipe(item);
            // Row actions and the owner avatar are left out when CommonUtils.isOtherPartner() is
            // true.
            binding.setShowActions(!CommonUtils.isOtherPartner());
            // Image
            if (!CommonUtils.isEmptyString(item.getCoverPicUrl())) {
                // The cover is requested only for a non-empty URL, with loading progress shown in
                // loadProgress.
                ImageLoader.getInstance()
                        .displayWithDefaultPlaceholderAndView(item.getCoverPicUrl(), binding.coverImage,
                                binding.loadProgress);
            }
            if (!CommonUtils.isOtherPartner()) {
                if (!CommonUtils.isEmptyString(item.getOwnerPicUrl())) {
                    ImageLoader.getInstance()
                            .displayProfile(
                                    item.getOwnerPicUrl(),
                                    binding.ownerAvatar);
                }
            }

            int currentUserId = LoginHelper.getCurrentUserId();
            // Swiping to reveal delete is enabled only when the logged-in user owns the cookbook,
            // and this is checked again on every bind.
            binding.swipeLayout.setSwipeEnabled(userId == currentUserId);
            // Registers the child ids whose clicks reach onItemChildClick in initRecipeList.
            holder.addOnClickListener(R.id.authorProfile);
            holder.addOnClickListener(R.id.deleteView);
            holder.addOnClickListener(R.id.content);

            // Applies the bindings now instead of on the next frame, so a recycled row does not
            // briefly show the previous recipe.
            binding.executePendingBindings();
        }
    }
}

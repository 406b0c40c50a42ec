/*
 * Lets the user pick one of their cookbooks to add a recipe to, taking the recipe id and photo URL
 * from the intent built by newIntent. onCreate reads those extras, creates a UserPresenter with
 * this activity as its CookBookView, and requests page 1. The presenter answers through
 * showCookBooks or showNoCookBooks, which fill or close the paged list. Tapping a row stores the
 * book in CookbookStorage and asks the presenter to add the recipe; onCookBookUpdated then returns
 * the chosen cookbook id as the result or shows a toast. A type 2 UpdateCookbookEvent, received
 * while registered between onCreate and onDestroy, restarts loading from page 1.
 */
package com.dorrara.dorrara.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrara.core.bean.cookbook.CookBook;
import com.dorrara.core.bean.response.ListResponse;
import com.dorrara.core.event.UpdateCookbookEvent;
import com.dorrara.core.mvp.presenter.UserPresenter;
import com.dorrara.core.mvp.view.CookBookView;
import com.dorrara.core.network.api.rx.RxUserAPI;
import com.dorrara.core.network.api.rx.ServiceFactory;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.activity.base.BaseActivity;
import com.dorrara.dorrara.adapter.BaseBindingQuickAdapter;
import com.dorrara.dorrara.common.image.ImageLoader;
import com.dorrara.dorrara.common.manager.AnalyticsTracker;
import com.dorrara.dorrara.profile.UserCache;
import com.dorrara.dorrara.profile.cookbook.CookbookStorage;
import com.dorrara.dorrara.utils.CommonUtils;
import com.dorrara.dorrara.utils.ToastUtils;
import com.dorrara.dorrara.view.LoadMoreFooterView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CookBookAddActivity extends BaseActivity implements CookBookView {

    /**
     * The same key carries the recipe id into this screen and the chosen cookbook id back out in
     * the result intent.
     */
    private static final String KEY_ID = "id";
    private static final String KEY_PHOTO_URL = "photo_url";
    private UserPresenter presenter;
    @BindView(R.id.cookbookList)
    RecyclerView cookbookList;

    /**
     * Set on each row tap and read by onCookBookUpdated to build the result, so it holds the last
     * book the user picked.
     */
    private int cookbookId;
    private List<CookBook> cookbooks;
    private CookbookAdapter cookbookAdapter;

    private int recipeId;
    /**
     * Next page to request; a value of 1 or less makes the next response replace the list instead
     * of appending to it.
     */
    private int page;
    private String photoUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.activity_add_to_cookbook);
        getWindow().setBackgroundDrawable(null);
        ButterKnife.bind(this);
        // EventBus throws if the same subscriber is registered twice, hence the check before
        // registering.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        AnalyticsTracker.getInstance().trackScreen(getScreenName(), "add_to");

        readArguments();

        // The presenter must exist before loadBooks runs, because loadBooks calls it without a
        // null check.
        presenter = new UserPresenter(ServiceFactory.createService(RxUserAPI.class),
                this);

        page = 1;
        // initAdapter must run before loading, since showCookBooks drops any response that arrives
        // while the adapter is null.
        initAdapter();
        loadBooks();
    }

    @OnClick(R.id.createCookbook)
    public void onCreateCookbook() {
        Intent intent = CookbookEditActivity
                .createIntent(this, 1,
                        0, recipeId, photoUrl);
        // Uses request code 1; onActivityResult only defers to the superclass, so nothing in this
        // class reacts to the returned result.
        startActivityForResult(intent, 1);
    }

    @Override
    public void onCookBookRefresh() {
        // Do nothing.
    }

    @Override
    public void showCookBookLoading() {
        // Do nothing.
    }

    @Override
    public void hideCookBookLoading() {
        // Do nothing.
    }

    @Override
    public void showCookBooks(ListResponse<CookBook> response) {
        if ((null == cookbookAdapter)) {
            return;
        }

        // Worked example: the response for page 1 clears the list, appends its books and moves
        // page to 2, so the next load-more asks for page 2 and appends.
        if (page <= 1) {
            cookbookAdapter.getData().clear();
        }

        cookbookAdapter.addData(response.results);
        page++;
        // Lets the footer trigger another load; showNoCookBooks ends paging instead.
        cookbookAdapter.loadMoreComplete();
    }

    @Override
    public void showNoCookBooks() {
        if (null != cookbookAdapter) {
            cookbookAdapter.loadMoreEnd();
        }
    }

    @Override
    public void showCookBookError() {
        // Do nothing.
    }

    @Override
    public void onCookBookUpdated(boolean isSuccess, int httpStatus) {
        Logger.d((Object) ("addRecipeToCookBookResult() called with: isSuccess = [" + isSuccess +
            "], httpCode = [" + httpStatus + "]"));
        if (isSuccess) {
            // On success the profile is flagged for update, the cookbook id goes back with
            // RESULT_OK and the screen closes; on failure the screen stays open so another book
            // can be tried.
            UserCache.getInstance().postProfileUpdate();

            Intent intent = new Intent();
            intent.putExtra(KEY_ID, cookbookId);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            ToastUtils.showToastRes(R.string.failed_to_add_cookbook);
        }
    }

    /**
     * Resets paging and empties the list at once, so no stale books show while page 1 reloads.
     */
    private void reload() {
        page = 1;
        if (cookbookAdapter != null) {
            cookbookAdapter.getData().clear();
            cookbookAdapter.notifyDataSetChanged();
        }
        loadBooks();
    }

    private void addToCookbook(int cookbookId) {
        presenter.addRecipeToCookBook(cookbookId, recipeId);
    }

    @Override
    protected String getScreenName() {
        return "cookbook";
    }

    /**
     * CLEAR_TOP with SINGLE_TOP clears anything above an existing instance in the task and
     * delivers the intent to it instead of creating a second one.
     */
    public static Intent newIntent(Context context, int recipeId, String photoUrl) {
        Intent intent = new Intent(context, CookBookAddActivity.class);
        intent.putExtra(KEY_ID, recipeId);
        intent.putExtra(KEY_PHOTO_URL, photoUrl);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    private void readArguments() {
        // A missing id reads as 0 and a missing photo URL as null.
        recipeId = getIntent().getIntExtra(KEY_ID, 0);
        photoUrl = getIntent().getStringExtra(KEY_PHOTO_URL);
    }

    /**
     * Delivered on the main thread because reload touches the adapter and its views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateCookbookEvent event) {
        if (event == null) {
            return;
        }

        // Only event type 2 restarts the list; every other type is ignored.
        if (event.getType() == 2) {
            reload();
        }

    }

    public void onBackPressed() {
        // Leaving without choosing is recorded as a cancelled add, then the screen finishes
        // without calling the superclass back handling.
        AnalyticsTracker.getInstance().trackRecipeAddCancel(recipeId);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * CookBook display.
     */
    private void initAdapter() {
        cookbooks = new ArrayList<>();
        cookbookAdapter = new CookbookAdapter(R.layout.element_cookbooks, cookbooks);
        cookbookAdapter.setOnItemClickListener(
            this::onItemClick);
        cookbookAdapter.setEnableLoadMore(true);
        cookbookAdapter.setLoadMoreView(new LoadMoreFooterView());
        // Scrolling to the footer calls loadBooks with the current page, which showCookBooks has
        // already advanced.
        cookbookAdapter.setOnLoadMoreListener(this::loadBooks,
            cookbookList);
        cookbookList.setAdapter(cookbookAdapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        cookbookList.setLayoutManager(layoutManager);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Looks the book up by adapter position in the list that was passed to the adapter.
        CookBook book = cookbooks.get(position);
        // The book is stored before the add request so it can be read back by id, as
        // CookbookActivity does after an edit.
        CookbookStorage.INSTANCE.putCookBook(book);
        cookbookId = book.getId();
        addToCookbook(cookbookId);
    }

    private void loadBooks() {
        // The page size is fixed at 30.
        presenter.fetchCookBooks(page, 30);
    }

    /**
     * Both bind entry points route to bindBook and cast each item to CookBook, so the adapter must
     * hold only CookBook objects and create BaseBindingResultViewHolder holders.
     */
    public class CookbookAdapter extends
        BaseBindingQuickAdapter {

        public CookbookAdapter(int layoutResId,
                               List<CookBook> data) {
            super(layoutResId, data);
        }

        @Override
        protected void bindItem(BaseBindingResultViewHolder holder, Object item) {
            bindBook(holder, (CookBook) item);
        }

        @Override
        protected void convert(BaseViewHolder holder, Object item) {
            bindBook((BaseBindingResultViewHolder) holder, (CookBook) item);
        }

        protected void bindBook(BaseBindingResultViewHolder holder,
                                CookBook book) {
            bindCover(holder, book);
        }

        private void bindCover(
            BaseBindingResultViewHolder holder, CookBook book) {
            List<String> urlList = book.getRecipesPicUrlList();

            ImageView topImage = holder.getView(R.id.topImage);
            ImageView leftImage = holder.getView(R.id.leftImage);
            ImageView rightImage = holder.getView(R.id.rightImage);
            View belowImage = holder.getView(R.id.belowImage);

            // Holders are recycled, so both optional views are made visible again before the
            // branches hide whatever this book does not need.
            belowImage.setVisibility(View.VISIBLE);
            rightImage.setVisibility(View.VISIBLE);
            // One picture fills the top and hides the lower row; two fill top and left and hide
            // the right; three fill all slots; with zero or more than three, no image is loaded
            // and the lower row stays visible.
            if (urlList.size() == 1) {
                ImageLoader.getInstance()
                    .display(urlList.get(0), topImage);
                belowImage.setVisibility(View.GONE);
            } else if (urlList.size() == 2) {
                ImageLoader.getInstance()
                    .display(urlList.get(0), topImage);
                ImageLoader.getInstance()
                    .display(urlList.get(1), leftImage);
                rightImage.setVisibility(View.GONE);
            } else if (urlList.size() == 3) {
                ImageLoader.getInstance()
                    .display(urlList.get(0), topImage);
                ImageLoader.getInstance()
                    .display(urlList.get(1), leftImage);
                ImageLoader.getInstance()
                    .display(urlList.get(2), rightImage);
            }


            TextView bookName = holder.getView(R.id.cookbookName);
            bookName.setText(book.getName());
            // The recipe count is shown through CommonUtils formatting instead of as a raw number.
            String recipeCount = CommonUtils
                .formatRecipeCount(book.getRecipeCount());
            TextView count = holder.getView(R.id.cookbookCounts);
            count.setText(recipeCount);
        }
    }
}

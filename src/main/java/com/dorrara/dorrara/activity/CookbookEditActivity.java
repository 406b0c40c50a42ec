/*
 * Lets the user name a new cookbook, or rename or delete an existing one, choosing the mode from
 * the "type" extra that readIntentExtras reads before anything else. onCreate wires one
 * UserPresenter to this activity as its cookbook, edit and list view. It then either hides the
 * delete controls (type 1) or fills the name field and up to three cover images from
 * CookbookStorage. The confirm button and the delete dialog forward to the presenter's create,
 * update and delete calls. The view callbacks show toasts, update CookbookStorage, post EventBus
 * events and close the screen with a result code.
 */
package com.dorrara.dorrara.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.dorrara.core.bean.cookbook.CookBook;
import com.dorrara.core.bean.response.ListResponse;
import com.dorrara.core.event.UpdateCookbookEvent;
import com.dorrara.core.event.UpdateProfileEvent;
import com.dorrara.core.mvp.presenter.UserPresenter;
import com.dorrara.core.mvp.view.CookBookView;
import com.dorrara.core.mvp.view.PagedListView;
import com.dorrara.core.network.api.rx.RxUserAPI;
import com.dorrara.core.network.api.rx.ServiceFactory;
import com.dorrara.core.util.NewlineInputFilter;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.activity.base.BaseBottomNavActivity;
import com.dorrara.dorrara.common.image.ImageLoader;
import com.dorrara.dorrara.common.manager.AnalyticsTracker;
import com.dorrara.dorrara.profile.UserCache;
import com.dorrara.dorrara.profile.cookbook.CookbookStorage;
import com.dorrara.dorrara.utils.CommonUtils;
import com.dorrara.dorrara.utils.ResourceUtils;
import com.dorrara.dorrara.utils.ToastUtils;
import com.dorrara.dorrara.view.adapter.DialogHelper;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Implements both view interfaces because the presenter is registered for edit, cookbook and list
 * callbacks, and each group reports back through different methods of this one activity.
 */
public class CookbookEditActivity extends BaseBottomNavActivity implements CookBookView, PagedListView {
    @BindView(R.id.editName)
    EditText editName;
    @BindView(R.id.topBarTitle)
    TextView topBarTitle;
    @BindView(R.id.deleteButton)
    TextView deleteButton;

    @BindView(R.id.topImage)
    ImageView topImageView;
    @BindView(R.id.leftImage)
    ImageView leftImageView;
    @BindView(R.id.belowImage)
    View belowImages;

    @BindView(R.id.rightImage)
    ImageView rightImageView;

    @BindView(R.id.deleteDivider)
    View deleteDivider;

    private String title;
    /**
     * A value of 1 means create; any other value means edit, but onDelete acts only on exactly 2.
     */
    private int cookbookType;
    private UserPresenter presenter;
    /**
     * Filled only in edit mode, by loadCookbookImages; stays null for a new cookbook.
     */
    private List<String> recipePicUrls;
    private int cookbookId;
    private int recipeId;

    @Override
    protected void initContentView() {
        DataBindingUtil.setContentView(this, R.layout.activity_cookbook_edit);
        // Must follow setContentView, since ButterKnife looks the annotated views up in the layout
        // just inflated.
        ButterKnife.bind(this);
        getWindow().setBackgroundDrawable(null);
        hideBottomBar();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        highlightProfileButton();
        // Has to run before the presenter calls and the branch on cookbookType below, which all
        // read the fields it sets.
        readIntentExtras(getIntent());
        // The cast fixes which view interface is handed to the constructor, since this activity
        // implements several of them.
        presenter = new UserPresenter(ServiceFactory.createService(RxUserAPI.class), (CookBookView) this);
        presenter.setCookBookEditView(this);
        presenter.setCookBookListView(this);
        // setFilters replaces any filters the layout gave the field, so this filter is the only
        // one applied to the name input.
        editName.setFilters(new InputFilter[]{NewlineInputFilter.newlineFilter()});

        // A new cookbook has nothing to delete, so the delete button is disabled and hidden along
        // with its divider.
        if (1 == cookbookType) {
            topBarTitle.setText(ResourceUtils.getString2(R.string.new_cookbook));
            deleteButton.setEnabled(false);
            deleteButton.setVisibility(View.GONE);
            deleteDivider.setVisibility(View.GONE);
            AnalyticsTracker.getInstance().trackScreen(getScreenName(), "new");
        } else {
            AnalyticsTracker.getInstance().trackScreen(getScreenName(), "edit");
            if (!CommonUtils.isEmptyString(title)) {
                try {
                    editName.setText(title);
                    // Selects the whole prefilled title so the first keystroke replaces it, e.g.
                    // title "Soups" selects 0..5.
                    editName.setSelection(0, title.length());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            loadCookbookImages();
        }
    }

    /**
     * Looks up the cached cookbook by id and fills the collage by picture count: 1 URL fills only
     * the top image and hides the lower row, 2 fill top and left and hide right, 3 fill all three.
     * A null list returns early; zero or more than three URLs leave the views untouched.
     */
    private void loadCookbookImages() {
        CookBook cookBook = CookbookStorage.INSTANCE.getCookbook(cookbookId);
        recipePicUrls = cookBook.getRecipesPicUrlList();
        if (recipePicUrls == null) {
            return;
        } else if (recipePicUrls.size() == 1) {
            ImageLoader.getInstance().display(recipePicUrls.get(0), topImageView);
            belowImages.setVisibility(View.GONE);
        } else if (recipePicUrls.size() == 2) {
            ImageLoader.getInstance().display(recipePicUrls.get(0), topImageView);
            ImageLoader.getInstance().display(recipePicUrls.get(1), leftImageView);
            rightImageView.setVisibility(View.GONE);
        } else if (recipePicUrls.size() == 3) {
            ImageLoader.getInstance().display(recipePicUrls.get(0), topImageView);
            ImageLoader.getInstance().display(recipePicUrls.get(1), leftImageView);
            ImageLoader.getInstance().display(recipePicUrls.get(2), rightImageView);
        }
    }

    private void readIntentExtras(Intent intent) {
        // Absent extras default to 0 for both ids and to 2 (edit) for the type; title may be null.
        cookbookId = intent.getIntExtra("id", 0);
        recipeId = intent.getIntExtra("recipeID", 0);
        // 1 new cookbook, 2 normal cookbook
        cookbookType = intent.getIntExtra("type", 2);
        title = intent.getStringExtra("title");
    }

    @Override
    protected String getScreenName() {
        return "cookbook";
    }

    @OnClick(R.id.rightButton)
    public void onEditDown() {
        // Example: "Soups\n" ends with a newline, so all newlines are removed and the rest is
        // trimmed to "Soups". "  Soups " has no trailing newline and is passed on unchanged. A
        // name that trims to empty shows the empty toast instead of calling the presenter.
        if (editName.getText() != null && !CommonUtils.isEmptyString(editName.getText().toString())) {
            String inputName = editName.getText().toString();
            if (inputName.endsWith("\n")) {
                inputName = inputName.replace("\n", "");
                inputName = inputName.trim();
            }
            if (CommonUtils.isEmptyString(inputName)) {
                ToastUtils.showLongToastRes(R.string.empty);
                return;
            }
            // Type 1 creates a cookbook containing recipeId; any other type renames the cookbook
            // with cookbookId.
            if (1 == cookbookType) {
                createCookbook(inputName);
            } else {
                renameCookbook(inputName);
            }
        } else {
            ToastUtils.showLongToastRes(R.string.empty);
        }
    }

    @OnClick(R.id.deleteButton)
    public void onDelete() {
        // Only type 2 opens the confirmation dialog; deleteCookbook runs only when the user
        // confirms.
        if (cookbookType == 2) {
            DialogHelper.showDeleteCookbookDialog(this, title, new DialogHelper.ActionCallback() {
                @Override
                public void onConfirm() {
                    super.onConfirm();
                    deleteCookbook();
                }
            });
        }
    }

    private void deleteCookbook() {
        presenter.deleteCookBook(cookbookId);
    }

    private void createCookbook(String newTitle) {
        Logger.d((Object) ("createCookBook() called with: newCookBookName = [" + newTitle + "]"));
        presenter.createCookBook(newTitle, recipeId);
    }

    private void renameCookbook(String newTitle) {
        presenter.updateCookBook(cookbookId, newTitle);
    }

    /**
     * The extra keys must match the ones readIntentExtras reads. CLEAR_TOP with SINGLE_TOP reuses
     * an existing instance in the task and clears activities above it instead of stacking a new
     * one.
     */
    public static Intent createIntent(Context context, int type, int id, int recipeId, String title) {
        Intent intent = new Intent(context, CookbookEditActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("recipeID", recipeId);
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    @Override
    public void showItems(List items, int item_counts) {

    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void showNoMore() {

    }

    @Override
    public void showPagingEnd() {
        // Reports a failed update.
        ToastUtils.showToastRes(R.string.fail_to_update);
    }

    @Override
    public void onCookBookRefresh() {
        ToastUtils.showToastRes(R.string.success_to_add);
        // The refresh event is posted only when a title was passed in the Intent, so create-mode
        // launches without a title post nothing.
        if (!CommonUtils.isEmptyString(title)) {
            EventBus.getDefault().post(new UpdateCookbookEvent(2));
        }
    }

    @Override
    public void showCookBooks(ListResponse<CookBook> response) {

    }

    @Override
    public void showNoCookBooks() {
        // Writes the cached cookbook back into CookbookStorage unchanged after reporting success.
        ToastUtils.showLongToast(ResourceUtils.getString2(R.string.success_to_update));
        CookBook cookBook = CookbookStorage.INSTANCE.getCookbook(cookbookId);
        CookbookStorage.INSTANCE.putCookBook(cookBook);
    }

    /**
     * Finishes with RESULT_OK after posting the cookbook event (when a title exists) and asking
     * UserCache to refresh the profile, so the caller sees the change on return.
     */
    @Override
    public void showCookBookLoading() {
        ToastUtils.showToastRes(R.string.success_to_add);
        if (!CommonUtils.isEmptyString(title)) {
            EventBus.getDefault().post(new UpdateCookbookEvent(2));
        }
        UserCache.getInstance().postProfileUpdate();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void hideCookBookLoading() {

    }

    @Override
    public void showCookBookError() {
        ToastUtils.showToastRes(R.string.fail_to_add);
    }

    @Override
    public void onCookBookUpdated(boolean result, int num) {

    }

    /**
     * Removes the deleted cookbook from the cache and posts UpdateProfileEvent(2). It finishes
     * with result code 2, which callers can tell apart from RESULT_OK and 3.
     */
    @Override
    public void onPageLoaded(int total_page_num, int total_item_num, boolean isCompleted) {
        ToastUtils.showToastRes(R.string.success_to_deleted);
        CookBook deletedCookbook = CookbookStorage.INSTANCE.getCookbook(cookbookId);
        CookbookStorage.INSTANCE.removeCookbook(deletedCookbook);
        EventBus.getDefault().post(new UpdateProfileEvent(2));
        UserCache.getInstance().postProfileUpdate();
        setResult(2);
        finish();
    }

    @Override
    public void onPageRefreshed(int total_page_num, int total_item_num, boolean isCompleted) {
        ToastUtils.showToastRes(R.string.fail_to_deleted);
    }

    /**
     * Stores errorMessage as the cookbook's new name in the cache. It posts UpdateProfileEvent(3),
     * sets result code 3 and leaves through onBackPressed.
     */
    @Override
    public void onPageError(int type, String errorMessage) {
        ToastUtils.showToastRes(R.string.success_to_update);
        CookBook editedCookbook = CookbookStorage.INSTANCE.getCookbook(cookbookId);
        editedCookbook.setName(errorMessage);
        CookbookStorage.INSTANCE.putCookBook(editedCookbook);
        EventBus.getDefault().post(new UpdateProfileEvent(3));
        setResult(3);
        onBackPressed();
    }
}

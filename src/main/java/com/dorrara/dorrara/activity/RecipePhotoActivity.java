/*
 * Shows a recipe's user-submitted photos in a paged list and lets a signed-in user add, delete,
 * like or report them. The activity asks UserPhotoPresenter to load, upload, delete, like or
 * report. Answers come back through the UserPhotoView callbacks, which update the adapter, post an
 * UpdateOverviewPhotoInfo event and refetch the recipe through RecipeStorage. Adding a photo runs
 * in this order: login check, permission check, a chooser started with request code 1, then an
 * upload from onActivityResult. currentPage holds the next page to request and is shared by the
 * load-more listener and showPhotos.
 */
package com.dorrara.dorrara.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrara.core.bean.recipe.UserPhoto;
import com.dorrara.core.bean.response.ListResponse;
import com.dorrara.core.customview.swipelayout.SwipeLayout;
import com.dorrara.core.event.UpdateOverviewPhotoInfo;
import com.dorrara.core.manager.TokenManager;
import com.dorrara.core.mvp.presenter.UserPhotoPresenter;
import com.dorrara.core.mvp.view.UserPhotoView;
import com.dorrara.core.network.api.rx.RxRecipeAPI;
import com.dorrara.core.network.api.rx.ServiceFactory;
import com.dorrara.core.router.ActivityRouter;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.activity.base.BaseActivity;
import com.dorrara.dorrara.common.image.ImageLoader;
import com.dorrara.dorrara.common.image.PhotoFileHelper;
import com.dorrara.dorrara.common.manager.AnalyticsTracker;
import com.dorrara.dorrara.network.LoginHelper;
import com.dorrara.dorrara.recipe.RecipeStorage;
import com.dorrara.dorrara.utils.CommonUtils;
import com.dorrara.dorrara.utils.PermissionManager;
import com.dorrara.dorrara.utils.ResourceUtils;
import com.dorrara.dorrara.utils.ToastUtils;
import com.dorrara.dorrara.view.LoadMoreFooterView;
import com.dorrara.dorrara.view.TouchFeedbackListener;
import com.dorrara.dorrara.view.adapter.DialogHelper;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class RecipePhotoActivity extends BaseActivity implements UserPhotoView{

    @BindView(R.id.rv_recipe_photo_photoLists)
    RecyclerView rvPhotoList;
    @BindView(R.id.loadingView)
    ProgressBar loadingView;
    @BindView(R.id.noResultTip)
    TextView tvNoResultTip;

    private Intent cameraIntent;
    /**
     * Read from the recipeID extra, and 0 when that extra is absent. It is passed to the presenter
     * and to every cache refetch.
     */
    private int recipeId;
    private UserPhotoQuickAdapter photoAdapter;
    private UserPhotoPresenter presenter;
    private LinearLayoutManager layoutManager;

    /**
     * Starts at 1 and is advanced only in showPhotos.
     */
    private int currentPage = 1;
    private List<UserPhoto> photos = new ArrayList<>();
    /**
     * Created on each add-photo tap. startCapture and onActivityResult dereference it, so they
     * rely on addPhoto having run first.
     */
    private PhotoFileHelper photoFileHelper;

    /**
     * Set only when the upload file was written from a returned image URI. showPhoto then deletes
     * this file on a background thread and clears the flag.
     */
    private File photoFile;
    private boolean tempFileNeedsDelete = false;

    @Override
    protected String getScreenName() {
        // Used both as the analytics screen name and as the referrer when opening a profile.
        return "recipe";
    }

    private void initViews() {
        DataBindingUtil.setContentView(this, R.layout.activity_user_photo);
        ButterKnife.bind(this);
        AnalyticsTracker.getInstance().trackScreen(getScreenName(), "photo");
        recipeId = getIntent().getIntExtra("recipeID", 0);
        // Replaces the field's initial list. setupRecyclerView, which runs next, hands this list
        // to the adapter.
        photos = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: views must be bound before the adapter is built, and the adapter must
        // exist before setPresenter starts the first load, whose results arrive in showPhotos.
        initViews();
        setupRecyclerView();
        setPresenter(new UserPhotoPresenter(recipeId, ServiceFactory.createService(RxRecipeAPI.class), this));
    }

    private void setupRecyclerView() {
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvPhotoList.setHasFixedSize(true);
        rvPhotoList.setLayoutManager(layoutManager);
        photoAdapter = new UserPhotoQuickAdapter(R.layout.element_preview_user_photo_swipe, photos);
        // The adapter calls this near the end of the list. It requests currentPage, which
        // showPhotos has already moved past the last loaded page.
        photoAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                presenter.loadPhotos(currentPage);
            }
        }, rvPhotoList);
        photoAdapter.setLoadMoreView(new LoadMoreFooterView());
        photoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only clicks on the ids registered with addOnClickListener in bindPhoto arrive
                // here, each with its row position.
                if(view.getId() == R.id.tv_user_photo_report){
                    if (!TokenManager.isLoggedIn()) {
                        DialogHelper.showSignUpForResultDialog(RecipePhotoActivity.this, 10011);
                    } else {
                        UserPhoto photo = photoAdapter.getItem(position);
                        reportPhoto(photo);
                    }
                } else if (view.getId() == R.id.tv_user_photo_del) {
                    if (!TokenManager.isLoggedIn()) {
                        DialogHelper.showSignUpForResultDialog(RecipePhotoActivity.this, 10011);
                        return;
                    }
                    // The row leaves the adapter right away, without waiting for the presenter.
                    // removePhoto then posts the overview event and shows the toast.
                    presenter.deletePhoto(position, photoAdapter.getItem(position));
                    photoAdapter.remove(position);
                } else if(view.getId() == R.id.iv_user_photo_like){
                    // The heart icon flips at once based on the item's current is_liked. The
                    // item's flag itself changes only when onPhotoLikeChanged reports the new
                    // state.
                    if(!photoAdapter.getItem(position).is_liked){
                        ImageLoader.getInstance().displayResource(R.drawable.icon_heart_red, (ImageView)view);
                    } else {
                        ImageLoader.getInstance().displayResource(R.drawable.like_heart_white, (ImageView)view);
                    }
                    presenter.toggleLike(position, photoAdapter.getItem(position));
                }
            }
        });
        photoAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        rvPhotoList.setAdapter(photoAdapter);
    }

    private void reportPhoto(final UserPhoto photo) {
        // Only onConfirm sends the report to the presenter.
        DialogHelper.showConfirmDialog(this, getString(R.string.report_photo), getString(R.string.report_photo_message), new DialogHelper.ActionCallback() {
            @Override public void onConfirm() {
                presenter.reportPhoto(photo);
            }
        });
    }

    @OnClick(R.id.btn_recipe_photo_add_photo)
    public void addPhoto() {
        photoFileHelper = new PhotoFileHelper(new WeakReference<Context>(this));
        if(!TokenManager.isLoggedIn()){
            showLoginDialog();
        } else {
            checkPermissionAndCapture();
        }
    }

    public void setPresenter(UserPhotoPresenter presenter) {
        this.presenter=presenter;
        // Loading starts as soon as a presenter is set, using the current page, which is 1 on
        // first create.
        this.presenter.loadPhotos(currentPage);
    }

    @Override
    public void showPhotosEmpty() {
        // Makes the progress bar visible and sets the window flag. showPhotosLoading undoes both.
        loadingView.setVisibility(View.VISIBLE);
        setWindowFlag();
    }

    @Override
    public void showPhotosLoading() {
        // Hides the progress bar and clears the window flag. showPhoto also calls this after
        // inserting an upload.
        loadingView.setVisibility(View.GONE);
        clearWindowFlag();
    }

    @Override
    public void showPhotoError(String errorMsg) {
        ToastUtils.showToast(errorMsg);
    }

    public void showLoginDialog() {
        DialogHelper.showSignUpForResultDialog(this, 10011);
    }

    @Override
    public void removePhoto(int position) {
        // The adapter row was already removed in the delete click handler. Here the code only
        // posts action 1 with isAdd false at the removed position and refetches the recipe.
        UpdateOverviewPhotoInfo info = new UpdateOverviewPhotoInfo();
        info.action = 1;
        info.index = position;
        info.isAdd = false;
        EventBus.getDefault().post(info);
        refreshRecipeCache();
        ToastUtils.showLongToastRes(R.string.delete_photo_success);
    }

    /**
     * 点赞开关
     */
    @Override
    public void onPhotoLikeChanged(int position, boolean isLiked) {
        // Stores the reported state on the item so the next bind draws the matching heart. The
        // click handler changed only the icon.
        photoAdapter.getItem(position).is_liked = isLiked;
        UpdateOverviewPhotoInfo info = new UpdateOverviewPhotoInfo();
        info.action = 3;
        info.index = position;
        info.isLike = isLiked;
        EventBus.getDefault().post(info);
        refreshRecipeCache();
    }

    /**
     * Called after a photo has been reported.
     */
    @Override
    public void onPhotoLikeUpdated(UserPhoto userPhoto, boolean is_flagged) {
        ToastUtils.showLongToastRes(R.string.thank_you_report);
        // indexOf relies on UserPhoto equality to find the adapter's own entry for the reported
        // photo before its flag is set.
        photoAdapter.getData().get(photoAdapter.getData().indexOf(userPhoto)).is_flagged = is_flagged;
    }

    @Override
    public void showPhotos(ListResponse<UserPhoto> photos, boolean isRefresh) {
        loadingView.setVisibility(View.GONE);
        currentPage++;
        photoAdapter.addData(photos.results);
        // This must follow addData so the adapter accepts the next load-more request.
        photoAdapter.loadMoreComplete();
        if(isRefresh){
            currentPage--;
            photoAdapter.loadMoreEnd();
        }
    }

    @Override
    public void showPhoto(UserPhoto userPhoto) {
        // The signed-in user replaces the response's user so the new row shows their name and
        // avatar.
        userPhoto.user = LoginHelper.getCurrentUser();
        // Scrolling to the top first keeps the row inserted at index 0 in view.
        rvPhotoList.scrollToPosition(0);
        photoAdapter.addData(0, userPhoto);
        // With the upload as the only row, load-more is ended for this list.
        if(photoAdapter.getData().size() == 1){
            photoAdapter.loadMoreEnd();
        }
        showPhotosLoading();
        hideNoResultTip();

        UpdateOverviewPhotoInfo info = new UpdateOverviewPhotoInfo();
        userPhoto.setIs_flagged(false);
        // With is_owner true, bindPhoto shows delete instead of report for this row.
        userPhoto.is_owner = true;
        info.action = 2;
        info.index = 0;
        info.isAdd = true;
        info.userPhoto = userPhoto;
        EventBus.getDefault().post(info);
        refreshRecipeCache();
        // The uploaded file was a temporary copy made from the returned image, so remove it
        if(tempFileNeedsDelete){
            if (photoFile != null && photoFile.exists()) {
                // Deletion runs on a new thread, and the flag is reset on that thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                            photoFile.delete();
                            tempFileNeedsDelete = false;
                    }
                }).start();
            }
        }
    }

    private void refreshRecipeCache(){
        // Refetches the recipe so its stored copy reflects the photo change.
        RecipeStorage.getInstance().fetchRecipe(recipeId);
    }

    public class UserPhotoQuickAdapter extends BaseQuickAdapter<UserPhoto, UserPhotoQuickAdapter.UserPhotoQuickHolder> {
        public UserPhotoQuickAdapter(int layoutResId, List<UserPhoto> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(RecipePhotoActivity.UserPhotoQuickAdapter.UserPhotoQuickHolder helper, final UserPhoto item) {
            bindPhoto(helper, item);
        }

        /**
         * Each branch sets both states, delete or report visibility and red or white heart.
         * Holders are reused across rows and would otherwise keep the previous row's state.
         */
        protected void bindPhoto(RecipePhotoActivity.UserPhotoQuickAdapter.UserPhotoQuickHolder holder, final UserPhoto photoItem) {
            if (photoItem.is_owner) {
                holder.delTv.setVisibility(View.VISIBLE);
                holder.reportTv.setVisibility(View.GONE);
            } else {
                holder.delTv.setVisibility(View.GONE);
                holder.reportTv.setVisibility(View.VISIBLE);
            }
            ImageView userProfilePhoto = holder.userProfilePhoto;
            // A new touch listener and click listener are attached on every bind, replacing those
            // from the holder's previous item.
            userProfilePhoto.setOnTouchListener(new TouchFeedbackListener());
            userProfilePhoto.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Without a user, the avatar is not loaded here and its click returns early.
            if(photoItem.user != null){
                ImageLoader.getInstance().displayProfile(photoItem.user.getPhotoUrl(), userProfilePhoto);
            }
            userProfilePhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (photoItem.user == null) {
                        return;
                    }
                    int userId = photoItem.user.id;
                    ActivityRouter.create()
                            .setReferrer(getScreenName())
                            .setId(userId)
                            .setTargetClass(ProfileActivity.class)
                            .launch(RecipePhotoActivity.this);
                }
            });
            ImageView userPhotoImage = holder.userPhotoImage;
            // When photo_url is empty, any pending load is cancelled and the view is cleared.
            if (!CommonUtils.isEmptyString(photoItem.photo_url)) {
                ImageLoader.getInstance().display(photoItem.photo_url, userPhotoImage);
            } else {
                Glide.with(userPhotoImage).clear(userPhotoImage);
                userPhotoImage.setImageDrawable(null);
            }
            holder.ownerNameTv.setText(photoItem.getUserFullName());
            // Registers these ids so their clicks reach onItemChildClick with the row position.
            holder.addOnClickListener(R.id.tv_user_photo_report);
            holder.addOnClickListener(R.id.tv_user_photo_del);
            holder.addOnClickListener(R.id.iv_user_photo_like);
            if(photoItem.is_liked){
                ImageLoader.getInstance().displayResource(R.drawable.icon_heart_red, holder.likeIv);
            } else {
                ImageLoader.getInstance().displayResource(R.drawable.like_heart_white, holder.likeIv);
            }
        }

        /**
         * Holder whose public view fields are filled by ButterKnife from the row layout and read
         * by bindPhoto.
         */
        public class UserPhotoQuickHolder extends BaseViewHolder{

            @BindView(R.id.sl_user_photo_layout)
            public SwipeLayout swipeLayout;

            @BindView(R.id.iv_user_photo_avatar)
            public ImageView userProfilePhoto;

            @BindView(R.id.iv_user_photo_image)
            public ImageView userPhotoImage;

            @BindView(R.id.iv_user_photo_like)
            public ImageView likeIv;

            @BindView(R.id.tv_user_photo_username)
            public TextView ownerNameTv;

            @BindView(R.id.tv_user_photo_report)
            public TextView reportTv;

            @BindView(R.id.tv_user_photo_del)
            public  TextView delTv;


            public UserPhotoQuickHolder(View holder) {
                super(holder);
                // itemView is the row view given to super, so binding happens once each time a
                // holder is created.
                ButterKnife.bind(this, itemView);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Detaches and drops the presenter, then clears RecipeStorage's cache, before the platform
        // teardown runs.
        if(presenter!=null){
            presenter.detachView();
            presenter = null;
        }
        RecipeStorage.getInstance().clearCache();
        super.onDestroy();
    }

    @Override
    public void hidePhotosLoading() {
        // Shows the empty-result text. hideNoResultTip hides it again when an upload is added.
        tvNoResultTip.setVisibility(View.VISIBLE);
    }

    public void hideNoResultTip() {
        tvNoResultTip.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // Request code 1 is the chooser started in startCapture. Code 3 is the permission
        // explanation dialog.
        if(requestCode == 1){
            if (resultCode == Activity.RESULT_OK) {
                // A non-empty file means the capture wrote straight into it, so the file is handed
                // to the media scanner and uploaded as is.
                if(photoFileHelper.getPhotoFile() != null && photoFileHelper.getPhotoFile().length() > 0){
                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    mediaScanIntent.setData(Uri.fromFile(photoFileHelper.getPhotoFile()));
                    sendBroadcast(mediaScanIntent);
                    presenter.uploadPhoto(ResourceUtils.getString2(R.string.partnerid), photoFileHelper.getPhotoFile());

                } else if(photoFileHelper.getPhotoFile() != null && photoFileHelper.getPhotoFile().length() == 0){
                    try {
                        Uri uri = data.getData();
                        InputStream in = getContentResolver().openInputStream(uri);
                        Bitmap bmp = BitmapFactory.decodeStream(in);
                        if (in != null) {
                            in.close();
                        }
                        if(PhotoFileHelper.saveBitmap(bmp, photoFileHelper.getPhotoFile())){
                            tempFileNeedsDelete = true;
                            photoFile = photoFileHelper.getPhotoFile();
                            presenter.uploadPhoto(ResourceUtils.getString2(R.string.partnerid), photoFileHelper.getPhotoFile());
                        }
                        // bmp is recycled whether or not saving worked. Any exception in this
                        // block lands in the catch and shows the retry toast.
                        if(!bmp.isRecycled()){
                            bmp.recycle();
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                        ToastUtils.showLongToastRes(R.string.upload_fail_try_again);
                    }

                } else {
                    ToastUtils.showLongToastRes(R.string.upload_fail_try_again);
                }

            } else {
                // Any result other than RESULT_OK deletes the prepared file on a background
                // thread, which checks again that it exists.
                if(photoFileHelper.getPhotoFile() != null && photoFileHelper.getPhotoFile().exists()){
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            if(photoFileHelper.getPhotoFile() != null && photoFileHelper.getPhotoFile().exists()){
                                photoFileHelper.getPhotoFile().delete();
                            }
                        }
                    }).start();
                }
            }
        }

        if(requestCode == 3){
            // Back from the explanation dialog, the saved permission state is refreshed and the
            // check runs again, capturing if access is now granted.
            PermissionManager.getInstance().checkSavedPermissions(this);
            checkPermissionAndCapture();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A plain denial only shows a toast. A permanent denial shows the explanation dialog, whose result
        // comes back as request code 3.
        PermissionManager.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults, new PermissionManager.PermissionCallback() {
            @Override
            public void onGranted() {
                startCapture();
            }

            @Override
            public void onDenied() {
                ToastUtils.showToastRes(R.string.permission_take_recipe_photo_content);
            }

            @Override
            public void onPermanentlyDenied() {
                String title = ResourceUtils.getString2(R.string.permission_take_recipe_photo_title);
                String content = ResourceUtils.getString2(R.string.permission_take_recipe_photo_content);
                PermissionManager.getInstance().showPermissionDialog(
                    RecipePhotoActivity.this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, 
                    R.layout.element_permission_tip, 
                    title, 
                    content, 
                    findViewById(R.id.takePhotoContentView),
                    3,
                    this::retryCapture
                );
            }
            
            // Passed as this::retryCapture, so the dialog's retry action starts capture through
            // this callback.
            private void retryCapture() {
                startCapture();
            }
        });
    }

    private void checkPermissionAndCapture() {
        // Captures at once when permissions are already held. Otherwise the request's outcome
        // arrives in onRequestPermissionsResult.
        if (PermissionManager.getInstance().checkAndRequestPermissions(this)) {
            startCapture();
        }
    }

    private void startCapture() {
        cameraIntent = photoFileHelper.createChooserIntent("");
        // A null chooser intent skips the capture without any message.
        if(cameraIntent == null){
            return;
        }
        startActivityForResult(cameraIntent, 1);
    }
}

/*
 * Screen where the user takes or picks a photo of a recipe, shows it full-screen, uploads it when
 * logged in and can share it. On close or back it opens RecipeRateActivity with the photo path, or
 * simply finishes when logged out. The take-photo button leads to a permission check, then a
 * chooser with request code 1. onActivityResult either uses the file the camera wrote or decodes
 * the returned URI into that file, then hands it to showPhoto, which displays it and starts the
 * upload. Request code 2 returns from the permission tip dialog and retries. photoSaved records
 * that this screen wrote the file itself, so onDestroy deletes that copy on a background thread.
 */
package com.dorrara.dorrara.activity;

import android.Manifest;
import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.dorrara.core.bean.recipe.Recipe;
import com.dorrara.core.bean.recipe.UserComment;
import com.dorrara.core.image.ImageLoader;
import com.dorrara.core.manager.TokenManager;
import com.dorrara.core.mvp.presenter.UserPhotoPresenter;
import com.dorrara.core.mvp.view.UserCommentActionView;
import com.dorrara.core.network.api.rx.RxRecipeAPI;
import com.dorrara.core.network.api.rx.ServiceFactory;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.activity.base.BaseActivity;
import com.dorrara.dorrara.common.image.PhotoFileHelper;
import com.dorrara.dorrara.common.manager.ShareManager;
import com.dorrara.dorrara.recipe.RecipeStorage;
import com.dorrara.dorrara.utils.PermissionManager;
import com.dorrara.dorrara.utils.ResourceUtils;
import com.dorrara.dorrara.utils.ToastUtils;
import com.dorrara.dorrara.view.TouchFeedbackListener;

import java.io.File;
import java.io.InputStream;
import java.lang.ref.WeakReference;

public class RecipeTakePhotoActivity extends BaseActivity implements UserCommentActionView {

    private ImageButton takePhotoButton;
    private PhotoFileHelper photoHelper;
    private ImageView backgroundImage;
    /**
     * Set only in showPhoto and null until a photo is displayed. It decides whether close passes a
     * path on and whether share can send a file.
     */
    private File photoFile;
    private View shareButtonContainer;
    private ImageButton closeButton;
    private Recipe recipe;
    private int recipeId;
    /**
     * True only when a decoded URI bitmap was saved here; a file written directly by the camera
     * leaves it false.
     */
    private boolean photoSaved = false;
    private Intent pendingIntent;
    /**
     * Null until a recipe is available, so onStop checks it first.
     */
    private UserPhotoPresenter photoUploader;
    private ProgressBar loadingBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_a_photo);
        photoFile = null;
        // This screen reads the extra "recipeID", while RecipeRateActivity reads "id"; a missing
        // value gives 0.
        recipeId = getIntent().getExtras().getInt("recipeID");
        recipe = RecipeStorage.getInstance().getRecipe(recipeId);
        if (recipe == null) {
            // Id 0 is treated as no recipe: only a toast is shown, and no views or listeners are
            // set up.
            if (recipeId != 0) {
                // On the asynchronous path the views and presenter are built inside the listener
                // once details arrive.
                RecipeStorage.getInstance().requestRecipeDetails(recipeId, new RecipeStorage.RecipeUpdateListener() {
                    @Override
                    public void onRecipeUpdated(Recipe recipe) {
                        RecipeTakePhotoActivity.this.recipe = recipe;
                        setupViews();
                        photoUploader = new UserPhotoPresenter(recipeId, ServiceFactory.createService(RxRecipeAPI.class),
                                RecipeTakePhotoActivity.this);
                    }
                });
            } else {
                ToastUtils.showLongToastRes(R.string.crash_message);
            }
        } else {
            setupViews();
            photoUploader = new UserPhotoPresenter(recipeId, ServiceFactory.createService(RxRecipeAPI.class), this);
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        if (photoUploader != null) {
            photoUploader.disposeAll();
        }
    }

    private void setupViews() {
        backgroundImage = (ImageView) findViewById(R.id.backgroundImage);
        backgroundImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (this.recipe != null) {
            ImageLoader.getInstance().display(this.recipe.getCoverPicUrl(), backgroundImage);
        }
        closeButton = (ImageButton) findViewById(R.id.closeButton);
        closeButton.setOnTouchListener(new TouchFeedbackListener());
        closeButton.setOnClickListener(RecipeTakePhotoActivity.this::onCloseClicked);
        // The helper gets the context through a weak reference.
        photoHelper = new PhotoFileHelper(new WeakReference<Context>(this));
        takePhotoButton = (ImageButton) findViewById(R.id.takeAPhotoButton);
        takePhotoButton.setOnTouchListener(new TouchFeedbackListener());
        takePhotoButton.setOnClickListener(RecipeTakePhotoActivity.this::onTakePhotoClicked);
        shareButtonContainer = findViewById(R.id.shareButtonContainer);
        loadingBar = (ProgressBar) findViewById(R.id.pb_loading);
    }

    private void onCloseClicked(View view) {
        finishWithPhoto();
    }

    private void onTakePhotoClicked(View view) {
        takePhotoIfPermitted();
    }

    /**
     * Close and back both end here. When logged in, the rating screen opens with showSkip true,
     * plus the photo path if a photo was shown.
     */
    private void finishWithPhoto() {
        if (TokenManager.isLoggedIn()) {
            Intent intent = RecipeRateActivity.createIntent(this, recipeId, true);
            if (photoFile != null) {
                intent.putExtra("PhotoFileSharePath", photoFile.getAbsolutePath());
            }
            startActivity(intent);
            finish();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        finishWithPhoto();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                if (takePhotoButton != null) {
                    takePhotoButton.setVisibility(View.GONE);
                }
                if (photoHelper.getPhotoFile() == null) {
                    return;
                }
                // Close and share fade out and become unclickable while the photo is processed;
                // hideActionLoading fades them back in and makes them clickable again.
                YoYo.with(Techniques.FadeOut).duration(200).onStart(new YoYo.AnimatorCallback() {
                    @Override
                    public void call(Animator animator) {
                        closeButton.setClickable(false);
                    }
                }).playOn(closeButton);
                YoYo.with(Techniques.FadeOut).duration(200).onStart(new YoYo.AnimatorCallback() {
                    @Override
                    public void call(Animator animator) {
                        shareButtonContainer.setClickable(false);
                    }
                }).playOn(shareButtonContainer);
                loadingBar.setVisibility(View.VISIBLE);
                // A non-empty file means the camera wrote the photo directly. Otherwise the
                // returned URI is decoded and saved into that file; a missing URI or a decode
                // failure ends with a toast and the controls restored.
                if (photoHelper.getPhotoFile().exists() && photoHelper.getPhotoFile().length() > 0) {
                    showPhoto(photoHelper.getPhotoFile());
                } else {
                    InputStream imageStream = null;
                    try {
                        Uri imageUri = data.getData();
                        imageStream = getContentResolver().openInputStream(imageUri);
                        Bitmap bitmap = BitmapFactory.decodeStream(imageStream);
                        boolean saved = PhotoFileHelper.saveBitmap(bitmap,
                                photoHelper.getPhotoFile());
                        if (saved) {
                            photoSaved = true;
                            showPhoto(photoHelper.getPhotoFile());
                        } else {
                            onPhotoNotSaved();
                        }
                        // Recycling happens only on the decode path, after the file has been
                        // written or the save has failed.
                        if (!bitmap.isRecycled()) {
                            bitmap.recycle();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        onPhotoNotSaved();
                    } finally {
                        // The stream is closed whether decoding succeeded or threw, and close
                        // errors are ignored.
                        if (imageStream != null) {
                            try {
                                imageStream.close();
                            } catch (Exception ignored) {
                            }
                        }
                    }
                }
            } else {
                // A cancelled or failed capture leaves an empty target file, which is deleted on a
                // background thread to keep disk work off the main thread.
                if (photoHelper.getPhotoFile() != null && photoHelper.getPhotoFile().exists()) {
                    new Thread(() -> RecipeTakePhotoActivity.this.deletePhotoFile()).start();
                }
            }
        }
        // Code 2 comes from the permission tip dialog, and the check runs again from the start.
        if (requestCode == 2) {
            takePhotoIfPermitted();
        }
    }

    private void deletePhotoFile() {
        photoHelper.getPhotoFile().delete();
    }

    /**
     * hideActionLoading makes the share container visible, so it is hidden again when no earlier
     * photo exists. The take-photo button comes back so the user can retry.
     */
    private void onPhotoNotSaved() {
        hideActionLoading();
        if (photoFile == null) {
            shareButtonContainer.setVisibility(View.GONE);
        }
        takePhotoButton.setVisibility(View.VISIBLE);
        ToastUtils.showToastRes(R.string.take_a_photo_cant_locate_file);
    }

    /**
     * When logged in, the file is uploaded together with the partner id string. Otherwise the
     * loading state ends at once.
     */
    private void showPhoto(File photoFile) {
        this.photoFile = photoFile;
        backgroundImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        com.dorrara.dorrara.common.image.ImageLoader.getInstance().displayFile(this.photoFile, backgroundImage);
        if (TokenManager.isLoggedIn()) {
            photoUploader.uploadComment(ResourceUtils.getString3(this, R.string.partnerid),
                    photoFile);
        } else {
            hideActionLoading();
        }
    }

    /**
     * The click listener reads photoFile when tapped, not when bound, and shows a toast if no
     * photo is present.
     */
    private void setupShareButton(final String title) {
        shareButtonContainer.setVisibility(View.VISIBLE);
        ImageButton shareButton = (ImageButton) findViewById(R.id.shareButton);
        shareButton.setOnTouchListener(new TouchFeedbackListener());
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (photoFile != null) {
                    Intent intent = ShareManager.createShareCompletedRecipeIntent(title, photoFile);
                    startActivity(intent);
                } else {
                    ToastUtils.showToastRes(R.string.take_a_photo_cant_locate_file);
                }

            }
        });


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
            int[] grantResults) {
        // PermissionManager decides which of the callbacks below to invoke for this result.
        PermissionManager.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults,
                new PermissionManager.PermissionCallback() {

                    @Override
                    public void onGranted() {
                        launchCamera();
                    }

                    // A plain denial only shows a toast. A permanent denial
                    // shows the tip dialog, whose request code 2 returns through onActivityResult.
                    @Override
                    public void onDenied() {
                        ToastUtils.showToastRes(R.string.permission_take_recipe_photo_content);
                    }

                    @Override
                    public void onPermanentlyDenied() {
                        // The tip dialog uses WRITE_EXTERNAL_STORAGE and request code 2, and its
                        // callback retries the camera launch.
                        String title = ResourceUtils.getString2(R.string.permission_take_recipe_photo_title);
                        String content = ResourceUtils.getString2(R.string.permission_take_recipe_photo_content);
                        PermissionManager.getInstance().showPermissionDialog(RecipeTakePhotoActivity.this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                R.layout.element_permission_tip,
                                title,
                                content,
                                findViewById(R.id.takePhotoContentView),
                                2, () -> {
                                    retryLaunchCamera();
                                });
                    }

                    private void retryLaunchCamera() {
                        launchCamera();
                    }
                });
    }

    private void takePhotoIfPermitted() {
        // When this returns false, the camera is only launched later, from onGranted.
        boolean permitted = PermissionManager.getInstance().checkAndRequestPermissions(this);
        if (permitted) {
            launchCamera();
        }
    }

    private void launchCamera() {
        // A null chooser intent means nothing is launched and no result will arrive.
        pendingIntent = photoHelper.createChooserIntent("");
        if (pendingIntent != null) {
            startActivityForResult(pendingIntent, 1);
        }
    }

    @Override
    public void showActionLoading() {
        loadingBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideActionLoading() {
        // Restores the controls after processing and rebinds the share button with the recipe
        // name, which needs recipe to be non-null.
        loadingBar.setVisibility(View.GONE);
        YoYo.with(Techniques.FadeIn).duration(200).onStart(
                new YoYo.AnimatorCallback() {
                    @Override
                    public void call(Animator animator) {
                        enableShareButton(animator);
                    }
                }).playOn(shareButtonContainer);
        setupShareButton(recipe.getRecipeName());
        YoYo.with(Techniques.FadeIn).duration(200).onStart(
                new YoYo.AnimatorCallback() {
                    @Override
                    public void call(Animator animator) {
                        enableCloseButton(animator);
                    }
                }
        ).playOn(closeButton);
    }

    private void enableShareButton(Animator animator) {
        shareButtonContainer.setClickable(true);
    }

    private void enableCloseButton(Animator animator) {
        closeButton.setClickable(true);
    }


    @Override
    public void onCommentAction(UserComment comment) {
        // The uploaded photo stays on disk for share and close; onDestroy removes the copy.
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only copies this screen saved itself are deleted, after super.onDestroy and on a new
        // thread that keeps a reference to the activity.
        if (photoSaved) {
            if (photoFile != null && photoFile.exists()) {
                RecipeTakePhotoActivity activity = this;
                (new Thread(() -> activity.discardPhoto())).start();
            }
        }
    }

    private void discardPhoto() {
        // The flag is reset along with deleting the file.
        photoFile.delete();
        photoSaved = false;
    }
}

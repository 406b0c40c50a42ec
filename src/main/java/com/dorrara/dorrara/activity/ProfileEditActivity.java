/*
 * Edit screen for the signed-in user's own profile. onCreate loads the user from UserCache, makes
 * a JSON copy called draftUser, and fills the form from the cached values. On Done,
 * buildUpdateJson compares each text field with the cached value, records change flags, writes the
 * edits into draftUser and returns a JSON object of only the changed fields; that JSON and any
 * picked photo are sent as two separate requests, and each success path updates the cache and
 * closes the screen. A photo enters through a permission check, a gallery intent with request code
 * 1, and onActivityResult, which decodes the picked image into the helper's file and sets
 * photoFile. Permanent denial shows a dialog that comes back with request code 3.
 */
package com.dorrara.dorrara.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrara.core.bean.user.PhotoResponse;
import com.dorrara.core.bean.user.User;
import com.dorrara.core.event.UpdateProfileEvent;
import com.dorrara.core.network.SCObserver;
import com.dorrara.core.network.api.rx.RxUserAPI;
import com.dorrara.core.network.api.rx.ServiceFactory;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.activity.base.BaseActivity;
import com.dorrara.dorrara.common.image.ImageLoader;
import com.dorrara.dorrara.common.image.PhotoFileHelper;
import com.dorrara.dorrara.common.manager.AnalyticsTracker;
import com.dorrara.dorrara.network.LoginHelper;
import com.dorrara.dorrara.profile.UserCache;
import com.dorrara.dorrara.utils.CommonUtils;
import com.dorrara.dorrara.utils.PermissionManager;
import com.dorrara.dorrara.utils.ResourceUtils;
import com.dorrara.dorrara.utils.ToastUtils;
import com.dorrara.dorrara.utils.UiUtils;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class ProfileEditActivity extends BaseActivity {
  @BindView(R.id.editPhoto)
  ImageView editPhoto;

  @BindView(R.id.editName)
  EditText editName;

  @BindView(R.id.profileEditWebsite)
  EditText profileEditWebsite;

  @BindView(R.id.profileEditBio)
  EditText profileEditBio;

  @BindView(R.id.name)
  EditText nameTitle;

  /**
   * Non-null only after a picked image was saved to the helper's file; hasPickedPhoto uses it to
   * decide whether to upload.
   */
  private File photoFile;

  private Call<ResponseBody> updateCall;
  private PhotoFileHelper photoHelper;
  private User currentUser;
  /**
   * Copy of currentUser that collects the text edits and the new photo URL. The photo upload
   * callback stores it in UserCache.
   */
  private User draftUser;
  private Call<PhotoResponse> photoCall;
  private RxUserAPI userApi;

  /**
   * Set by buildUpdateJson on every Done tap and read afterwards in onDoneClick to choose which
   * edit analytics to send.
   */
  private boolean bioChanged;
  private boolean websiteChanged;
  private boolean nameChanged;
  /**
   * Set when a picked photo was saved and cleared by the upload's onComplete, which deletes the
   * temporary file only while this is true.
   */
  private boolean photoUploadPending = false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    DataBindingUtil.setContentView(this, R.layout.activity_profile_edits);
    // ButterKnife.bind must follow setContentView, because it looks up views that only exist once
    // the layout is inflated.
    ButterKnife.bind(this);
    getWindow().setBackgroundDrawable(null);

    AnalyticsTracker.getInstance().trackScreen(getScreenName(),"edit");
    currentUser = UserCache.getInstance().getUser(LoginHelper.getCurrentUserId());
    photoHelper = new PhotoFileHelper(new WeakReference<>((Context) this));
    userApi = ServiceFactory.createService(RxUserAPI.class);
    // Without a cached user the screen closes right away. buildUpdateJson and the upload callback
    // dereference currentUser and its copy without checking them.
    if (currentUser == null) {
      finish();
      return;
    }
    // A copy, so the setters in buildUpdateJson leave the cached user as the server last sent it
    // until the server accepts the update.
    draftUser = new Gson().fromJson(new Gson().toJson(currentUser), User.class);
    populateFields();
  }

  /**
   * Copies only non-empty cached values into the form; empty ones leave the field's layout default
   * in place.
   */
  private void populateFields() {
    if (currentUser == null) {
      return;
    }
    ImageLoader.getInstance().display(currentUser.getPhotoUrlSmall(), editPhoto);
    if (!CommonUtils.isEmptyString(currentUser.getFullName())) {
      editName.setText(currentUser.getFullName());
      // Places the cursor after the existing name so typing appends to it.
      editName.setSelection(currentUser.getFullName().length());
    }
    if (!CommonUtils.isEmptyString(currentUser.getPersonalSite())) {
      UiUtils.setTextOrHide(profileEditWebsite, currentUser.getPersonalSite());
    }
    if (!CommonUtils.isEmptyString(currentUser.getPersonalSign())) {
      UiUtils.setTextOrHide(profileEditBio, currentUser.getPersonalSign());
    }
    if (!CommonUtils.isEmptyString(currentUser.getName())) {
      UiUtils.setTextOrHide(nameTitle, currentUser.getName());
    }
  }

  @Override
  protected void onDestroy() {
    // Cancels any in-flight Retrofit calls and drops the helper, so later callbacks in this file
    // find photoHelper null and skip their work.
    if (updateCall != null) {
      updateCall.cancel();
      updateCall = null;
    }
    if (photoCall != null) {
      photoCall.cancel();
      photoCall = null;
    }
    if (photoHelper != null) {
      photoHelper = null;
    }
    super.onDestroy();
  }

  @OnClick(R.id.doneButton)
  public void onDoneClick() {
    boolean hasPhoto = hasPickedPhoto();
    // Besides returning the JSON, this call sets the three change flags and writes the edits into
    // draftUser, so it must run before the analytics below and before any photo upload stores
    // draftUser.
    String updateJson = buildUpdateJson();
    boolean hasProfile = updateJson != null;
    boolean noNeedUpdate = !hasProfile && !hasPhoto;
    if (noNeedUpdate) {
      // Nothing was changed
      ToastUtils.showToastRes(R.string.noting_changes);
      return;
    }
    // The profile request and the photo upload are independent; when both run, each success
    // handler shows its own toast and calls finish.
    if (hasProfile) {
      RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), updateJson);
      userApi.updateUser(body)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(new SCObserver() {
        @Override
        public void onNext(Object t) {
          // SCObserver delivers an untyped value, so it is cast to the Retrofit response type that
          // updateUser emits.
          handleUpdate((Response<ResponseBody>) t);
        }
        // Finishes the screen only when the update succeeded
        public void handleUpdate(Response<ResponseBody> tResponse) {
          super.onNext(tResponse);
          if (!tResponse.isSuccessful()) {
            ToastUtils.showLongToastRes(R.string.fail_to_update);
          } else {
            ToastUtils.showToastRes(R.string.success_to_update);
            // On success the cache is told of the update through UserCache; draftUser is not
            // stored on this path.
            UserCache.getInstance().onProfileUpdated(new UpdateProfileEvent(1));
            ProfileEditActivity.this.finish();
          }
        }
      });
    }
    if (hasPhoto) {
      if (photoFile != null) {
        // The photo is sent as the whole request body with a multipart/form-data type, and its
        // file name is passed as a separate argument.
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), photoFile);
        String filename = photoFile.getName();
        userApi.updatePhoto(filename, body)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new SCObserver() {
          @Override
          public void onNext(Object t) {
            handleUpdate((Response<PhotoResponse>) t);
          }
          public void handleUpdate(Response<PhotoResponse> tResponse) {
            super.onNext(tResponse);
            // A reply without a body shows the failure toast and the screen stays open.
            if (tResponse.body() == null) {
              ToastUtils.showLongToastRes(R.string.fail_to_update);
              return;
            }
            // A successful reply puts the returned URL into draftUser, which also carries any text
            // edits from buildUpdateJson, then stores draftUser in the cache and posts an
            // UpdateProfileEvent so subscribers can refresh.
            if (tResponse.isSuccessful()) {
              PhotoResponse body = tResponse.body();
              if (body != null) {
                draftUser.setPhotoUrl(body.getUrl());
              }
              UserCache.getInstance().putUser(draftUser);
              ToastUtils.showLongToastRes(R.string.success_to_update);
              EventBus.getDefault().post(new UpdateProfileEvent(1));
              ProfileEditActivity.this.finish();
            }
          }

          @Override
          public void onComplete() {
            super.onComplete();
            // Runs after the upload stream completes. The temporary photo is deleted only once,
            // guarded by photoUploadPending, and on a new thread so file IO stays off the main
            // thread.
            if (photoHelper == null) {
              return;
            }
            if (photoHelper.getPhotoFile() == null) {
              return;
            }
            if (photoUploadPending) {
              photoUploadPending = false;
              // The file is read into a local before the thread starts, so the thread does not go
              // back to photoHelper, which onDestroy may have nulled by then.
              final File cachedPhoto = photoHelper.getPhotoFile();
              new Thread(() -> clearPhotoCache(cachedPhoto)).start();
            }
          }

          private void clearPhotoCache(File cachedPhoto) {
            cachedPhoto.delete();
          }
        });
      }
    }
    // The analytics below run as soon as the requests are started, not after they return.
    if (currentUser == null) {
      return;
    }
    // Edit analytics are sent for any change, and only when currentUser is set.
    AnalyticsTracker.getInstance().trackEditDone();
    if (bioChanged) {
      AnalyticsTracker.getInstance().trackEditBio();
    }
    if (nameChanged) {
      AnalyticsTracker.getInstance().trackEditRealName();
    }
    if (websiteChanged) {
      AnalyticsTracker.getInstance().trackEditWeb();
    }
  }

  private String buildUpdateJson() {
    /* {"full_name":"...","personal_site":"...","personal_sign":"..."} */
    nameChanged = isFieldChanged(editName, currentUser.getFullName());
    websiteChanged = isFieldChanged(profileEditWebsite, currentUser.getPersonalSite());
    bioChanged = isFieldChanged(profileEditBio, currentUser.getPersonalSign());
    if (!nameChanged && !websiteChanged && !bioChanged) {
      return null;
    }

    List<String> jsons = new ArrayList<String>();
    if (nameChanged) {

      String nameText = editName.getText()
      .toString()
      .trim();
      // JSONObject.quote wraps the text in quotes and escapes quotes and backslashes, so a name of
      // Ann gives "full_name":"Ann".
      jsons.add("\"full_name\":" + JSONObject.quote(nameText));
      draftUser.setFullName(nameText);
    }
    if (websiteChanged) {
      String websiteText = profileEditWebsite.getText()
      .toString()
      .trim();
      jsons.add("\"personal_site\":" + JSONObject.quote(websiteText));
      draftUser.setPersonalSite(websiteText);
    }
    if (bioChanged) {
      String bioText = profileEditBio.getText()
      .toString()
      .trim();
      jsons.add("\"personal_sign\":" + JSONObject.quote(bioText));
      draftUser.setPersonalSign(bioText);
    }
    if (jsons.size() == 0) {
      return null;
    }
    // Each entry is followed by a comma and the last comma is cut off; with name Ann and bio Hi
    // the result is {"full_name":"Ann","personal_sign":"Hi"}.
    StringBuilder builder = new StringBuilder();
    for (int i = 0; i < jsons.size(); i++) {
      builder.append(jsons.get(i));
      builder.append(",");
    }
    String contentJson = builder.toString();
    contentJson = contentJson.substring(0, contentJson.length() - 1);

    return "{" + contentJson + "}";
  }

  /**
   * A null or empty cached value counts as "", and both sides are trimmed, so whitespace-only
   * edits do not count as changes. A field with null text counts as unchanged.
   */
  private boolean isFieldChanged(EditText hintText, String propertyValue) {
    String prevText = (CommonUtils.isEmptyString(propertyValue)) ? "" : propertyValue;
    if (hintText.getText() == null) {
      return false;
    }
    String nowText = hintText.getText()
    .toString()
    .trim();
    return !nowText.equals(prevText.trim());
  }

  private boolean hasPickedPhoto() {
    return photoFile != null;
  }

  @Override
  public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
    // 3: back from the permission settings screen
    if (requestCode == 3) {
      PermissionManager.getInstance()
      .checkSavedPermissions(this);
      ensurePhotoPermission();
    }
    // 1: photo picked
    if (requestCode == 1) {
      if (resultCode == RESULT_OK) {
        if (photoHelper.getPhotoFile() != null) {
          try {
            // Any exception in this block is caught below and reported with a toast. photoFile is
            // set only after saveBitmap reports success.
            Uri photoUri = data.getData();
            Bitmap photoBitmap;
            try (InputStream photoStream = getContentResolver().openInputStream(photoUri)) {
              photoBitmap = BitmapFactory.decodeStream(photoStream);
            }
            // The decoded image is written into the helper's file, and only when that succeeds
            // does the file become photoFile and show in the avatar view.
            if (PhotoFileHelper.saveBitmap(photoBitmap, photoHelper.getPhotoFile())) {
              photoUploadPending = true;
              photoFile = photoHelper.getPhotoFile();
              ImageLoader.getInstance()
              .displayFile(photoFile, editPhoto);
            }
            // The bitmap is needed only to write the file, so its pixel memory is freed right
            // after.
            if (!photoBitmap.isRecycled()) {
              photoBitmap.recycle();
            }
          }
          catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showLongToastRes(R.string.fail_to_update);
          }
        }
        // Photo-edit analytics are sent for every OK result, even when saving the image failed.
        AnalyticsTracker.getInstance().trackEditPhoto();
      } else {
        // On cancel, the file the helper prepared is deleted on a new thread if it exists.
        if (photoHelper.getPhotoFile() != null && photoHelper.getPhotoFile()
        .exists()) {
          new Thread(() -> deleteCachedPhoto()).start();
        }
      }
    }
  }

  private void deleteCachedPhoto() {
    photoHelper.getPhotoFile()
    .delete();
  }

  @OnClick(R.id.editPhoto)
  public void onChangeProfile() {
    // photoHelper is null only after onDestroy, so a late click does nothing.
    if (photoHelper == null) {
      return;
    }
    ensurePhotoPermission();
  }

  @Override
  public void onBackPressed() {
    AnalyticsTracker.getInstance()
    .trackEditBack();
    super.onBackPressed();
  }

  private void ensurePhotoPermission() {
    // The picker opens at once only when this returns true; otherwise this method does nothing
    // further, and the picker can still open from onGranted.
    if (PermissionManager.getInstance()
    .checkAndRequestPermissions(this)) {
      openPhotoPicker();
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    // An empty result array is ignored, so no callback runs.
    if (grantResults != null && grantResults.length != 0) {
      PermissionManager.getInstance()
      .onRequestPermissionsResult(this, requestCode, permissions, grantResults,
      new PermissionManager.PermissionCallback() {
        @Override
        public void onGranted() {
          openPhotoPicker();
        }

        @Override
        public void onDenied() {
          // A plain denial explains why the permission is needed and requests nothing.
          ToastUtils.showToastRes(R.string.permission_take_profile_photo_content);
        }

        // The dialog uses request code 3, which onActivityResult handles by checking again; its
        // callback opens the picker.
        @Override
        public void onPermanentlyDenied() {
          String title = ResourceUtils.getString(R.string.permission_take_profile_photo_title);
          String content = ResourceUtils.getString(R.string.permission_take_profile_photo_content);
          PermissionManager.getInstance()
          .showPermissionDialog(ProfileEditActivity.this,
          Manifest.permission.WRITE_EXTERNAL_STORAGE, R.layout.element_permission_tip, title,
          content, editPhoto, 3, () -> openPhotoPickerAfterTip());
        }

        private void openPhotoPickerAfterTip() {
          openPhotoPicker();
        }
      });
    }
  }

  private void openPhotoPicker() {
    Intent photoPickIntent = photoHelper.createGalleryIntent("profile");
    // With no gallery intent from the helper, nothing opens and no result arrives.
    if (photoPickIntent == null) {
      return;
    }
    startActivityForResult(photoPickIntent, 1);
  }

  @Override
  protected String getScreenName() {
    // Screen name passed to trackScreen in onCreate.
    return "profile";
  }
}

/*
 * Loads, likes, reports, deletes and uploads user photos, and uploads comment photos, all for the
 * ownerId given at construction, through RxRecipeAPI. Each request runs on the io scheduler and
 * calls back on the Android main thread. Results go to a UserPhotoView or a UserCommentActionView,
 * depending on which constructor was used. Uploads first compress the image with the Compressor
 * library, falling back to the original file if compression throws an IOException, and send it as
 * a multipart form with a partner field. The uploading flag keeps a second upload from starting
 * while one is in progress.
 */
package com.dorrara.core.mvp.presenter;

import android.content.Context;

import com.dorrara.core.bean.recipe.UserComment;
import com.dorrara.core.bean.recipe.UserPhoto;
import com.dorrara.core.bean.response.ListResponse;
import com.dorrara.core.presenter.RxPresenter;
import com.dorrara.core.mvp.view.UserCommentActionView;
import com.dorrara.core.mvp.view.UserPhotoView;
import com.dorrara.core.network.SCObserver;
import com.dorrara.core.network.api.rx.RxRecipeAPI;
import com.dorrara.core.util.CommonUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;

public class UserPhotoPresenter extends RxPresenter {
    private RxRecipeAPI api;
    private UserPhotoView view;
    /**
     * Guard shared by uploadPhoto and uploadComment, so only one upload runs at a time. Only the
     * upload observer's onComplete or onError clears it.
     */
    private boolean uploading;
    /**
     * Sent as the user id in every request this presenter makes.
     */
    private int ownerId;
    private UserCommentActionView commentView;


    public UserPhotoPresenter(int ownerId, RxRecipeAPI api, UserPhotoView view) {
        this.api = api;
        this.ownerId = ownerId;
        this.view = view;
        this.uploading = false;
    }

    public UserPhotoPresenter(int ownerId, RxRecipeAPI api, UserCommentActionView commentView) {
        this.api = api;
        this.ownerId = ownerId;
        this.commentView = commentView;
        this.uploading = false;
    }

    /**
     * Pages are 1-based, with 10 photos requested per page; page 1 first calls showPhotosEmpty on
     * the view.
     */
    public void loadPhotos(int page) {
        loadPhotos(ownerId, page);
    }

    private void loadPhotos(int userId, int page) {
        // With no UserPhotoView, as for the comment constructor or after detachView, nothing is
        // requested.
        if (view == null) {
            return;
        }
        if (page == 1) {
            view.showPhotosEmpty();
        }
        SCObserver observer = new SCObserver() {
            @Override
            public void onNext(Object o) {
                handlePhotos((ListResponse<UserPhoto>) o);
            }

            public void handlePhotos(ListResponse<UserPhoto> responses) {
                if (view == null) {
                    return;
                }
                List<UserPhoto> listData = responses.results;
                view.showPhotosLoading();
                // An empty page ends with hidePhotosLoading. Otherwise the page goes to showPhotos
                // with a flag that is true when responses.next is null or empty.
                if (listData.size() == 0) {
                    view.hidePhotosLoading();
                    return;
                }
                view.showPhotos(responses, CommonUtils.isNullOrEmpty(responses.next));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (view == null) {
                    return;
                }
                view.showPhotosLoading();
            }
        };
        disposable = observer.disposable;
        api.getAllUserPhotos(userId, page, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Sends an unlike when userPhoto.is_liked is true and a like otherwise. On a 2xx reply it
     * reports the new state for position, for example false after an unlike. is_liked itself is
     * not changed here.
     */
    public void toggleLike(final int position, final UserPhoto userPhoto) {
        if (userPhoto.is_liked) {
            SCObserver observer = new SCObserver() {
                @Override
                public void onNext(Object o) {
                    handleLikeResponse((Response<ResponseBody>) o);
                }

                public void handleLikeResponse(Response<ResponseBody> response) {
                    if (response != null && response.isSuccessful()) {
                        if (view == null) return;
                        view.onPhotoLikeChanged(position, false);
                    }
                    return;
                }
            };
            disposable = observer.disposable;
            api.unlikeUserPhoto(ownerId, userPhoto.id, userPhoto.type)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);

        } else {
            SCObserver observer = new SCObserver() {
                @Override
                public void onNext(Object o) {
                    handleLikeResponse((Response<ResponseBody>) o);
                }

                public void handleLikeResponse(Response<ResponseBody> response) {
                    if (response != null && response.isSuccessful()) {
                        if (view == null) return;
                        view.onPhotoLikeChanged(position, true);
                    }
                    return;
                }
            };
            disposable = observer.disposable;
            api.likeUserPhoto(ownerId, userPhoto.id, userPhoto.type)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        }


    }

    /**
     * Only the photo view is cleared, so later photo callbacks skip it; commentView stays set.
     */
    public void detachView() {
        view = null;
    }

    /**
     * A 2xx reply passes item with true to onPhotoLikeUpdated; a null or non-2xx reply is ignored.
     */
    public void reportPhoto(final UserPhoto item) {
        SCObserver observer = new SCObserver() {
            @Override
            public void onNext(Object o) {
                handleReportResponse((Response<ResponseBody>) o);
            }

            public void handleReportResponse(Response<ResponseBody> response) {
                if (response == null) {
                    return;
                }
                if (!response.isSuccessful()) {
                    return;
                }
                if (view == null) {
                    return;
                }
                view.onPhotoLikeUpdated(item, true);

            }
        };
        disposable = observer.disposable;
        api.reportPhoto(ownerId, item.id, item.type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }


    /**
     * position is the index passed to removePhoto once the server answers with a 2xx status.
     */
    public void deletePhoto(final int position, final UserPhoto photo) {
        SCObserver observer = new SCObserver() {
            @Override
            public void onNext(Object o) {
                handleDeleteResponse((Response<ResponseBody>) o);
            }

            public void handleDeleteResponse(Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    if (view == null) {
                        return;
                    }
                    view.removePhoto(position);
                }
            }
        };
        disposable = observer.disposable;
        api.deleteUserPhoto(ownerId, photo.id, photo.type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    /**
     * Returns at once while uploading is true. The view is cast to Context to build the
     * compressor, so it must be a Context. If compression at quality 60 throws an IOException,
     * compressedPhoto stays null and the original file is uploaded instead.
     */
    public void uploadPhoto(String partner, File photoFile) {
        if (uploading) {
            return;
        }
        uploading = true;
        if (view != null) {
            view.showPhotosEmpty();
            view.showPhotoError("Uploading photo .... ");
        }
        File compressedPhoto = null;
        try {
            compressedPhoto = new id.zelory.compressor.Compressor((Context) view).setQuality(60).compressToFile(photoFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
        uploadPhotoRequest(ownerId, partner, compressedPhoto, photoFile);

    }

    private void uploadPhotoRequest(int userId, String partner, File compressed, File uncompressed) {
        String photoName = uncompressed.getName();
        // The file name in the photo part matches the file actually sent: the compressed one when
        // present, otherwise the original.
        String compressName = compressed != null ? compressed.getName() : photoName;
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        MediaType mediaType = MediaType.parse("multipart/form-data");
        body.addFormDataPart("photo", compressName, RequestBody.create(mediaType, compressed != null ? compressed : uncompressed));
        body.addFormDataPart("partner", partner);

        SCObserver observer = new SCObserver() {
            @Override
            public void onNext(Object o) {
                handlePhoto((UserPhoto) o);
            }

            // The guard is cleared in onComplete and in onError, so it is released whether the
            // upload finishes normally or with an error.
            @Override
            public void onComplete() {
                super.onComplete();
                uploading = false;
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                uploading = false;
                if (view != null) {
                    view.showPhotosLoading();
                }
            }

            // A null photo or missing view drops the result; otherwise a status text is shown
            // before the new photo.
            public void handlePhoto(UserPhoto photo) {
                if (photo == null) {
                    return;
                }
                if (view == null) {
                    return;
                }
                view.showPhotoError("Fresh photo data .... ");
                view.showPhoto(photo);
            }
        };
        disposable = observer.disposable;
        api.uploadRecipeCooked(userId, body.build().parts())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }


    /**
     * Uses the same guard and compression as uploadPhoto. The loading state goes to commentView,
     * which is used without a null check and cast to Context, so it must be a non-null Context.
     */
    public void uploadComment(String partner, File photoFile) {
        if (uploading) {
            return;
        }
        uploading = true;
        commentView.showActionLoading();
        File compressedPhoto = null;
        try {
            compressedPhoto = new id.zelory.compressor.Compressor((Context) commentView).setQuality(60).compressToFile(photoFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
        uploadCommentRequest(ownerId, partner, compressedPhoto, photoFile);

    }

    /**
     * Builds the same multipart form as uploadPhotoRequest and posts it with sendComments. The
     * returned UserComment goes to onCommentAction, and the loading state is hidden whether the
     * request completes or fails.
     */
    private void uploadCommentRequest(int userId, String partner, File compressed, File uncompressed) {
        String photoName = uncompressed.getName();
        String compressName = compressed != null ? compressed.getName() : photoName;
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        MediaType mediaType = MediaType.parse("multipart/form-data");
        body.addFormDataPart("photo", compressName, RequestBody.create(mediaType, compressed != null ? compressed : uncompressed));
        body.addFormDataPart("partner", partner);

        SCObserver observer = new SCObserver() {
            @Override
            public void onNext(Object o) {
                handleComment((UserComment) o);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                uploading = false;
                commentView.hideActionLoading();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                uploading = false;
                commentView.hideActionLoading();
            }

            public void handleComment(UserComment comment) {
                if (comment == null) {
                    return;
                }
                commentView.onCommentAction(comment);
            }
        };
        disposable = observer.disposable;
        api.sendComments(userId, body.build().parts())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }
}

/*
 * UserPhoto screen contract: a ListResponse page with a runtime-update flag, and single photos. It
 * also covers like results and changes keyed by photo or id, removal by id, an error message, and
 * empty and loading states.
 */
package com.dorrara.core.mvp.view;

import com.dorrara.core.bean.recipe.UserPhoto;
import com.dorrara.core.bean.response.ListResponse;

public interface UserPhotoView {
    void showPhotosEmpty();

    void showPhotos(ListResponse<UserPhoto> photos, boolean runtimeUpdate);

    void showPhotoError(String errorMessage);

    void showPhoto(UserPhoto photo);

    void onPhotoLikeUpdated(UserPhoto photo, boolean success);

    void removePhoto(int id);

    void onPhotoLikeChanged(int userPhotoId, boolean like);

    void showPhotosLoading();

    void hidePhotosLoading();
}

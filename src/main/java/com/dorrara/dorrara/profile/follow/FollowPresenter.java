/*
 * Drives a FollowContract.FollowView for one user's profile. It loads the profile with RxJava or
 * reuses a given User, maps integer action codes to view calls, and toggles following through
 * Retrofit calls. The loaded user is kept in the user field and in UserCache. toggleFollow and
 * setFollowing read these back, so a profile should be loaded or cached before following is
 * toggled.
 */
package com.dorrara.dorrara.profile.follow;

import com.dorrara.core.bean.user.User;
import com.dorrara.core.network.SCObserver;
import com.dorrara.core.network.api.rx.RxUsersAPI;
import com.dorrara.dorrara.network.ApiUtils;
import com.dorrara.dorrara.network.callback.RetrofitCallBack;
import com.dorrara.dorrara.profile.UserCache;
import com.dorrara.dorrara.service.api.UserAPI;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class FollowPresenter {

    private FollowContract.FollowView view;
    private RxUsersAPI usersApi;
    private User user;
    private int userId;

    public FollowPresenter(int userId, RxUsersAPI usersApi, FollowContract.FollowView view) {
        this.userId = userId;
        this.usersApi = usersApi;
        this.view = view;
    }

    public void loadUser(User user, int userId) {
        // A request is made only when the given user is missing, has id 0, or belongs to another
        // id. Example: loadUser(null, 42) requests profile "42", while a User with id 42 passed
        // with 42 is shown without a request.
        if (user == null || user.getUserId() == 0 || userId != user.getUserId()) {

            view.showLoading();
            // Work runs on the io scheduler and results come back on the Android main thread, so
            // the observer's view calls run on the UI thread.
            usersApi.getUsersProfile(String.valueOf(userId))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SCObserver() {
                        @Override
                        public void onNext(Object o) {
                            handleResponse((Response<User>) o);
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();

                            view.hideLoading();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);

                            view.hideLoading();
                        }

                        public void handleResponse(Response<User> response) {
                            super.onNext(response);

                            // Only a successful response changes state. The body is stored in
                            // this.user and UserCache before it is shown, so later follow toggles
                            // can find it.
                            if (response != null && response.isSuccessful()) {
                                FollowPresenter.this.user = response.body();
                                UserCache.getInstance().putUser(FollowPresenter.this.user);
                                view.showProfile(FollowPresenter.this.user);
                                view.showTitle(FollowPresenter.this.user.getFullName());
                            }
                        }
                    });
        } else {
            // No request runs on this path. hideLoading clears any indicator, and the view gets
            // showUser rather than showProfile.
            view.hideLoading();
            this.user = user;
            view.showUser(this.user);
            view.showTitle(this.user.getFullName());
        }
    }


    /**
     * Code 1 shows the menu, 2 the default view, 3 settings, 4 home and 5 join. Any other value
     * shows an error.
     */
    public void dispatchAction(int type) {
        if (type == 1)
            view.showMenu();
        else if (type == 2)
            view.showDefault();
        else if (type == 4) {
            view.showHome();
        } else if (type == 5) {
            view.showJoin();
        } else if (type == 3) {
            view.showSettings();
        } else
            view.showError();
    }


    /**
     * Code 8 opens the own profile and 7 shows statusText. Code 6 shows the section for this
     * presenter's userId, and any other value shows an error.
     */
    public void dispatchTextAction(int type, String statusText) {

        if (type == 8) {
            view.showOwnProfile(this.userId);

        } else if (type == 7) {
            view.showStatusText(statusText);
        } else if (type == 6) {
            view.showSection(userId);

        } else
            view.showError();
    }

    /**
     * Code 16 opens creation for userId, and codes 10 to 13 open a dialog with the code, id and
     * key. Codes 14 and 15 open a detail view with userId as section.
     */
    public void dispatchOptionAction(int type, int id, String name, String key) {


        if (type == 16) {
            view.showCreate(userId);
        } else if (type == 12 ||
                type == 10 ||
                type == 12 ||
                type == 13 ||
                type == 11) {
            view.showDialog(type, id, key);
        } else if (type == 15 ||
                type == 14) {
            view.showDetail(userId, type, id, name);
        } else {
            view.showError();
        }
    }


    /**
     * Does nothing without a current user. Otherwise the target must already be in UserCache, and
     * its cached isFollowing picks the request: a followed target gets a delete, an unfollowed one
     * a follow.
     */
    public void toggleFollow(User user, int targetUserId) {
        if (user == null) {
            return;
        }
        // The user's own profile can't be followed; show it instead.
        if (targetUserId == user.getUserId()) {
            view.showOwnProfile(targetUserId);
            return;
        }

        User targetUser = UserCache.getInstance().getUser(targetUserId);
        if(targetUser == null){
            return;
        }
        setFollowing(!targetUser.isFollowing(), targetUserId);
    }

    public void selectTab(int id) {
        view.showTab(id);
    }

    /**
     * When reverse is true a follow request is sent; when false, a delete. The request id comes
     * from the cached target user, or from this.user when the target is not in UserCache, in
     * which case loadUser must have set it first, or getId throws a NullPointerException.
     */
    public void setFollowing(final boolean reverse, final int targetUserId) {
        UserAPI userAPI = ApiUtils.createService(UserAPI.class);

        String token = ApiUtils.getToken(true);

        User target = UserCache.getInstance().getUser(targetUserId);
        // The request uses getId() of the chosen user, not targetUserId itself.
        String userId = String.valueOf((target != null ? target : this.user).getId());

        if (reverse) {

            Call<ResponseBody> call = userAPI.following(token, userId);

            call.enqueue(new RetrofitCallBack<ResponseBody>(call.request()) {
                @Override
                public void onStart() {
                    super.onStart();
                }

                @Override
                public void onSuccess(ResponseBody responseBody, Response<ResponseBody> response) {
                    super.onSuccess(responseBody, response);

                    // Only HTTP 201 counts as a new follow. The cached followerCount is raised
                    // locally and the view redraws that user without refetching.
                    if (response.code() == 201) {
                        UserCache.getInstance().getUser(targetUserId).followerCount++;
                        view.refreshFollower(targetUserId);
                    }
                }

                @Override
                public void onError(String msg) {
                    super.onError(msg);
                }
            });

        } else {

            Call<ResponseBody> call = userAPI.deleteFollow(token, userId);

            call.enqueue(new RetrofitCallBack<ResponseBody>(call.request()) {
                @Override
                public void onStart() {
                    super.onStart();
                }

                @Override
                public void onSuccess(ResponseBody responseBody, Response<ResponseBody> response) {
                    super.onSuccess(responseBody, response);

                    // Only HTTP 204 counts as a removed follow, and the cached count is lowered to
                    // match.
                    if (response.code() == 204) {
                        UserCache.getInstance().getUser(targetUserId).followerCount--;
                        view.refreshFollower(targetUserId);
                    }
                }

                @Override
                public void onError(String msg) {
                    super.onError(msg);
                }
            });
        }
    }

    /**
     * Lets callers outside the presenter update the displayed follower and following counts.
     */
    public void updateStats(int follower, int following) {
        view.showStats(follower, following);
    }
}

/*
 * Sends user account and cookbook requests through RxUserAPI and turns each result into calls on
 * the view interface the presenter holds. Every public method builds its request data, then
 * subscribes an anonymous SCObserver or SCResponseObserver with the work on an io thread and the
 * results on the Android main thread. Each method either keeps the subscription in the inherited
 * disposable field or passes it to addDisposable. Each constructor sets at most one of the four
 * view fields, and the two setters can add cookbook views later; most callbacks check their view
 * for null first, so a result meant for an unset view is dropped. Both registration methods end in
 * submitRegistration, and login and registration send the client Basic authorization taken from
 * RxHttpClient.
 */
package com.dorrara.core.mvp.presenter;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.dorrara.core.bean.authorization.LoginResponse;
import com.dorrara.core.bean.cookbook.CookBook;
import com.dorrara.core.bean.response.ListResponse;
import com.dorrara.core.bean.user.User;
import com.dorrara.core.manager.PreferenceHelper;
import com.dorrara.core.presenter.RxPresenter;
import com.dorrara.core.mvp.view.CookBookView;
import com.dorrara.core.mvp.view.LoginView;
import com.dorrara.core.mvp.view.PagedListView;
import com.dorrara.core.mvp.view.UserView;
import com.dorrara.core.network.RxHttpClient;
import com.dorrara.core.network.SCObserver;
import com.dorrara.core.network.SCResponseObserver;
import com.dorrara.core.network.api.rx.RxUserAPI;
import com.dorrara.core.util.CommonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.HttpException;
import retrofit2.Response;

public class UserPresenter extends RxPresenter {
    private final String TAG = UserPresenter.class.getSimpleName();

    /**
     * Result targets. Each stays null unless a constructor or setter fills it, so which callbacks
     * actually reach a screen depends on how the presenter was built.
     */
    private UserView userDetailView;
    private CookBookView cookBookListView;
    private PagedListView cookBookEditView;
    private LoginView loginView;
    private RxUserAPI userApi;

    /**
     * Builds a presenter with no view attached; updateDeviceToken needs none, because its outcome
     * is only logged.
     */
    public UserPresenter(RxUserAPI userApi) {
        this.userApi = userApi;
    }

    public UserPresenter(RxUserAPI userApi, CookBookView cookBookView) {
        this.userApi = userApi;
        this.cookBookListView = cookBookView;
    }

    public UserPresenter(RxUserAPI userApi, PagedListView cookBookEditView) {
        this.userApi = userApi;
        this.cookBookEditView = cookBookEditView;
    }

    public UserPresenter(RxUserAPI userApi, UserView userDetailView) {
        this.userApi = userApi;
        this.userDetailView = userDetailView;
    }

    public UserPresenter(RxUserAPI userApi, LoginView loginView) {
        this.userApi = userApi;
        this.loginView = loginView;
    }

    /**
     * Lets a presenter built for another view also report cookbook results. Callbacks read these
     * fields when they run, so a view swapped in here also receives responses to requests that are
     * still in flight.
     */
    public void setCookBookListView(CookBookView cookBookListView) {
        this.cookBookListView = cookBookListView;
    }

    public void setCookBookEditView(PagedListView cookBookEditView) {
        this.cookBookEditView = cookBookEditView;
    }

    /**
     * Replaces the detail view before the request starts, so this result, and any earlier detail
     * request still pending, is delivered to the new view.
     */
    public void fetchUserDetail(String id, UserView userDetailView) {
        this.userDetailView = userDetailView;
        fetchUserDetail(id);
    }

    public void fetchUserDetail(String id) {
        if (userApi == null) {
            Log.e(TAG, "RxUserAPI is null!");
            return;
        }

        // A blank id ends the call after logging, before any request is made, and the view is left
        // untouched.
        if (CommonUtils.isNullOrEmpty(id)) {
            Log.e(TAG, "The partner id is null");
            return;
        }

        SCObserver responseObserver = new SCObserver() {
            @Override
            public void onNext(Object o) {
                onUserLoaded((User) o);
            }

            // A null user produces no view call.
            public void onUserLoaded(User user) {
                if (user != null && userDetailView != null) {
                    userDetailView.showUser(user);
                }
            }

            // The base observer handles the error first, then the detail view is told through
            // showUserLoading.
            @Override public void onError(Throwable e) {
                super.onError(e);
                if (userDetailView == null) {
                    return;
                }
                userDetailView.showUserLoading();
            }
        };
        // Keeps this observer's disposable in the single inherited field, replacing whatever an
        // earlier request stored there, instead of passing it to addDisposable.
        disposable = responseObserver.disposable;

        // The request runs on an io scheduler, and every observer callback runs on the Android
        // main thread, which is what lets the callbacks touch views.
        userApi.getUserDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseObserver);
    }

    public void login(String username, String password, String partner) {
        if (userApi == null) {
            Log.e(TAG, "RxUserAPI is null!");
            return;
        }

        SCObserver responseObserver = new SCObserver() {
            @Override
            public void onNext(Object o) {
                onLoginResponse((LoginResponse) o);
            }

            public void onLoginResponse(LoginResponse response) {
                if (response != null && loginView != null) {
                    loginView.showLoginResult(response);
                }
            }

            // This is the only onError override in this class that does not call super.onError, so
            // the base observer's error handling is not run for login failures.
            @Override public void onError(Throwable e) {
                if (loginView == null) {
                    return;
                }
                loginView.showLoginLoading();
            }
        };

        // The Basic authorization value comes from the shared RxHttpClient instance. The fixed
        // string "password" goes with the user credentials, in the same way that
        // UserTokenPresenter sends "client_credentials" and "refresh_token" for its token
        // requests.
        String clientAuthorization = RxHttpClient.getInstance().getBasicAuthorization();
        userApi.login(clientAuthorization, username, password, partner, "password")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseObserver);

        addDisposable(responseObserver.disposable);
    }

    public void registerUser(String name, String username, String avatarPath,
                             String email, String password, String partnerId) {
        if (userApi == null) {
            Log.e(TAG, "RxUserAPI is null!");
            return;
        }

        // Null arguments become empty strings, so each of the six form parts is still built and
        // sent. For example, a null email is sent as an empty email part.
        if (name == null) name = "";
        if (username == null) username = "";
        if (avatarPath == null) avatarPath = "";
        if (email == null) email = "";
        if (password == null) password = "";
        if (partnerId == null) partnerId = "";

        // The avatar path goes out as the photo_url text field, not as file content.
        List<MultipartBody.Part> parts
                = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("name", name)
                .addFormDataPart("username", username)
                .addFormDataPart("email", email)
                .addFormDataPart("password", password)
                .addFormDataPart("photo_url", avatarPath)
                .addFormDataPart("partner", partnerId)
                .build().parts();
        submitRegistration(parts);
    }

    public void registerUserWithTimezone(String name, String username,
                                         String password, String partner) {
        if (userApi == null) {
            Log.e(TAG, "RxUserAPI is null!");
            return;
        }
        // Unlike registerUser, this form has no email or photo field, and it adds the device time
        // zone id from CommonUtils.
        List<MultipartBody.Part> parts
                = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("name", name)
                .addFormDataPart("username", username)
                .addFormDataPart("password", password)
                .addFormDataPart("timezone", CommonUtils.getTimeZoneId())
                .addFormDataPart("partner", partner)
                .build().parts();
        submitRegistration(parts);
    }

    /**
     * Sends the prepared parts with the client Basic authorization and reports to loginView. A 2xx
     * response hides the loading state, any other status passes the response to onLoginError2, and
     * a transport error passes null to onLoginError2 after the base handling.
     */
    private void submitRegistration(List<MultipartBody.Part> parts) {
        SCResponseObserver responseObserver = new SCResponseObserver() {
            @Override
            public void onNext(Object o) {
                handleResponse((Response) o);
            }

            @Override
            public void handleResponse(Response userResponse) {
                if (loginView == null) {
                    return;
                }
                if (userResponse.isSuccessful()) {
                    loginView.hideLoginLoading();
                } else {
                    loginView.onLoginError2(userResponse);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                loginView.onLoginError2(null);
            }
        };
        // Replaces the inherited disposable field, as fetchUserDetail does.
        disposable = responseObserver.disposable;

        String clientAuthorization = RxHttpClient.getInstance().getBasicAuthorization();
        userApi.registration(clientAuthorization, parts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseObserver);
    }

    public void createCookBook(String name, int recipeId) {
        Map<String, Object> params = new HashMap<>(2);
        params.put("name", name);
        // Zero means there is no recipe. createCookBook("Dinners", 0) sends only the name, while
        // recipeId 12 also sends recipe_id 12.
        if (recipeId != 0) {
            params.put("recipe_id", recipeId);
        }

        // The map is turned into a JSON object and posted as a UTF-8 application/json body, not as
        // form fields.
        JSONObject jsonObject = new JSONObject(params);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        SCObserver responseObserver = new SCObserver() {
            @Override
            public void onNext(Object o) {
                onCookBookCreated((Response<ResponseBody>) o);
            }

            public void onCookBookCreated(Response<ResponseBody> cookBookResponse) {
                // The base observer sees the response before the list view is told.
                super.onNext(cookBookResponse);
                if (cookBookListView == null) {
                    return;
                }
                cookBookListView.showCookBookLoading();
            }

            @Override public void onError(Throwable e) {
                super.onError(e);
                if (cookBookListView == null) {
                    return;
                }
                cookBookListView.onCookBookRefresh();
            }
        };

        userApi.createCookBook(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseObserver);
        addDisposable(responseObserver.disposable);
    }

    public void fetchCookBooks(final int page, int pageSize) {
        // The filter and keyword values are fixed, so only the page number and page size change
        // between calls. page is final because the error handler reads it.
        Map<String, Object> params = new HashMap<>(4);
        params.put("filter", "normal");
        params.put("keyword", "time");
        params.put("page", page);
        params.put("page_size", pageSize);

        SCObserver responseObserver = new SCObserver() {
            @Override
            public void onNext(Object o) {
                onCookBooksLoaded((ListResponse<CookBook>) o);
            }

            public void onCookBooksLoaded(ListResponse<CookBook> cookBooks) {
                super.onNext(cookBooks);
                if (cookBookListView == null) {
                    return;
                }
                cookBookListView.showCookBooks(cookBooks);
            }

            // A 404 is taken as having run out of pages. On page 1 only the loading indicator is
            // hidden, and on any later page showNoCookBooks is called; for example, a 404 for page
            // 3 shows the no-cookbooks state. Any other HTTP status, or a non-HTTP failure such as
            // an IO error, calls showCookBookError.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (e instanceof HttpException) {
                    if (((HttpException) e).code() == 404) {
                        if (cookBookListView == null) {
                            return;
                        }
                        if (page == 1) {
                            cookBookListView.hideCookBookLoading();
                        } else {
                            cookBookListView.showNoCookBooks();
                        }
                    } else {
                        if (cookBookListView == null) {
                            return;
                        }
                        cookBookListView.showCookBookError();
                    }
                } else {
                    if (cookBookListView == null) {
                        return;
                    }
                    cookBookListView.showCookBookError();
                }
            }

            // This override only delegates to the base observer.
            @Override public void onComplete() {
                super.onComplete();
            }
        };
        userApi.getCookBooks(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseObserver);
        addDisposable(responseObserver.disposable);
    }

    /**
     * cookBookId and name are final because the observer hands both back to the edit view when the
     * update response arrives.
     */
    public void updateCookBook(final int cookBookId, final String name) {
        Map<String, Object> params = new HashMap<>(1);
        params.put("name", name);

        // Same JSON body construction as createCookBook, carrying only the new name.
        JSONObject jsonObject = new JSONObject(params);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        SCObserver responseObserver = new SCObserver() {
            @Override
            public void onNext(Object o) {
                onCookBookUpdateResponse((Response<ResponseBody>) o);
            }

            public void onCookBookUpdateResponse(Response<ResponseBody> updateResponse) {
                super.onNext(updateResponse);
                if (cookBookEditView == null) {
                    return;
                }
                cookBookEditView.onPageError(cookBookId, name);
            }

            @Override public void onError(Throwable e) {
                super.onError(e);
                if (cookBookEditView == null) {
                    return;
                }
                cookBookEditView.showPagingEnd();
            }
        };
        userApi.updateCookbook(cookBookId, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseObserver);
        addDisposable(responseObserver.disposable);
    }

    /**
     * Update user device token
     */
    public void updateDeviceToken(Context context) {
        if (userApi == null) {
            Log.e(TAG, "RxUserAPI is null!");
            return;
        }

        // The Firebase instance id saved in preferences is sent together with the device time zone
        // id, serialized with Gson instead of JSONObject.
        Map<String, Object> params = new HashMap<>(2);
        params.put("android_device_token", PreferenceHelper.getFirebaseInstanceId(context));
        params.put("timezone", CommonUtils.getTimeZoneId());
        Gson gson = new Gson();
        String jsonString = gson.toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        // This subscription is neither stored in the disposable field nor passed to addDisposable.
        // Only a successful response is logged, and failures get only the base observer's
        // handling.
        userApi.updateUserDeviceToken(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SCObserver() {
                    @Override
                    public void onNext(Object o) {
                        onDeviceTokenUpdated((Response<ResponseBody>) o);
                    }

                    public void onDeviceTokenUpdated(Response<ResponseBody> updateResponse) {
                        if (null != updateResponse && updateResponse.isSuccessful()) {
                            Log.d(TAG, "updateUserDeviceToken is Successful!");
                        }
                    }
                });
    }

    /**
     * cookBookId is final so the observer can report it back to the edit view.
     */
    public void deleteCookBook(final int cookBookId) {
        SCObserver responseObserver = new SCObserver() {
            @Override
            public void onNext(Object o) {
                onCookBookDeleted((Response<ResponseBody>) o);
            }

            public void onCookBookDeleted(Response<ResponseBody> cookBookResponse) {
                super.onNext(cookBookResponse);
                if (cookBookEditView == null) {
                    return;
                }
                // Passing -1 as the recipe id and false marks the deletion of a whole cookbook.
                // UsersPresenter.deleteRecipeFromCookBook calls the same PagedListView methods
                // with the real recipe id and true.
                cookBookEditView.onPageLoaded(cookBookId, -1, false);
            }

            @Override public void onError(Throwable e) {
                super.onError(e);
                if (cookBookEditView == null) {
                    return;
                }
                cookBookEditView.onPageRefreshed(cookBookId, -1, false);
            }
        };
        userApi.deleteCookbook(cookBookId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseObserver);
        addDisposable(responseObserver.disposable);
    }

    public void addRecipeToCookBook(int cookBookId, int recipeId) {
        SCObserver responseObserver = new SCObserver() {
            @Override
            public void onNext(Object o) {
                onRecipeAddedResponse((Response<ResponseBody>) o);
            }

            public void onRecipeAddedResponse(Response<ResponseBody> recipeAddedResponse) {
                super.onNext(recipeAddedResponse);
                if (cookBookListView == null) {
                    return;
                }
                // The response's HTTP status code is forwarded together with true.
                cookBookListView.onCookBookUpdated(true, recipeAddedResponse.code());
            }

            @Override public void onError(Throwable e) {
                super.onError(e);
                if (cookBookListView == null) {
                    return;
                }
                // Errors that are not HTTP responses, such as IO failures, carry no status, so 0
                // is reported. An HTTP 409 error would reach the view as onCookBookUpdated(false,
                // 409).
                int errorCode = 0;
                if (e instanceof HttpException) {
                    errorCode = ((HttpException) e).code();
                }

                cookBookListView.onCookBookUpdated(false, errorCode);
            }
        };
        userApi.addRecipeToCookbook(cookBookId, recipeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseObserver);
        addDisposable(responseObserver.disposable);
    }
}

/*
 * Loads, reports, sends and deletes comments for a recipe and reports each outcome to a
 * UserCommentView. Every call uses the recipe id fixed at construction, except deleteComment,
 * which takes its own id. Each request builds an SCObserver that casts the emitted item and
 * forwards it to a typed onResult, runs on the IO scheduler, delivers on the main thread, and
 * registers its disposable with RxPresenter after subscribing.
 */
package com.dorrara.core.mvp.presenter;

import com.dorrara.core.bean.recipe.UserComment;
import com.dorrara.core.bean.response.ListResponse;
import com.dorrara.core.presenter.RxPresenter;
import com.dorrara.core.mvp.view.UserCommentView;
import com.dorrara.core.network.SCObserver;
import com.dorrara.core.network.api.rx.RxRecipeAPI;
import com.dorrara.core.util.CommonUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Response;

public class RecipeCommentPresenter extends RxPresenter {

    RxRecipeAPI recipeAPI;
    UserCommentView commentView;
    /**
     * Recipe used by loadComments, reportComment and sendComment; deleteComment uses its argument
     * instead.
     */
    int recipeId;

    public RecipeCommentPresenter(RxRecipeAPI recipeAPI, int recipeId, UserCommentView commentView) {
        this.recipeAPI = recipeAPI;
        this.recipeId = recipeId;
        this.commentView = commentView;
    }

    /**
     * Loads a page of comments; a response with null results is ignored entirely.
     */
    public void loadComments(int page, int pageSize) {
        SCObserver commentObserver = new SCObserver() {
            @Override
            public void onNext(Object o) {
                ListResponse<UserComment> response = (ListResponse<UserComment>) o;
                onResult(response);
            }

            public void onResult(ListResponse<UserComment> response) {
                if (response.results != null) {
                    if (commentView != null) {
                        // A count of 0 triggers both calls: showUserCommentsEmpty first, then
                        // showUserComments with the same empty page.
                        if (response.count == 0) {
                            commentView.showUserCommentsEmpty();
                        }
                        // The view gets the page, the total count, and a last-page flag computed
                        // by CommonUtils.isNullOrEmpty on response.next.
                        commentView.showUserComments(response, response.count, CommonUtils.isNullOrEmpty(response.next));
                    }
                }
            }
        };
        Observable<ListResponse<UserComment>> commentObservable
                = recipeAPI.getRecipesComment(recipeId, page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        commentObservable.subscribe(commentObserver);
        addDisposable(commentObserver.disposable);
    }

    /**
     * Reports a comment to the server. Any HTTP response, 2xx or not, produces onCommentRemoved
     * with the comment and a success flag, so the view must handle the false case; a transport
     * error reaches only the base SCObserver.
     */
    public void reportComment(final UserComment comment) {
        SCObserver scResponseObserver = new SCObserver() {
            @Override
            public void onNext(Object o) {
                Response<ResponseBody> response = (Response<ResponseBody>) o;
                onResult(response);
            }

            public void onResult(Response<ResponseBody> response) {
                commentView.onCommentRemoved(comment, response.isSuccessful());
            }
        };
        Observable<Response<ResponseBody>> reportObservable
                = recipeAPI.reportComments(recipeId, comment.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        reportObservable.subscribe(scResponseObserver);
        addDisposable(scResponseObserver.disposable);
    }

    /**
     * Convenience overload that passes null as the third argument.
     */
    public void sendComment(int star, String text) {
        sendComment(star, text, null);
    }

    public void sendComment(int star, String text, String api) {
        // Text and rating go as multipart form fields named text and star, with the star converted
        // to a string, e.g. 4 becomes "4".
        List<MultipartBody.Part> parts = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("text", text).addFormDataPart("star", star + "").build().parts();
        SCObserver sendCommentObserver = new SCObserver() {
            @Override
            public void onNext(Object o) {
                UserComment response = (UserComment) o;
                onResult(response);
            }

            public void onResult(UserComment response) {
                // A null comment from the server leaves the view untouched.
                if (response != null) {
                    commentView.onCommentLikeUpdated(response, true);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Failure is reported through the same view method, with a null comment and false.
                commentView.onCommentLikeUpdated(null, false);
            }
        };
        Observable<UserComment> sendCommentObservable
                = recipeAPI.sendComments(recipeId, parts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        sendCommentObservable.subscribe(sendCommentObserver);
        addDisposable(sendCommentObserver.disposable);
    }

    /**
     * Deletes a comment from the recipe given by the recipeId argument, not the field; on a 2xx
     * response the view gets showUserComment with that comment.
     */
    public void deleteComment(int recipeId, UserComment comment) {
        SCObserver deleteObserver = new SCObserver() {

            @Override
            public void onNext(Object o) {
                Response<ResponseBody> response = (Response<ResponseBody>) o;
                onResult(response);
            }

            public void onResult(Response<ResponseBody> response) {
                // A null response or a non-2xx status does nothing.
                if (response != null && response.isSuccessful()) {
                    commentView.showUserComment(comment);
                }
            }
        };
        Observable<Response<ResponseBody>> deleteObservable
                = recipeAPI.deleteComment(recipeId, comment.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        deleteObservable.subscribe(deleteObserver);
        addDisposable(deleteObserver.disposable);
    }

}

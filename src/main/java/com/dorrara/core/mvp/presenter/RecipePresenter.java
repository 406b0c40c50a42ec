/*
 * Loads recipes and toggles a recipe's like through RxRecipeAPI, running each request on the io
 * scheduler and delivering results on the Android main thread. The loadRecipe methods log an error
 * and return when no api was given, while setRecipeLiked creates one through ServiceFactory
 * instead. Like and unlike outcomes go to up to three listeners: the RecipeView, a HomeDataView
 * and a SelectionView, and each one is skipped when null. Every request's observer disposable is
 * passed to the RxPresenter base through addDisposable.
 */
package com.dorrara.core.mvp.presenter;

import android.util.Log;

import com.dorrara.core.bean.recipe.Recipe;
import com.dorrara.core.presenter.RxPresenter;
import com.dorrara.core.mvp.view.HomeDataView;
import com.dorrara.core.mvp.view.RecipeView;
import com.dorrara.core.mvp.view.SelectionView;
import com.dorrara.core.network.SCObserver;
import com.dorrara.core.network.api.rx.RxRecipeAPI;
import com.dorrara.core.network.api.rx.ServiceFactory;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class RecipePresenter extends RxPresenter {
    private RxRecipeAPI api;
    private RecipeView view;
    private HomeDataView recipeLikeView;
    private SelectionView recipeLikeListener;
    private final String tag = "RecipePresenter";

    public RecipePresenter(RxRecipeAPI api, RecipeView view) {
        this.api = api;
        this.view = view;
    }

    /**
     * Makes the same request as loadRecipe(recipeId, false), with an empty parameter map; the
     * emitted Recipe is cast and handed to an inner handleRecipe.
     */
    public void loadRecipe(int recipeId) {
        if(api == null) {
            Log.e(tag, "The ArticleAPI is null");
            return;
        }
        SCObserver observer = new SCObserver() {
            @Override
            public void onNext(Object o) {
                handleRecipe((Recipe) o);
            }

            public void handleRecipe(Recipe recipe) {
            }

        };
        Map<String, Object> params = new HashMap<>(2);
        api.getRecipe(recipeId, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        addDisposable(observer.disposable);
        return;
    }


    /**
     * When withSteps is true, the query carries instructions as the string "true"; otherwise the
     * map is empty. A null recipe or a missing view drops the result. An error first runs the base
     * SCObserver handling and then calls showRecipeError.
     */
    public void loadRecipe(int recipeId, boolean withSteps) {
        if (api == null) {
            Log.e(tag, "The ArticleAPI is null");
            return;
        }
        SCObserver observer = new SCObserver() {
            @Override
            public void onNext(Object o) {
                handleRecipe((Recipe) o);
            }

            public void handleRecipe(Recipe recipe) {
                if (view == null) {
                    return;
                }
                if (recipe == null) {
                    return;
                }
                view.showRecipe(recipe);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (view == null) {
                    return;
                }
                view.showRecipeError();
            }
        };
        Map<String, Object> params = new HashMap<>(2);
        if (withSteps) {
            params.put("instructions", "true");
        }
        api.getRecipe(recipeId, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        addDisposable(observer.disposable);
    }


    /**
     * Example: liked=true calls unlikeRecipe, which on a 2xx reply reports recipeId with false to
     * each listener that is set; liked=false calls likeRecipe and reports true.
     */
    public void setRecipeLiked(int recipeId, boolean liked) {
        if (api == null) {
            api = ServiceFactory.createService(RxRecipeAPI.class);
        }
        // liked is the current state, so the like is toggled
        if (liked) {
            unlikeRecipe(recipeId);
        } else {
            likeRecipe(recipeId);
        }
    }

    /**
     * Calls recipeLike. A 2xx reply reports the new state true to each non-null listener, and any
     * other status informs no one. A thrown error passes the attempted state true and the error to
     * the two views and clears the SelectionView's selection.
     */
    private void likeRecipe(final int recipeId) {
        SCObserver observer = new SCObserver() {
            @Override
            public void onNext(Object o) {
                // The cast relies on recipeLike emitting a Response<ResponseBody>; isSuccessful is
                // true for HTTP codes 200 to 299.
                handleLikeResponse((Response<ResponseBody>) o);
            }

            public void handleLikeResponse(Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    if (view != null) {
                        view.onRecipeLikeChanged(recipeId, true);
                    }
                    if (recipeLikeView != null) {
                        recipeLikeView.onHomeDataChanged(recipeId, true);
                    }
                    if (recipeLikeListener != null) {
                        recipeLikeListener.onItemSelected(recipeId, Boolean.TRUE);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (view != null) {
                    view.onRecipeLikeError(recipeId, true, e);
                }
                if (recipeLikeView != null) {
                    recipeLikeView.onHomeDataError(recipeId, true, e);
                }
                if (recipeLikeListener != null) {
                    recipeLikeListener.clearSelection();
                }
            }
        };
        api.recipeLike(recipeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        addDisposable(observer.disposable);
    }

    /**
     * Works like likeRecipe but calls deleteRecipeLike, and reports false as both the new state
     * and the attempted state.
     */
    private void unlikeRecipe(final int recipeId) {
        SCObserver observer = new SCObserver() {
            @Override
            public void onNext(Object o) {
                handleUnlikeResponse((Response<ResponseBody>) o);
            }

            public void handleUnlikeResponse(Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    if (view != null) {
                        view.onRecipeLikeChanged(recipeId, false);
                    }
                    if (recipeLikeView != null) {
                        recipeLikeView.onHomeDataChanged(recipeId, false);
                    }
                    if (recipeLikeListener != null) {
                        recipeLikeListener.onItemSelected(recipeId, Boolean.FALSE);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (view != null) {
                    view.onRecipeLikeError(recipeId, false, e);
                }
                if (recipeLikeView != null) {
                    recipeLikeView.onHomeDataError(recipeId, false, e);
                }
                if (recipeLikeListener != null) {
                    recipeLikeListener.clearSelection();
                }
            }
        };

        api.deleteRecipeLike(recipeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        addDisposable(observer.disposable);
    }
}

/*
 * Adds a recipe to a meal plan by serialising a RecipePlanRequest to JSON with Gson, posting it as
 * an application/json body, and reporting the HTTP outcome to a LoadView.
 */
package com.dorrara.core.mvp.presenter;

import com.google.gson.Gson;
import com.dorrara.core.bean.request.RecipePlanRequest;
import com.dorrara.core.presenter.RxPresenter;
import com.dorrara.core.mvp.view.LoadView;
import com.dorrara.core.network.SCResponseObserver;
import com.dorrara.core.network.api.rx.RxMealAPI;
import com.dorrara.core.network.api.rx.ServiceFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Response;

public class MealPresenter extends RxPresenter {

    private RxMealAPI mealAPI;
    private LoadView mealView;

    public MealPresenter(RxMealAPI mealAPI, LoadView mealView) {
        this.mealView = mealView;
        this.mealAPI = mealAPI;
    }


    /**
     * When no API was supplied, one is created on demand through ServiceFactory instead of
     * aborting, so this method still works with a null constructor argument.
     */
    public void addRecipeToPlan(int productId, int servings, int planId, String date) {

        if (mealAPI == null) {
            mealAPI = ServiceFactory.createService(RxMealAPI.class);
        }

        RequestBody body;
        // All four arguments go into the request object as given, and Gson writes its fields as
        // the JSON body.
        RecipePlanRequest plan = new RecipePlanRequest(productId,servings,planId,date);
        Gson gson = new Gson();
        String json = gson.toJson(plan);
        // The body is sent with an explicit UTF-8 JSON media type.
        body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),json);

        SCResponseObserver responseObserver = new SCResponseObserver(){
            @Override
            public void onNext(Object o) {
                Response response = (Response) o;
                handleResponse(response);
            }

            @Override
            public void handleResponse(Response response) {
                // The base SCResponseObserver sees the response first.
                super.handleResponse(response);
                if (mealView == null)
                    return;
                // A 2xx status calls showLoading and any other status calls hideLoading; with a
                // null view nothing is shown.
                if (response.isSuccessful()) {
                    mealView.showLoading();
                } else {
                    mealView.hideLoading();
                }
            }
        };

        mealAPI.addRecipeToMeal(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseObserver);
    }
}

/*
 * Adds a recipe's ingredients to the default shopping list through RxShoppingListAPI. Each
 * ingredient's amount is first converted for the user's metric setting, and the list is built into
 * a JSON body that is posted on the io scheduler. Any emitted response moves the PositionView to
 * position 1 and an error resets it, both on the Android main thread. The observer's disposable
 * goes to the RxPresenter base.
 */
package com.dorrara.core.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dorrara.core.BasicSdk;
import com.dorrara.core.bean.recipe.Ingredients;
import com.dorrara.core.bean.recipe.Recipe;
import com.dorrara.core.presenter.RxPresenter;
import com.dorrara.core.mvp.view.PositionView;
import com.dorrara.core.network.SCObserver;
import com.dorrara.core.network.api.rx.RxShoppingListAPI;
import com.dorrara.core.service.UnitSettings;
import com.dorrara.core.util.AmountConversion;
import com.dorrara.core.util.ConversionHelper;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;

public class ShoppingListPresenter extends RxPresenter {
    RxShoppingListAPI api;
    PositionView view;

    public ShoppingListPresenter(RxShoppingListAPI api, PositionView view) {
        this.api = api;
        this.view = view;
    }

    public void addToShoppingList(Recipe recipe) {
        String body = buildIngredientsJson(recipe);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
        SCObserver observer = new SCObserver() {
            @Override
            public void onNext(Object o) {
                handleAddResponse((Response<ResponseBody>) o);
            }

            public void handleAddResponse(Response<ResponseBody> tResponse) {
                Logger.t("ShoppingListPresenter").d((Object) ("onNext() called with: tResponse = [" + tResponse + "]"));
                // The base SCObserver onNext runs before the view is moved.
                super.onNext(tResponse);
                if (view != null)
                    view.onPositionChanged(1);
            }


            @Override
            public void onError(Throwable e) {
                Logger.t("ShoppingListPresenter").d((Object) ("onError() called with: e = [" + e + "]"));
                super.onError(e);
                if (view != null)
                    view.onPositionReset();
            }
        };

        api.addToDefault(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        addDisposable(observer.disposable);
    }

    /**
     * Builds {"recipe_id":<id>,"ingredients":[...]}, where each entry carries the ingredient_id,
     * deal and unit_id set below, in the recipe's ingredient order.
     */
    private String buildIngredientsJson(Recipe recipe) {
        List<Ingredients> recipes = new ArrayList<>();

        for (int i = 0; i < recipe.getIngredients().size(); i++) {
            // The metric setting is read from UnitSettings for each ingredient and passed, with
            // the recipe's serving size and custom serving size, to getBaseAmount2.
            boolean metric = UnitSettings.getInstance((BasicSdk.getInstance().application)).getMetric();
            AmountConversion.AmountResult baseAmount =
                    ConversionHelper.getBaseAmount2(recipe.getIngredients().get(i), recipe.getServingSizeString(), recipe.getCustomServingSize(), metric);
            Ingredients ingredients = new Ingredients();
            // When getBaseAmount2 returns null, the ingredient's own amount and unit id are sent
            // unconverted.
            if (baseAmount != null) {
                ingredients.deal = baseAmount.getAmount();
                ingredients.unit_id = baseAmount.getUnit2().getId();
            } else {
                ingredients.deal = recipe.getIngredients().get(i).deal;
                ingredients.unit_id = recipe.getIngredients().get(i).unit_id;
            }
            ingredients.ingredient_id = recipe.getIngredients().get(i).ingredient_id;
            // A null or empty amount is sent as "0".
            if (TextUtils.isEmpty(ingredients.deal)) {
                ingredients.deal = "0";
            }
            recipes.add(ingredients);
        }
        Gson gson = new Gson();
        String json = gson.toJson(recipes);
        // The recipe id is placed into the text as is, with the Gson array appended as the
        // ingredients value.
        return "{\"recipe_id\":" + recipe.getRecipeID() + ",\"ingredients\":" + json + "}";
    }
}

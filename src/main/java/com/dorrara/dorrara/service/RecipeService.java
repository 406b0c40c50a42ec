/*
 * A singleton that wraps RecipeAPI to fetch one recipe by id, through the cached or uncached
 * endpoint, and to page suggestions for a recipe. Every request is enqueued directly with the
 * caller's Retrofit Callback. The two recipe fetches also store that callback in lastCallback, and
 * clearCallback nulls it.
 */
package com.dorrara.dorrara.service;

import com.dorrara.dorrara.network.ApiUtils;
import com.dorrara.dorrara.service.api.RecipeAPI;
import com.dorrara.dorrara.utils.CommonUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Callback;

public class RecipeService {

    private static volatile RecipeService instance;

    private RecipeAPI api;
    /**
     * Holds the callback from the latest getRecipe or getRecipeNoCache call. getSuggestions never
     * sets it.
     */
    private Callback lastCallback;

    public static RecipeService getInstance() {
        if (instance == null) {
            synchronized (RecipeService.class) {
                if (instance == null) {
                    instance = new RecipeService();
                }
            }
        }
        return instance;
    }

    private RecipeService() {
        this.api = ApiUtils.createService(RecipeAPI.class);
    }

    public void getRecipe(final int id, final Callback callback) {
        lastCallback = callback;
        String token = ApiUtils.getToken(true);
        Map<String, Object> params = new HashMap<>(2);
        // Both recipe fetches send instructions=true. The map is sized 2 although only this entry
        // is added.
        params.put("instructions", "true");
        api.getRecipe(token, id, params).enqueue(callback);
    }

    public void getRecipeNoCache(final int id, final Callback callback) {
        lastCallback = callback;
        String token = ApiUtils.getToken(true);
        Map<String, Object> params = new HashMap<>(2);
        params.put("instructions", "true");
        api.getRecipeNoCache(token, id, params).enqueue(callback);
    }

    public void getSuggestions(int id, int pageIndex, int pageSize, Callback callback) {

        String token = ApiUtils.getToken(true);

        // Page parameters are built by CommonUtils.buildPageParams from the page index and size.
        Map<String, Object> params = CommonUtils.buildPageParams(pageIndex, pageSize);

        api.getSuggestions(token, id, params).enqueue(callback);
    }

    public void clearCallback() {
        // Nulling the stored reference does not cancel the enqueued call, which keeps the callback
        // it was given.
        if (lastCallback != null) {
            lastCallback = null;
        }
    }
}

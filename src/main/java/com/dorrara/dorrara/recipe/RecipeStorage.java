/*
 * Caches recipes by id in a process-wide singleton and loads them through RecipeService. getRecipe
 * and the fetchRecipe overloads fill the cache from uncached requests, while requestRecipeDetails
 * hands its result only to the listener it was given and never stores it. clearCache empties the
 * map and the remembered listener, but requests still in flight can add entries afterwards.
 */
package com.dorrara.dorrara.recipe;

import android.util.SparseArray;

import com.crashlytics.android.Crashlytics;
import com.dorrara.core.bean.recipe.Recipe;
import com.dorrara.core.network.callback.RetrofitCallback;
import com.dorrara.core.service.ApiService;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.network.LoginHelper;
import com.dorrara.dorrara.service.RecipeService;
import com.dorrara.dorrara.utils.ToastUtils;

import retrofit2.Response;

public class RecipeStorage {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    protected volatile static RecipeStorage instance;
    /**
     * Keyed by getRecipeID, so saving a recipe with an id already present replaces the older
     * entry.
     */
    private SparseArray<Recipe> recipes = new SparseArray<>();
    private RecipeUpdateListener listener;

    public static RecipeStorage getInstance() {
        if (instance == null) {
            synchronized (RecipeStorage.class) {
                if (instance == null) {
                    instance = new RecipeStorage();
                }
            }
        }
        return instance;
    }

    RecipeStorage() {
    }

    /**
     * Storage recipe
     */
    public Recipe saveRecipe(Recipe recipe) {
        int id = recipe.getRecipeID();
        if (recipes.get(id) != null) {
            if (recipe != null) {
                recipes.remove(id);
                recipes.put(id, recipe);
            }
        } else {
            recipes.put(id, recipe);
        }
        return recipe;
    }

    /**
     * Returns the cached recipe; on a cache miss a fetch is started and null is returned.
     */
    public Recipe getRecipe(int id) {
        Recipe recipe = null;
        if ((recipes != null && recipes.get(id) != null)) {
            recipe = recipes.get(id);
        }
        // Each miss starts a new request because nothing tracks requests already in flight, e.g.
        // three quick calls for id 5 start three fetches.
        if (recipe == null) {
            fetchRecipe(id);
        }
        return recipe;
    }


    public void requestRecipeDetails(int id, RecipeUpdateListener updateListener) {
        // The field keeps only the latest listener and is cleared by clearCache or when that request
        // finishes. The response goes
        // to the updateListener argument.
        listener = updateListener;
        RecipeService.getInstance().getRecipe(id, new RetrofitCallback<Recipe>() {
            @Override
            public void onSuccess(Recipe recipe, Response<Recipe> response) {
                super.onSuccess(recipe, response);
                // Clears the field only if no newer request has replaced this listener in the
                // meantime.
                if (listener == updateListener) {
                    listener = null;
                }

                // A 401 is handled before the body check, so the expired-token toast shows even
                // when the body is empty.
                if (response != null && response.code() == 401) {
                    /** Token过期*/
                    ToastUtils.showToastRes(R.string.token_401_failure);
                    return;
                }

                if (response == null || response.body() == null) return;

                // Only a 200 reaches the listener; any other code with a body is logged with user
                // and recipe id instead.
                if (response.code() == 200) {
                    if (updateListener != null) {
                        Recipe updated = response.body();
                        updateListener.onRecipeUpdated(updated);
                    }
                } else {
                    String info = "[uid:" + LoginHelper.getCurrentUserId() + "][recipe_load_failed][RecipeStorage.class][requestRecipeDetails()]-------recipe_id:" + id + "response.code :" + response.code();
                    Crashlytics.log(info);
                    ApiService.getInstance().sendLog(info, "WARING");
                }
            }

            @Override
            public void onError(String e) {
                super.onError(e);
                if (listener == updateListener) {
                    listener = null;
                }
                Crashlytics.log(e);
            }
        });
    }

    /**
     * 保存,不回调
     */
    public void fetchRecipe(int id) {
        RecipeService.getInstance().getRecipeNoCache(id, new RetrofitCallback<Recipe>() {
            @Override
            public void onSuccess(Recipe recipe, Response<Recipe> response) {
                super.onSuccess(recipe, response);

                // A missing body or a non-200 code is dropped silently, so the cache simply stays
                // without this id.
                if (response == null || response.body() == null) return;
                if (response.code() == 200) {
                    Recipe recipe2 = response.body();
                    saveRecipe(recipe2);
                }
            }
        });
    }

    /**
     * @param id       recipe Id
     * @param callback 保存并回调返回recipe数据
     */
    public void fetchRecipe(int id, RecipeCallback callback) {
        RecipeService.getInstance().getRecipeNoCache(id, new RetrofitCallback<Recipe>() {
            @Override
            public void onSuccess(Recipe recipe, Response<Recipe> response) {
                super.onSuccess(recipe, response);

                if (response == null || response.body() == null) return;
                if (response.code() == 200) {
                    Recipe recipe2 = response.body();
                    saveRecipe(recipe2);
                    // The callback runs only after a successful save and is never called on
                    // failure or network error.
                    if (null != callback) {
                        callback.onRecipeLoaded(recipe2);
                    }
                }
            }
        });
    }


    /**
     * Clears both the cache and the remembered listener.
     */
    public void clearCache() {
        if (null != recipes) {
            recipes.clear();
        }
        if (null != listener) {
            listener = null;
        }
    }

    public interface RecipeUpdateListener {
        void onRecipeUpdated(Recipe recipe);
    }

    public interface RecipeCallback {
        void onRecipeLoaded(Recipe recipe);
    }
}

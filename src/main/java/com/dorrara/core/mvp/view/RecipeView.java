/*
 * Recipe screen contract: showing a Recipe, like changes and like errors reported by list
 * position, and a recipe error state.
 */
package com.dorrara.core.mvp.view;

import com.dorrara.core.bean.recipe.Recipe;

public interface RecipeView {
    void showRecipe(Recipe recipe);

    void onRecipeLikeChanged(int position, boolean liked);

    void onRecipeLikeError(int position, boolean liked, Throwable e);

    void showRecipeError();

}

/*
 * Creates a StepPageFragment for each step of a recipe that is read from RecipeStorage at
 * construction. The recipe must already be in storage when the adapter is built, because getItem
 * and getCount use it directly.
 */
package com.dorrara.dorrara.recipe.steppage;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dorrara.core.bean.recipe.Recipe;
import com.dorrara.dorrara.recipe.RecipeStorage;

public class StepFragmentPagerAdapter extends FragmentStatePagerAdapter {
    private Recipe recipe;
    private String servingSize;

    public StepFragmentPagerAdapter(FragmentManager fm, int recipeId, String servingSize) {
        super(fm);
        recipe = RecipeStorage.getInstance().getRecipe(recipeId);
        this.servingSize = servingSize;
    }

    @Override
    public Fragment getItem(int position) {
        // Each page gets the recipe ID, its position as the step index, and the shared serving
        // size.
        return StepPageFragment.newInstance(recipe.getRecipeID(), position, servingSize);
    }

    @Override
    public int getCount() {
        // One page per step of the recipe.
        return recipe.getSteps().size();
    }
}

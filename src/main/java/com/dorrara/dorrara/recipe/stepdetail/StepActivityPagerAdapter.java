/*
 * Feeds a ViewPager one page per recipe step, reading the recipe from RecipeStorage once at
 * construction and asking the hosting RecipeActivity to build each page. A recipe missing from
 * storage, or one without a step list, gives zero pages.
 */
package com.dorrara.dorrara.recipe.stepdetail;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dorrara.core.bean.recipe.Recipe;
import com.dorrara.dorrara.activity.RecipeActivity;
import com.dorrara.dorrara.recipe.RecipeStorage;

public class StepActivityPagerAdapter extends FragmentStatePagerAdapter {
    private Recipe recipe;
    private RecipeActivity activity;
    private String servingSize;

    public StepActivityPagerAdapter(RecipeActivity activity, FragmentManager fm, int recipeId, String servingSize) {
        super(fm);
        this.activity = activity;
        recipe = RecipeStorage.getInstance().getRecipe(recipeId);
        this.servingSize = servingSize;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions past the step list get null instead of a call to the activity.
        if (recipe == null
                || recipe.getSteps() == null
                || position >= recipe.getSteps().size()) {
            return null;
        }

        // The activity builds the page and gets the serving size fixed at construction.
        return activity.loadPage(position, servingSize);
    }

    @Override
    public int getCount() {
        if (recipe == null
                || recipe.getSteps() == null) {
            return 0;
        }
        return recipe.getSteps().size();
    }
}

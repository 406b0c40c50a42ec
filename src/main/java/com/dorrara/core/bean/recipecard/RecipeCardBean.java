package com.dorrara.core.bean.recipecard;

/**
 * A recipe card of the recipe card endpoints. No Java caller reads a member.
 */
public class RecipeCardBean {
}

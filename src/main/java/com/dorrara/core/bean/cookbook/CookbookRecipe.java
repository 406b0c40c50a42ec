package com.dorrara.core.bean.cookbook;

/**
 * Recipe item of the profile recipe lists (my recipes, liked recipes, premium recipes). No Java
 * caller reads a member.
 */
public class CookbookRecipe {
}

package com.dorrara.core.bean.user;

/**
 * A recipe the user liked. No Java caller reads a member.
 */
public class LikeRecipe {
}

package com.dorrara.core.bean.market;

/**
 * A premium recipe of the store (/v3/premium_recipes/). Only the React Native premium screens read it; no Java caller reads a member.
 */
public class MarketRecipe {
}

package com.dorrara.core.bean.react;

/**
 * JSON handed back by the review ingredients screen: the shopping list the items went to.
 */
public class ReviewIngredientReturnData {
    public int id;

    public String name;
}

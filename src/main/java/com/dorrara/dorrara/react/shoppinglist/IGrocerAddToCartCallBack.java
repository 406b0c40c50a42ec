package com.dorrara.dorrara.react.shoppinglist;

import java.util.List;

/**
 * Outcome of adding items to the store cart: the sku ids that went in and those that did not.
 */
public interface IGrocerAddToCartCallBack {
    void addToCartResult(List<String> addSuccess, List<String> addFailed);
}

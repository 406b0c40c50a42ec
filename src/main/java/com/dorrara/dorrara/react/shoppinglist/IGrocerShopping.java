package com.dorrara.dorrara.react.shoppinglist;

/**
 * An online grocery store the shopping list can send its items to (JD in the CN build).
 */
public interface IGrocerShopping {
    void login(IGrocerLoginCallBack callBack);

    void checkLoginState(IGrocerCheckLoginCallBack callBack);

    void cancelAuth();

    /** prices holds the quantity to buy for the sku id at the same index. */
    void addToCart(String[] skuIds, Double[] prices, IGrocerAddToCartCallBack callBack);

    void openCart();
}

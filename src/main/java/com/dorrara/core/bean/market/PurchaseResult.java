package com.dorrara.core.bean.market;

/**
 * Reply of GET /v3/user/purchases/. Only the React Native premium screens read it; no Java caller reads a member.
 */
public class PurchaseResult {
}

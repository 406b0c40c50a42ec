package com.dorrara.core.bean.market;

/**
 * An entry of GET /v3/user/transactions/. Only the React Native premium screens read it; no Java caller reads a member.
 */
public class Transaction {
}

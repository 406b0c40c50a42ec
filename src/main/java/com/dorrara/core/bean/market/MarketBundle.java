package com.dorrara.core.bean.market;

/**
 * A premium recipe bundle of the store. Only the React Native premium screens read it; no Java caller reads a member.
 */
public class MarketBundle {
}

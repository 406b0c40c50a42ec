package com.dorrara.core.bean.market;

/**
 * Detail of a premium recipe bundle (/v3/bundles/{id}/). Only the React Native premium screens read it; no Java caller reads a member.
 */
public class MarketBundleDetail {
}

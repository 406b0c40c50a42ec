package com.dorrara.core.bean.market;

/**
 * Reply of the bundle search (/v3/bundles/search/query). Only the React Native premium screens read it; no Java caller reads a member.
 */
public class BundleSearchResult {
}

package com.dorrara.core.bean.market;

/**
 * Reply of the premium recipe search. Only the React Native premium screens read it; no Java caller reads a member.
 */
public class IndividualSearchResult {
}

/*
 * Single callback that receives a list of QuickSearch results.
 */
package com.dorrara.core.mvp.view;

import com.dorrara.core.bean.search.QuickSearch;

import java.util.List;

public interface QuickSearchView {
    void showQuickSearchResults(List<QuickSearch> quickSearches);
}

package com.dorrara.dorrara.view;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.dorrara.dorrara.R;

/**
 * The app's "load more" footer for the quick adapters: a spinner while the next page loads and
 * an end text when no page follows.
 */
public class LoadMoreFooterView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_load_more_footer;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}

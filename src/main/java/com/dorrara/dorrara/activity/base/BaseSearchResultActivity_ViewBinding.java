/*
 * Binds the five annotated views of BaseSearchResultActivity by id from the given source view, and
 * clears them again on unbind.
 */
package com.dorrara.dorrara.activity.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrara.dorrara.R;

public class BaseSearchResultActivity_ViewBinding implements Unbinder {
  private BaseSearchResultActivity target;

  public BaseSearchResultActivity_ViewBinding(BaseSearchResultActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type makes the helper throw, with
    // the quoted field name in the message.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.topBarTitle, "field 'titleView'", TextView.class);
    target.searchResultsListView = Utils.findRequiredViewAsType(source, R.id.searchResultsList, "field 'searchResultsListView'", RecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", ProgressBar.class);
    target.srlFresh = Utils.findRequiredViewAsType(source, R.id.srlFresh, "field 'srlFresh'", SwipeRefreshLayout.class);
    target.filter = Utils.findRequiredViewAsType(source, R.id.filter, "field 'filter'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseSearchResultActivity target = this.target;
    // Unbinding a second time throws, because the first call dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.searchResultsListView = null;
    target.loadingView = null;
    target.srlFresh = null;
    target.filter = null;
  }
}

/*
 * Binds the views of a SearchActivity layout to the activity's fields, wires their click
 * listeners, and releases both on unbind. The constructor looks up each required view in the
 * source view by id, casting it where a typed field is expected. It stores each clickable view in
 * a field of its own so that unbind can later detach its listener. The user, recipe and explore
 * tabs all send clicks to onItemSelected with the clicked view, while the search button calls
 * onSearchDone. unbind works once; a second call throws IllegalStateException because target is
 * cleared on the first.
 */
package com.dorrara.dorrara.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrara.dorrara.R;

public class SearchActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind and null afterwards, which is how a repeated unbind is detected.
     */
    private SearchActivity target;
    /**
     * These view fields keep the clickable views so unbind can remove their listeners after the
     * activity's own fields are nulled.
     */
    private View searchExploreView;
    private View searchRecipeView;
    private View searchUserView;
    private View searchButtonView;

    public SearchActivity_ViewBinding(final SearchActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails if the id is missing from source or the view is not of the
        // given class; the quoted text names the field in that error.
        target.searchViewPager = Utils.findRequiredViewAsType(source, R.id.searchContent, "field 'searchViewPager'", ViewPager.class);
        target.searchRecipeText = Utils.findRequiredViewAsType(source, R.id.searchRecipeText, "field 'searchRecipeText'", TextView.class);
        target.searchRecipeLine = Utils.findRequiredView(source, R.id.searchRecipeLine, "field 'searchRecipeLine'");
        target.searchExploreText = Utils.findRequiredViewAsType(source, R.id.searchExploreText, "field 'searchExploreText'", TextView.class);
        target.searchExploreLine = Utils.findRequiredView(source, R.id.searchExploreLine, "field 'searchExploreLine'");
        target.searchUserText = Utils.findRequiredViewAsType(source, R.id.searchUserText, "field 'searchUserText'", TextView.class);
        target.searchUserLine = Utils.findRequiredView(source, R.id.searchUserLine, "field 'searchUserLine'");
        target.searchEditText = Utils.findRequiredViewAsType(source, R.id.searchEditText, "field 'searchEditText'", EditText.class);
        // The same local is reused for each clickable view, so it is copied to a field before
        // being overwritten.
        view = Utils.findRequiredView(source, R.id.searchUser, "method 'onItemSelected'");
        searchUserView = view;
        // DebouncingOnClickListener ignores clicks that arrive in quick succession after the
        // first, so a double tap triggers onItemSelected once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // All three tabs share this handler, so the clicked view is what tells them apart.
                target.onItemSelected(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.searchRecipe, "method 'onItemSelected'");
        searchRecipeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onItemSelected(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.searchExplore, "method 'onItemSelected'");
        searchExploreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onItemSelected(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.searchButton, "method 'onSearchDone'");
        searchButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // onSearchDone takes no argument, so the clicked view is not passed on.
                target.onSearchDone();
            }
        });
    }

    @Override
    public void unbind() {
        SearchActivity target = this.target;
        // Reading into a local and nulling the field first makes a second unbind fail at once
        // instead of touching cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Clearing the activity's fields releases its views; they must not be used after unbind.
        target.searchViewPager = null;
        target.searchRecipeText = null;
        target.searchRecipeLine = null;
        target.searchExploreText = null;
        target.searchExploreLine = null;
        target.searchUserText = null;
        target.searchUserLine = null;
        target.searchEditText = null;
        // Each listener is detached before its view reference is dropped, so the anonymous
        // listeners no longer reach the activity.
        searchUserView.setOnClickListener(null);
        searchUserView = null;
        searchRecipeView.setOnClickListener(null);
        searchRecipeView = null;
        searchExploreView.setOnClickListener(null);
        searchExploreView = null;
        searchButtonView.setOnClickListener(null);
        searchButtonView = null;
    }
}

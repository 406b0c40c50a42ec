/*
 * Base for search result tab screens. onCreate binds the views, highlights the search tab, reads
 * the keyword, keywords, title, type and meal plan day from the intent, shows the title, and wires
 * swipe-to-refresh to the subclass's reloadResults followed by fetchResults. The same pair runs in
 * onStart when needsReload has been set.
 */
package com.dorrara.dorrara.activity.base;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.utils.CommonUtils;

/**
 * Search result activity
 */

public abstract class BaseSearchResultActivity extends BaseBottomNavActivity {

    @BindView(R.id.topBarTitle) public TextView titleView;
    @BindView(R.id.searchResultsList) public RecyclerView searchResultsListView;
    @BindView(R.id.loading_view) public ProgressBar loadingView;
    @BindView(R.id.srlFresh) public SwipeRefreshLayout srlFresh;
    @BindView(R.id.filter) public TextView filter;


    protected String keyword;
    protected String[] keywords;
    protected String title;
    protected int type;
    /**
     * Page index that starts at 1; nothing in this class changes it.
     */
    protected int page = 1;
    protected int mealPlanDay;
    protected boolean needsReload = false;

    protected abstract void reloadResults();
    protected abstract void fetchResults();

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_search_recipe_result);
    }

    @Override
    protected String getScreenName() {
        return "search_result";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must follow super.onCreate, which sets the layout through initContentView.
        ButterKnife.bind(this);
        highlightSearchButton();

        readIntentExtras();

        // Comes after readIntentExtras because it shows the title read there.
        showArticlesEmpty();
        setupRefresh();
    }

    @Override
    protected void onStart() {
        super.onStart();

        if (needsReload) {
            reloadResults();
            fetchResults();
            // Cleared after the reload so that the next start does not fetch again.
            needsReload = false;
        }
    }

    protected void readIntentExtras() {
        // Get keyword
        Bundle extras = getIntent().getExtras();
        if (extras.containsKey("search_keyword")) {
            keyword = extras.getString("search_keyword").trim();
            if (!CommonUtils.isEmptyString(keyword)) {
                // A "fq=" prefix is stripped only when at least one character follows it:
                // "fq=soup" becomes "soup", while a bare "fq=" stays as it is.
                if (keyword.startsWith("fq=")) {
                    if (keyword.length() >= 4) {
                        keyword = keyword.substring(3);
                    }
                }
            }
        }
        if (extras.containsKey("search_keywords")) {
            // Double quotes are removed and the text is split on single spaces, so a value of "a
            // b" with its quotes gives [a, b].
            keywords = extras.getString("search_keywords", null)
                    .replace("\"", "")
                    .split(" ");
        }

        // Get title
        title = extras.getString("title");
        type = extras.getInt("type", 0);
        mealPlanDay = extras.getInt("INTENT_MEAL_PLAN_DAY", 0);
    }

    protected void setupRefresh() {
        srlFresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadResults();
                fetchResults();
            }
        });
    }

   private void showArticlesEmpty() {
        titleView.setText(title);
    }

}

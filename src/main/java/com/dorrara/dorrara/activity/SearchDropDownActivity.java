/*
 * Shows a text field with a drop-down list of ingredient suggestions and opens a recipe search for
 * the chosen keyword. Each text change asks SearchPresenter for up to five suggestions through
 * performSearch. The results come back through showTags, the TagListView callback, which fills
 * DropDownAdapter and allows the next request. Pressing Enter or tapping a suggestion launches
 * SearchRecipeActivity with the keyword, the search type and a meal-plan day copied from the
 * incoming intent, then finishes this screen. The search type read from the intent also picks
 * which analytics events are sent.
 */
package com.dorrara.dorrara.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrara.core.mvp.presenter.SearchPresenter;
import com.dorrara.core.mvp.view.TagListView;
import com.dorrara.core.network.api.rx.RxSearchAPI;
import com.dorrara.core.network.api.rx.ServiceFactory;
import com.dorrara.core.router.ActivityRouter;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.activity.base.BaseActivity;
import com.dorrara.dorrara.common.manager.AnalyticsTracker;
import com.dorrara.dorrara.utils.CommonUtils;
import com.dorrara.dorrara.utils.UiUtils;
import com.dorrara.dorrara.view.adapter.SimpleTextWatcher;
import com.dorrara.dorrara.view.holder.ItemViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SearchDropDownActivity extends BaseActivity implements TagListView {
    @BindView(R.id.dropDownEdit)
    EditText topBarEdit;
    @BindView(R.id.dropDownList)
    RecyclerView dropDownListView;

    private DropDownAdapter adapter;

    /**
     * Read from the "type" extra, defaulting to 0; value 3 switches analytics to the planner
     * events, and values up to 3 route to SearchRecipeActivity.
     */
    private int searchType;

    /**
     * True from a suggestion request until showTags delivers results; while it is set, text
     * changes start no new request.
     */
    private boolean searchInProgress;

    /**
     * Set on the first Enter event; the key listener can fire for both key down and key up, and
     * this flag keeps the search from launching twice.
     */
    private boolean keywordSubmitted;

    private SearchPresenter presenter;

    /**
     * CLEAR_TOP with SINGLE_TOP reuses an instance already at the top of the task and removes
     * activities above it, instead of stacking another copy.
     */
    public static Intent createIntent(Context context, int type) {
        Intent intent = new Intent(context, SearchDropDownActivity.class);
        intent.putExtra("type", type);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drop_down);
        ButterKnife.bind(this);
        searchType = getIntent().getIntExtra("type", 0);
        searchInProgress = false;
        keywordSubmitted = false;
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new DropDownAdapter();
        dropDownListView.setLayoutManager(layoutManager);
        dropDownListView.setAdapter(adapter);
        // The presenter receives this activity as its TagListView, which is how suggestions reach
        // showTags.
        presenter = new SearchPresenter(ServiceFactory.createService(RxSearchAPI.class), this);

        SimpleTextWatcher textWatcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Every edit is tracked, including edits that start no request.
                if (searchType == 3) {
                    AnalyticsTracker.getInstance().trackNavPlannerSearchInput();
                } else {
                    AnalyticsTracker.getInstance().trackSearchBarInput();
                }

                // Changes made while suggestions are loading are not searched
                if (!searchInProgress && s != null) {
                    String keyword = s.toString();
                    performSearch(keyword);
                }
            }
        };
        topBarEdit.addTextChangedListener(textWatcher);

        View.OnKeyListener keyListener = new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Only Enter is handled here, and the keywordSubmitted check lets just the first
                // Enter through.
                if (i == KeyEvent.KEYCODE_ENTER && null != topBarEdit.getText() && !keywordSubmitted) {
                    keywordSubmitted = true;
                    String keyword = topBarEdit.getText().toString();

                    if (searchType == 3) {
                        AnalyticsTracker.getInstance().trackNavPlannerAddSearchConfirm(keyword);
                    } else {
                        AnalyticsTracker.getInstance().trackSearchBarInputConfirm(keyword);
                    }

                    // An empty keyword leaves through onBackPressed, which also sends the cancel
                    // event, instead of searching.
                    if (CommonUtils.isEmptyString(keyword)) {
                        onBackPressed();
                        return false;
                    }

                    // Types up to 3 open the recipe results; the meal-plan day is forwarded from
                    // this activity's own intent, or 0 if that extra is absent.
                    if (searchType <= 3) {
                        ActivityRouter.create()
                                .putBundleString("search_keyword", keyword)
                                .putBundleString("title", keyword)
                                .putBundleInt("type", searchType)
                                .putBundleInt("INTENT_MEAL_PLAN_DAY", getIntent().getIntExtra("INTENT_MEAL_PLAN_DAY", 0))
                                .setTargetClass(SearchRecipeActivity.class)
                                .launch(SearchDropDownActivity.this);
                    } else if (searchType == 4) {

                    }
                    // The drop-down closes after a submit whatever the type.
                    finish();
                }
                // Returning false lets the EditText go on handling every key itself.
                return false;
            }
        };
        topBarEdit.setOnKeyListener(keyListener);
    }

    /**
     * Bound to the close button as well as the system back key, so both send the same cancel event
     * before finishing.
     */
    @OnClick(R.id.close)
    @Override
    public void onBackPressed() {
        if (searchType == 3) {
            AnalyticsTracker.getInstance().trackPlannerResultsCancel();
        } else {
            AnalyticsTracker.getInstance().trackSearchBarCancel();
        }
        finish();
    }

    private void performSearch(String keyword) {
        // Set before the request so that text changes made during loading are skipped until
        // showTags clears the flag.
        searchInProgress = true;
        // 5 caps the number of suggestions requested.
        presenter.loadIngredientSuggestions(keyword, 5);
    }

    @Override
    public void showTags(List<String> ingredients) {
        // The list is replaced before the flag is cleared, so the next edit starts a new request
        // against fresh rows.
        adapter.setItems(ingredients);
        searchInProgress = false;
    }

    /**
     * Holds a copy of the latest suggestion list and renders each entry as a clickable TextView
     * row.
     */
    private class DropDownAdapter extends RecyclerView.Adapter {
        /**
         * Owned by the adapter; setItems copies into it rather than keeping the caller's list.
         */
        private List<String> items = new ArrayList<>();

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return inflateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((ItemViewHolder) holder, position);
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        public void setItems(List<String> items) {
            this.items.clear();
            // notifyDataSetChanged redraws every row because the whole list is replaced.
            this.items.addAll(items);
            notifyDataSetChanged();
        }

        public ItemViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.element_drop_down, parent, false);
            return new ItemViewHolder(view);
        }

        public void bindItem(ItemViewHolder holder, final int position) {
            if (items == null) {
                return;
            }
            // A position beyond the current list is skipped, and that row keeps whatever it showed
            // before.
            if (items.size() <= position) {
                return;
            }

            final String keyword = items.get(position);
            // The inflated row's root is cast to TextView, so element_drop_down must have a
            // TextView as its root.
            TextView textView = (TextView) holder.itemView;
            UiUtils.setTextOrHide(textView, keyword);
            // The keyword is captured for each row, so tapping a row searches for that row's text,
            // using the same routing as Enter.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (searchType <= 3) {
                        ActivityRouter.create()
                                .putBundleString("search_keyword", keyword)
                                .putBundleString("title", keyword)
                                .putBundleInt("type", searchType)
                                .putBundleInt("INTENT_MEAL_PLAN_DAY", getIntent().getIntExtra("INTENT_MEAL_PLAN_DAY", 0))
                                .setTargetClass(SearchRecipeActivity.class)
                                .launch(SearchDropDownActivity.this);
                    } else if (searchType == 4) {

                    }
                    finish();
                }
            });
        }
    }
}

/*
 * Shows a bottom popup where the user picks search filters parsed from a JSON array, then turns
 * the picks into query strings for a FilterListener. The constructor loads persisted picks from
 * shared preferences. show() opens the PopupWindow, and bindViews builds a two-page pager: page 0
 * lists top-level filters, headers and a time slider through MainAdapter, and page 1 lists one
 * chosen filter's children as checkboxes through FilterAdapter. Both adapters write into the
 * shared selections map and the timeLimit field. Pressing done persists the picks, passes
 * buildSearchTerms() to the listener and dismisses; every dismissal also calls the listener with
 * null and false.
 */
package com.dorrara.dorrara.search;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.app.AppContext;
import com.dorrara.dorrara.common.manager.PreferencesManager;
import com.dorrara.dorrara.databinding.FilterCheckboxBinding;
import com.dorrara.dorrara.databinding.FilterHeadBinding;
import com.dorrara.dorrara.databinding.FilterItemBinding;
import com.dorrara.dorrara.databinding.FilterItemNullBinding;
import com.dorrara.dorrara.databinding.FilterTimeBinding;
import com.dorrara.dorrara.databinding.PopupFilterBinding;
import com.dorrara.dorrara.data.homedata.HomeFilter;
import com.dorrara.dorrara.utils.CommonUtils;
import com.dorrara.dorrara.utils.ResourceUtils;
import com.dorrara.dorrara.view.NoScrollViewPager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds all popup state in instance fields shared by the outer methods and the two inner adapters,
 * so each adapter's click handlers and binds change the same selections map and timeLimit.
 */
public class FilterPopup {

    /**
     * Created in showPopup; the done button dismisses it.
     */
    private PopupWindow popupWindow;
    /**
     * Held weakly; showPopup and bindViews return early when the Activity has been cleared.
     */
    private WeakReference<Activity> activityRef;

    /**
     * Flat list rebuilt by parseFilters: each top-level filter copy followed by its direct
     * children, then the time header and slider rows appended by buildFilterList. MainAdapter
     * starts from this same list object.
     */
    private List<HomeFilter> filters;
    /**
     * Initial backing list of FilterAdapter; it is empty until switchPage(1) hands the adapter a
     * filter's children.
     */
    private List<HomeFilter> subFilters;

    private FilterAdapter secondAdapter;

    /**
     * One of the TIME_TYPE values; starts at 100, which means no time limit.
     */
    private int timeLimit = 100;

    /**
     * These values double as seek bar positions: applyTimeLimit sets progress 1, 50 or 100, and
     * onProgressChanged maps below 25 to thirty, below 75 to sixty and above 75 to any.
     */
    private static final int TIME_TYPE_THIRTY = 1;
    private static final int TIME_TYPE_SIXTY = 50;
    private static final int TIME_TYPE_ANY = 100;

    /**
     * Row view types returned by MainAdapter.getItemViewType and switched on in onCreateViewHolder
     * and onBindViewHolder.
     */
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_NULL_FILTER = 2;
    private static final int TYPE_FILTER = 3;
    private static final int TYPE_TIME = 4;

    private View clearButton;
    private View backButton;
    private TextView filterName;
    private NoScrollViewPager viewPager;
    private MainAdapter firstAdapter;
    private FilterListener listener;
    private RecyclerView firstRecycler;
    private RecyclerView secondRecycler;

    /**
     * Titles of the last child in each filter group; rows whose title is listed draw the long
     * divider instead of the short one.
     */
    private List<String> expandedTitles;
    /**
     * Maps a parent title to its picked terms joined by ", ", after CommonUtils.parseJsonValue;
     * the key "Time" holds timeLimit as a decimal string.
     */
    private HashMap<String, String> selections;
    /**
     * Maps a search term to its child or grandchild filter so buildSearchTerms can turn stored
     * terms back into HomeFilter objects.
     */
    private HashMap<String, HomeFilter> filtersByTerm;

    /**
     * timeTitle labels the time header row; timeContent is the slider row's title and is how
     * getItemViewType recognises it.
     */
    private String timeTitle;
    private String timeContent;
    /**
     * JSON array text that parseFilters reads each time the first page is rebuilt.
     */
    private String searchKey;

    /**
     * Layout manager state of the second list, captured and reapplied by switchPage.
     */
    private Parcelable secondScrollState;

    /**
     * Set by the first done click and never reset, so a popup instance reports a done result at
     * most once.
     */
    private boolean doneClicked = false;

    /**
     * Snapshot from preferences taken at construction; refreshClearButton also counts it when
     * deciding whether to show the clear button.
     */
    private HashMap<String, String> savedSelections;

    /**
     * When saved picks exist, selections becomes the very same map as savedSelections, so later
     * edits and clearSelections change both.
     */
    public FilterPopup(WeakReference<Activity> activityRef, String searchKey) {
        this.activityRef = activityRef;
        filters = new ArrayList<>();
        subFilters = new ArrayList<>();
        expandedTitles = new ArrayList<>();
        selections = new HashMap<>();
        filtersByTerm = new HashMap<>();
        savedSelections = loadSelections();
        if (savedSelections.size() > 0) {
            selections = savedSelections;
        }
        this.searchKey = searchKey;
        loadTitles();
    }
    /**
     * Performs the same setup as the two-argument constructor.
     */
    public FilterPopup(WeakReference<Activity> activityRef, String searchKey, ArrayList<String> addOnList) {
        this.activityRef = activityRef;
        filters = new ArrayList<>();
        subFilters = new ArrayList<>();
        filtersByTerm = new HashMap<>();
        expandedTitles = new ArrayList<>();
        selections = new HashMap<>();
        savedSelections = loadSelections();
        if (savedSelections.size() > 0) {
            selections = savedSelections;
        }
        this.searchKey = searchKey;
        loadTitles();
    }

    /**
     * Resolves the two time row titles from string resources.
     */
    private void loadTitles() {
        timeTitle = ResourceUtils.getString2(R.string.filter_time_title);
        timeContent = ResourceUtils.getString2(R.string.filter_time_content);
    }

    /**
     * Re-parses searchKey on every call and appends the time header and slider rows, so the list
     * rows are fresh while the picks survive in selections.
     */
    private List<HomeFilter> buildFilterList() {
        parseFilters(searchKey);

        filters.add(new HomeFilter(timeTitle, null));
        filters.add(new HomeFilter(timeContent, null));

        return filters;
    }

    /**
     * The listener must be set before the popup exists, since the done handler calls it without a
     * null check.
     */
    public void show(View view, FilterListener listener) {
        this.listener = listener;
        showPopup(view);
    }

    /**
     * Rebuilds filters from the JSON array: each object's copy goes in first, then each child with
     * its title suffixed by its operation string and parentKey set to the top title. Grandchildren
     * are indexed in filtersByTerm but never added to filters. On a JSONException the stack trace
     * is printed and filters keeps whatever was added before the bad entry.
     */
    private void parseFilters(String json) {
        filters.clear();
        try {
            JSONArray jsonArray = new JSONArray(json);
            List<HomeFilter> subFilterList = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                HomeFilter filter = new HomeFilter(jsonObject);

                // The child list is taken from the parsed filter, not from the copy added to
                // filters.
                List<HomeFilter> keyTypeSubList = filter.getSubList();
                HomeFilter filterCopy = new HomeFilter(filter);
                filters.add(filterCopy);

                if (filter.hasSubList()) {
                    for (int j = 0; j < keyTypeSubList.size(); j++) {
                        HomeFilter subFilter = keyTypeSubList.get(j);
                        String operation = subFilter.getHomeFilterSubKeyString();
                        String subFilterTitle = subFilter.getTitle();
                        // parentKey becomes the selections key when a toggle row in MainAdapter is
                        // clicked.
                        subFilter.parentKey = filter.getTitle();
                        // The child title now ends with its operation string, and grandchildren
                        // copy this suffixed title as their parentKey.
                        subFilter.Title = subFilterTitle + operation;
                        subFilterList.add(subFilter);
                        filters.add(subFilter);
                        // Later entries with the same search term overwrite earlier ones; the map
                        // is not cleared between parses.
                        filtersByTerm.put(subFilter.getSearchTerm(), subFilter);

                        if (subFilter.hasSubList()) {
                            List<HomeFilter> subSubList = subFilter.getSubList();
                            for (HomeFilter subSubFilter : subSubList) {
                                subSubFilter.parentKey = subFilter.getTitle();
                                subFilterList.add(subSubFilter);
                                filtersByTerm.put(subSubFilter.getSearchTerm(), subSubFilter);
                            }
                            com.orhanobut.logger.Logger.d((Object) ("Add keyTypeList :" + "Title:" + subFilterTitle + ",  Type:" + subSubList.get(0).getType()));
                        }
                    }
                    // Marks the group's last child so its row draws the long divider, closing the
                    // group visually.
                    String lastTitle = keyTypeSubList.get(keyTypeSubList.size() - 1).getTitle();
                    expandedTitles.add(lastTitle);
                }
            }
            com.orhanobut.logger.Logger.d((Object) ("new First Cell SubList size:" + subFilterList.size()));
            com.orhanobut.logger.Logger.d((Object) ("filter size:" + filters.size()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a full-width, content-height popup at the bottom of the anchor's window, then binds
     * its views.
     */
    private void showPopup(View anchorView) {
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        View popupContent = PopupFilterBinding.inflate(activity.getLayoutInflater(), null).getRoot();

        popupWindow = new PopupWindow(popupContent, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.BottomFade);
        popupWindow.setFocusable(true);
        // ARGB colour with alpha 0xB0, a mostly opaque black behind the popup content.
        ColorDrawable backgroundDrawable = new ColorDrawable(0xB0000000);
        popupWindow.setBackgroundDrawable(backgroundDrawable);

        popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
        // Fires on every dismissal, including the one after done, so the listener first gets the
        // terms with true and then null with false.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                if (listener != null) {
                    listener.onFilterChanged(null, false);
                }
            }
        });
        // Binding happens after showAtLocation; the pager and lists are filled while the popup is
        // already on screen.
        bindViews(popupContent);
    }

    /**
     * Wires the clear, back and done buttons and builds the two pager pages from the same list
     * layout, then opens page 0.
     */
    private void bindViews(View viewParent) {

        if (viewParent == null) {
            return;
        }

        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }

        filterName = (TextView) viewParent.findViewById(R.id.filterName);

        clearButton = viewParent.findViewById(R.id.clearButton);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only while the button is shown: wipes the stored preferences, empties
                // selections, resets time to any, rebuilds the first list, then hides the button.
                if (clearButton.getVisibility() == View.VISIBLE) {
                    clearSavedSelections();
                    clearSelections();
                    clearButton.setVisibility(View.INVISIBLE);
                }
            }
        });
        backButton = viewParent.findViewById(R.id.backButton);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns to the top-level list with the default title; page 0 rebuilds the list
                // and reapplies the second list's scroll state.
                switchPage(0, ResourceUtils.getString2(R.string.home_filter_title_filter), null, null);
            }
        });

        viewParent.findViewById(R.id.doneButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!doneClicked) {
                    doneClicked = true;
                    // saveSelections runs first and itself builds the terms, so nothing is stored
                    // when no term would be sent.
                    saveSelections();
                    listener.onFilterChanged(buildSearchTerms(), true);
                    popupWindow.dismiss();
                }
            }
        });

        /**
         * add View pager
         */
        viewPager = (NoScrollViewPager) viewParent.findViewById(R.id.filterViewPager);
        List<View> pageList = new ArrayList<>();

        // Both pages inflate the same layout and differ only in the adapter attached to their
        // RecyclerView.
        View firstPage = activity.getLayoutInflater().inflate(R.layout.view_filter, null);
        firstRecycler = (RecyclerView) firstPage.findViewById(R.id.filterListView);
        LinearLayoutManager firstLayoutManager = new LinearLayoutManager(activity);
        // Orientation 1 is LinearLayoutManager.VERTICAL.
        firstLayoutManager.setOrientation(1);
        firstRecycler.setLayoutManager(firstLayoutManager);
        // The MainAdapter constructor appends the two time rows to filters at once; the switchPage
        // call at the end replaces that list with a rebuilt one.
        firstAdapter = new MainAdapter(filters);
        // Stable ids come from getItemId, which returns the position.
        firstAdapter.setHasStableIds(true);
        firstRecycler.setAdapter(firstAdapter);
        pageList.add(firstPage);

        View secondPage = activity.getLayoutInflater().inflate(R.layout.view_filter, null);
        secondRecycler = (RecyclerView) secondPage.findViewById(R.id.filterListView);
        LinearLayoutManager secondLayoutManager = new LinearLayoutManager(activity);
        secondLayoutManager.setOrientation(1);
        secondRecycler.setLayoutManager(secondLayoutManager);
        // Starts with an empty selections key; switchPage(1) sets the real key together with the
        // rows.
        secondAdapter = new FilterAdapter("", subFilters);
        secondRecycler.setAdapter(secondAdapter);
        pageList.add(secondPage);

        ViewPageAdapter pagerAdapter = new ViewPageAdapter(pageList);
        viewPager.setAdapter(pagerAdapter);

        // This first page-0 switch is what parses the JSON and fills the first list.
        switchPage(0, activity.getString(R.string.home_filter_title_filter), null, null);
    }

    /**
     * Shows page index and sets the header text to key. Page 1 loads title and filterList into the
     * second adapter; page 0 refreshes the clear button, rebuilds the first list and handles the
     * second list's scroll state.
     */
    private void switchPage(int index, String key, String title, List<HomeFilter> filterList) {
        viewPager.setCurrentItem(index);
        filterName.setText(key);
        if (index == 1) {
            // While the back button is visible, setClearButtonVisible returns early, so clicks on
            // page 1 cannot bring the clear button back.
            clearButton.setVisibility(View.INVISIBLE);
            clearButton.setEnabled(false);
            backButton.setVisibility(View.VISIBLE);
            backButton.setEnabled(true);
            if (secondAdapter != null) {
                // updateFilters ignores a null or empty list, keeping the rows shown before.
                secondAdapter.updateFilters(title, filterList);
            }
            // The first list keeps its own scroll position. secondScrollState is captured only the
            // first time page 0 shows and is reapplied on every later showing.
        } else {
            backButton.setVisibility(View.INVISIBLE);
            backButton.setEnabled(false);
            // Runs after backButton is hidden, otherwise setClearButtonVisible would return
            // without changing anything.
            refreshClearButton(selections, savedSelections, timeLimit);
            if (firstAdapter != null) {
                firstAdapter.updateFilters(buildFilterList());
            }
            if (secondScrollState != null) {
                secondRecycler.getLayoutManager().onRestoreInstanceState(secondScrollState);
            } else {
                secondScrollState = secondRecycler.getLayoutManager().onSaveInstanceState();
            }
        }
    }

    /**
     * Resets picks and the time limit, then rebuilds the first list so every row binds again with
     * nothing selected.
     */
    private void clearSelections() {
        if (selections != null) {
            selections.clear();
        }
        timeLimit = TIME_TYPE_ANY;
        if (firstAdapter != null) {
            firstAdapter.updateFilters(buildFilterList());
        }
    }

    /**
     * Adds the term, then re-evaluates the clear button.
     */
    private void addSelection(String text, String term) {
        addSelectionValue(text, term);
        refreshClearButton(selections, savedSelections, timeLimit);
    }

    /**
     * Removes the term only when text already has an entry; otherwise it just re-evaluates the
     * clear button.
     */
    private void toggleSelection(String text, String term) {
        if (selections.containsKey(text)) {
            removeSelectionValue(text, term);
        }
        refreshClearButton(selections, savedSelections, timeLimit);
    }

    /**
     * Removes one term from a ", "-joined value by trying the exact value, a middle item, a
     * leading item and a trailing item in that order. For "a, b", removing "a" matches "a, " and
     * leaves "b"; removing "b" misses the first two forms, matches ", b" and leaves "a". Removing
     * the only item drops the key.
     */
    private void removeSelectionValue(String text, String term) {
        // Converted with the same CommonUtils.parseJsonValue call as addSelectionValue so stored
        // and removed forms match.
        String parsedTerm = CommonUtils.parseJsonValue(term);
        if (selections.containsKey(text)) {
            String value = selections.get(text);
            // This is a plain substring test; the branches below decide which list position the
            // term occupies.
            if (value.contains(parsedTerm)) {
                if (value.equals(parsedTerm)) {
                    selections.remove(text);
                } else if (value.contains(", " + parsedTerm + ", ")) {
                    String replacement = ", " + parsedTerm + ",";
                    value = value.replace(replacement, ", ");
                    selections.put(text, value);
                } else if (value.contains(parsedTerm + ", ")) {
                    String replacement = parsedTerm + ", ";
                    value = value.replace(replacement, "");
                    selections.put(text, value);
                } else if (value.contains(", " + parsedTerm)) {
                    String replacement = ", " + parsedTerm;
                    value = value.replace(replacement, "");
                    selections.put(text, value);
                }
            }
        }
    }

    /**
     * Appends with ", " only when the term is not already one of the listed terms, so "a" plus b
     * becomes "a, b". Re-adding the same term during binding changes nothing.
     */
    private void addSelectionValue(String text, String term) {
        String parsedTerm = CommonUtils.parseJsonValue(term);
        if (selections.containsKey(text)) {
            String value = selections.get(text);
            if (!hasTerm(value, parsedTerm)) {
                // Replacing the whole string with itself plus the new item amounts to an append.
                value = value.replace(value, value + ", " + parsedTerm);
            }
            selections.put(text, value);
        } else {
            selections.put(text, parsedTerm);
        }
    }

    /**
     * Matches whole list items only: for value "ab, c" and term "b", none of the four forms holds,
     * so the result is false although "ab, c" contains "b".
     */
    private static boolean hasTerm(String value, String term) {
        return value.equals(term) || value.startsWith(term + ", ") || value.endsWith(", " + term)
                || value.contains(", " + term + ", ");
    }

    /**
     * Wipes the preferences file, then stores each selections entry under its own key plus a "KEY"
     * entry listing the keys, each followed by a comma. For keys Diet and Time it writes
     * "Diet,Time," in HashMap order. Nothing is stored when buildSearchTerms yields no term.
     */
    private void saveSelections() {
        clearSavedSelections();
        SharedPreferences sharedPreferences = PreferencesManager.getPreferences(AppContext.getInstance().getContext(), "savedKey");
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (buildSearchTerms().size() == 0) {
            clearSavedSelections();
            return;
        }
        Iterator<Map.Entry<String, String>> entries = selections.entrySet().iterator();
        StringBuilder stringBuilder = new StringBuilder();
        while (entries.hasNext()) {
            Map.Entry<String, String> entry = entries.next();
            editor.putString(entry.getKey(), entry.getValue());
            stringBuilder.append(entry.getKey());
            stringBuilder.append(",");
        }
        editor.putString("KEY", stringBuilder.toString());
        // apply() writes asynchronously; the in-memory preferences change immediately.
        editor.apply();
    }

    /**
     * Reads the "KEY" list and fetches each listed key; "Diet,Time," splits into Diet and Time
     * because String.split drops trailing empty strings. A list without any comma loads nothing,
     * and an absent key reads as an empty value.
     */
    private static HashMap<String, String> loadSelections() {
        HashMap<String, String> savedSelectionList = new HashMap<>();
        SharedPreferences sharedPreferences = PreferencesManager.getPreferences(AppContext.getInstance().getContext(), "savedKey");
        String keyList = sharedPreferences.getString("KEY", "");
        if (!CommonUtils.isEmptyString(keyList)) {
            if (keyList.contains(",")) {
                String[] allKeys = keyList.split(",");
                for (int i = 0; i < allKeys.length; i++) {
                    String value = sharedPreferences.getString(allKeys[i], "");
                    savedSelectionList.put(allKeys[i], value);
                }
            }
        }
        return savedSelectionList;
    }

    /**
     * Clears every entry in the "savedKey" preferences file, not only those written by
     * saveSelections.
     */
    public static void clearSavedSelections() {
        SharedPreferences sharedPreferences = PreferencesManager.getPreferences(AppContext.getInstance().getContext(), "savedKey");
        sharedPreferences.edit().clear().apply();
    }

    // Construct search term strings
    private ArrayList<String> buildSearchTerms() {
        ArrayList<String> filterTermList = new ArrayList<>();
        HashMap<String, List<HomeFilter>> filterMap = new HashMap<>();

        // Groups the picked filters by their getHomeFilterSearchTerms value so filters sharing
        // that value join into one query term.
        if (selections.size() > 0) {
            for (Map.Entry<String, String> entity : selections.entrySet()) {
                String entityTitle = entity.getKey();
                String selectedString = entity.getValue();
                List<String> items = new ArrayList<>();
                // The slider entry is skipped here; timeTerm adds the time clause separately.
                if (!"Time".equalsIgnoreCase(entityTitle)) {
                    // Splits the stored list on commas and trims each item, undoing the ", "
                    // joins.
                    if (selectedString.contains(",")) {
                        String[] ingredients = selectedString.split(",");
                        for (int j = 0; j < ingredients.length; j++) {
                            items.add(ingredients[j].trim());
                        }
                        for (int index = 0; index < items.size(); index++) {
                            String item = items.get(index);
                            // Items containing "+" lose their first character before lookup in
                            // filtersByTerm.
                            if (item.contains("+")) {
                                item = item.substring(1);
                            }
                            // Items with no matching filter, or whose filter has an empty grouping
                            // value, are left out of the result.
                            HomeFilter filter = filtersByTerm.get(item);
                            if (filter != null) {
                                String orTerms = filter.getHomeFilterSearchTerms();
                                if (!CommonUtils.isEmptyString(orTerms)) {
                                    ArrayList<HomeFilter> andTerms = new ArrayList<>();
                                    if (filterMap.containsKey(orTerms)) {
                                        List<HomeFilter> mapTerms = filterMap.get(orTerms);
                                        mapTerms.add(filter);
                                        filterMap.put(orTerms, mapTerms);
                                    } else {
                                        andTerms.add(filter);
                                        filterMap.put(orTerms, andTerms);
                                    }
                                }
                            }
                        }
                    } else {
                        // A single stored item always loses its first character, whether or not it
                        // contains "+".
                        String item = selectedString.substring(1);
                        HomeFilter filter = filtersByTerm.get(item);
                        if (filter != null) {
                            String orTerms = filter.getHomeFilterSearchTerms();
                            if (!CommonUtils.isEmptyString(orTerms)) {
                                ArrayList<HomeFilter> andTerms = new ArrayList<>();
                                if (filterMap.containsKey(orTerms)) {
                                    List<HomeFilter> mapTerms = filterMap.get(orTerms);
                                    mapTerms.add(filter);
                                    filterMap.put(orTerms, mapTerms);
                                } else {
                                    andTerms.add(filter);
                                    filterMap.put(orTerms, andTerms);
                                }
                            }
                        }
                    }
                }
            }
        }

        // Emits one string per group, in HashMap iteration order.
        if (filterMap.size() > 0) {
            for (Map.Entry<String, List<HomeFilter>> entry : filterMap.entrySet()) {
                List<HomeFilter> allFilters = entry.getValue();
                filterTermList.add(joinTerms(allFilters));
            }
        }

        // The time clause, when there is one, is always the last entry.
        String timeFilter = timeTerm();
        if (!CommonUtils.isEmptyString(timeFilter)) {
            filterTermList.add(timeFilter);
        }

        return filterTermList;
    }

    /**
     * Builds "type:term" for one filter or "type:(...)" for several, using the first filter's
     * type. Filters of type T with operation strings p and q and terms a and b give "T:(pa qb)".
     */
    private String joinTerms(List<HomeFilter> allOrFilters) {
        String orTerms = allOrFilters.get(0).getType();
        StringBuffer searchBuffer = new StringBuffer(orTerms + ":");
        if (allOrFilters.size() == 1) {
            searchBuffer.append(allOrFilters.get(0).getSearchTerm());
        } else {
            searchBuffer.append("(");
            StringBuilder stringBuilder = new StringBuilder();
            for (int index = 0; index < allOrFilters.size(); index++) {
                HomeFilter filter = allOrFilters.get(index);
                String byLanguage = filter.getOperationString() + filter.getSearchTerm();
                // Both sides are the same literal, so a space follows every item except the last.
                if ("appflavor".equals("appflavor")) {
                    if (index + 1 < allOrFilters.size()) {
                        byLanguage = byLanguage + " ";
                    }
                }
                stringBuilder.append(byLanguage);
            }
            searchBuffer.append(stringBuilder.toString());
            searchBuffer.append(")");
        }
        return searchBuffer.toString();
    }

    /**
     * Maps timeLimit to a range clause with an upper bound of 1800 or 3600; the any setting gives
     * an empty string and any other value gives null.
     */
    private String timeTerm() {
        if (timeLimit == TIME_TYPE_THIRTY) {
            return "TotalTime:[* TO 1800]";
        } else if (timeLimit == TIME_TYPE_SIXTY) {
            return "TotalTime:[* TO 3600]";
        } else if (timeLimit == TIME_TYPE_ANY) {
            return "";
        }
        return null;
    }

    /**
     * Shows the clear button when live or saved picks hold anything besides the time entry, or
     * when time is limited.
     */
    private void refreshClearButton(HashMap<String, String> selections, HashMap<String, String> savedSelections, int timeLimit) {
        setClearButtonVisible(hasAnySelection(selections, savedSelections) || isTimeLimited(timeLimit));
    }

    private boolean hasAnySelection(HashMap<String, String> selections, HashMap<String, String> savedSelections) {
        return hasSelection(selections) || hasSelection(savedSelections);
    }

    /**
     * Works on a copy so removing the timeTitle entry leaves the caller's map unchanged; an empty
     * map, or one holding only that entry, counts as no selection.
     */
    private boolean hasSelection(HashMap<String, String> selectionPool) {
        HashMap<String, String> selectionClones = new HashMap<>();
        selectionClones.putAll(selectionPool);
        if (selectionClones.size() == 0) {
            return false;
        }
        if (selectionClones.containsKey(timeTitle)) {
            selectionClones.remove(timeTitle);
        }
        return !selectionClones.isEmpty();
    }

    /**
     * Does nothing before the views exist or while page 1 is showing, and only switches between
     * VISIBLE and INVISIBLE, enabling the button together with showing it.
     */
    private void setClearButtonVisible(boolean isVisible) {
        if (clearButton == null) {
            return;
        }
        if (backButton.getVisibility() == View.VISIBLE) {
            return;
        }
        if (clearButton.getVisibility() == View.INVISIBLE && isVisible) {
            clearButton.setVisibility(View.VISIBLE);
            clearButton.setEnabled(true);
        }
        if (clearButton.getVisibility() == View.VISIBLE && !isVisible) {
            clearButton.setVisibility(View.INVISIBLE);
            clearButton.setEnabled(false);
        }
    }

    private boolean isTimeLimited(int timeLimit) {
        return timeLimit != TIME_TYPE_ANY;
    }

    /**
     * Renders the first page: section headers, toggle rows, rows that open a child list, and the
     * time slider.
     */
    private class MainAdapter extends RecyclerView.Adapter<BaseHolder> {

        private List<HomeFilter> filters;

        /**
         * The passed list is the outer filters object, so appending the time rows here also
         * changes filters.
         */
        private MainAdapter(List<HomeFilter> filters) {
            this.filters = filters;
            if (filters == null) {
                this.filters = new ArrayList<>();
            }
            this.filters.add(new HomeFilter(timeTitle, null));
            this.filters.add(new HomeFilter(timeContent, null));
        }

        /**
         * Keeps the new list by reference and redraws every row.
         */
        private void updateFilters(List<HomeFilter> filters) {
            this.filters = filters;
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            // The slider row is found by title; the other rows by sub-list: null gives a header,
            // empty gives a toggle row and non-empty gives a row opening page 1.
            HomeFilter subFilter = filters.get(position);
            if (timeContent.equals(subFilter.getTitle())) {
                return TYPE_TIME;
            } else {
                List<HomeFilter> list = subFilter.getSubList();
                if (list == null) {
                    return TYPE_HEADER;
                } else if (list.size() == 0) {
                    return TYPE_NULL_FILTER;
                } else if (list.size() > 0) {
                    return TYPE_FILTER;
                } else {
                    return 0;
                }
            }
        }

        @Override
        public BaseHolder onCreateViewHolder(ViewGroup parent, int type) {
            switch (type) {
                case TYPE_HEADER:
                    View headerView = FilterHeadBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false).getRoot();
                    HeaderHolder headerHolder = new HeaderHolder(headerView);
                    return headerHolder;
                case TYPE_NULL_FILTER:
                    View nullView = FilterItemNullBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false).getRoot();
                    ButtonHolder buttonHolder = new ButtonHolder(nullView);
                    return buttonHolder;
                case TYPE_FILTER:
                    View filterView = FilterItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false).getRoot();
                    ChooseHolder chooseHolder = new ChooseHolder(filterView);
                    return chooseHolder;
                case TYPE_TIME:
                    View timeView = FilterTimeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false).getRoot();
                    TimeHolder timeHolder = new TimeHolder(timeView);
                    return timeHolder;
                default:
                    return new BaseHolder(parent);
            }
        }

        @Override
        public void onBindViewHolder(BaseHolder holder, int position) {
            int type = holder.getItemViewType();
            // Keeps this holder out of the recycled pool, so a row leaving the screen is not
            // rebound to another position with its old listeners and visibility.
            holder.setIsRecyclable(false);
            final HomeFilter filter = filters.get(position);
            if (type == TYPE_HEADER) {
                HeaderHolder headerHolder = (HeaderHolder) holder;
                headerHolder.headName.setText(filter.getTitle());
            } else if (type == TYPE_NULL_FILTER) {
                final ButtonHolder buttonHolder = (ButtonHolder) holder;
                String title = filter.getTitle();
                // Toggle rows are drawn only when the title contains "&": "Label&term" shows Label
                // and toggles term under parentKey.
                if (title.contains("&")) {
                    String[] titles = title.split("&");
                    String filterTitle = titles[0];
                    final String selectedFilterString = titles[1];

                    buttonHolder.filterName.setText(filterTitle);
                    buttonHolder.mainContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The check mark's visibility is the picked state: visible removes the
                            // term, invisible adds it.
                            if (buttonHolder.chooseButton.getVisibility() == View.VISIBLE) {
                                toggleSelection(filter.parentKey, selectedFilterString);
                                buttonHolder.chooseButton.setVisibility(View.INVISIBLE);
                            } else if (buttonHolder.chooseButton.getVisibility() == View.INVISIBLE) {
                                addSelection(filter.parentKey, selectedFilterString);
                                buttonHolder.chooseButton.setVisibility(View.VISIBLE);
                            }
                        }
                    });

                    // Re-adding a term already listed leaves the value unchanged but refreshes the
                    // clear button; an absent key hides the mark.
                    if (selections.containsKey(filter.parentKey)) {
                        String selectedValues = selections.get(filter.parentKey);
                        if (hasTerm(selectedValues, CommonUtils.parseJsonValue(selectedFilterString))) {
                            addSelection(filter.parentKey, selectedFilterString);
                            buttonHolder.chooseButton.setVisibility(View.VISIBLE);
                        }
                    } else {
                        buttonHolder.chooseButton.setVisibility(View.INVISIBLE);
                    }

                    // The group's last row draws the long divider, the others the short one.
                    if (Boolean.valueOf(expandedTitles.contains(title))) {
                        buttonHolder.shortDivider.setVisibility(View.INVISIBLE);
                        buttonHolder.longDivider.setVisibility(View.VISIBLE);
                    } else {
                        buttonHolder.shortDivider.setVisibility(View.VISIBLE);
                        buttonHolder.longDivider.setVisibility(View.INVISIBLE);
                    }
                }
            } else if (type == TYPE_FILTER) {
                final ChooseHolder chooseHolder = (ChooseHolder) holder;
                final String title = filter.getTitle();

                chooseHolder.filterName.setText(title);
                // A picked chooser row shows the filter's summary of its values and re-adds
                // matching child terms; otherwise it shows the "any" text.
                if (selections.containsKey(title)) {
                    String selectionValue = selections.get(title);
                    String showTitle = filter.getShowTitleList(selectionValue);
                    chooseHolder.chooseText.setText(showTitle);
                    bindSubSelections(filter, selectionValue);
                } else {
                    chooseHolder.chooseText.setText(ResourceUtils.getString2(R.string.filter_time_any));
                }
                final List<HomeFilter> subList = filter.getSubList();

                chooseHolder.mainContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row title serves as page 1's header and as the selections key
                        // FilterAdapter writes under.
                        switchPage(1, "" + title, title, subList);
                    }
                });

                if (Boolean.valueOf(expandedTitles.contains(title))) {
                    chooseHolder.shortDivider.setVisibility(View.INVISIBLE);
                    chooseHolder.longDivider.setVisibility(View.VISIBLE);
                } else {
                    chooseHolder.shortDivider.setVisibility(View.VISIBLE);
                    chooseHolder.longDivider.setVisibility(View.INVISIBLE);
                }
            } else if (type == TYPE_TIME) {
                bindTimeHolder(holder);
            }
        }

        /**
         * Splits the stored value on commas, trims each item and compares it with every child's
         * operation string plus search term. Each match is re-added in "type:operation+term" form,
         * which parseJsonValue reduces back to the stored item.
         */
        private void bindSubSelections(HomeFilter filter, String selectedValue) {
            String[] selectedArray;
            if (selectedValue.contains(",")) {
                selectedArray = selectedValue.split(",");
            } else {
                selectedArray = new String[]{selectedValue};
            }
            for (int index = 0; index < selectedArray.length; index++) {
                List<HomeFilter> subList = filter.getSubList();
                for (int subIndex = 0; subIndex < subList.size(); subIndex++) {
                    HomeFilter subFilter = subList.get(subIndex);
                    String subValue = selectedArray[index].trim();
                    if (subValue.equals(subFilter.getOperationString() + subFilter.getSearchTerm())) {
                        String text = subFilter.getType() + ":" + subFilter.getOperationString() + subFilter.getSearchTerm();
                        addSelection(filter.getTitle(), text);
                    }
                }
            }
        }

        /**
         * Attaches the slider listener first, then restores a saved limit and applies it, so the
         * initial setProgress call also passes through onProgressChanged.
         */
        private void bindTimeHolder(BaseHolder timeBaseHolder) {
            final TimeHolder timeHolder = (TimeHolder) timeBaseHolder;
            timeHolder.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Progress below 25 means thirty, below 75 sixty, and above 75 any;
                    // applyTimeLimit then sets progress back to 1, 50 or 100.
                    if (progress < 25) {
                        timeLimit = TIME_TYPE_THIRTY;
                    } else if (progress < 75) {
                        timeLimit = TIME_TYPE_SIXTY;
                    } else if (progress > 75) {
                        timeLimit = TIME_TYPE_ANY;
                    }

                    // setProgress inside applyTimeLimit notifies only when the value changes, so
                    // snapping to 1, 50 or 100 calls back at most once more.
                    applyTimeLimit(timeHolder.seekBar, timeHolder.lessTime,
                            timeHolder.normalTime, timeHolder.anyTime, timeLimit);
                }

                public void onStartTrackingTouch(SeekBar seekBar) {
                    //Do nothing
                }

                public void onStopTrackingTouch(SeekBar seekBar) {
                    //Do nothing
                }
            });

            // The saved limit is used only when selections also has a Time entry; a value that
            // fails to parse keeps the current limit.
            if (selections.containsKey("Time")) {
                if (!CommonUtils.isEmptyString(savedSelections.get("Time"))) {
                    try {
                        timeLimit = Integer.parseInt(savedSelections.get("Time"));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
            applyTimeLimit(timeHolder.seekBar, timeHolder.lessTime,
                    timeHolder.normalTime, timeHolder.anyTime, timeLimit);
        }

        @Override
        public long getItemId(int position) {
            // Matches setHasStableIds(true): each row's id is its position.
            return position;
        }

        @Override
        public int getItemCount() {
            return filters.size();
        }

        /**
         * Writes the limit to the outer field, shows one of the three labels, stores it under
         * "Time" and moves the bar. A limit of 50 gives progress 50, the normal label and "Time"
         * set to "50"; 0 is handled like thirty and shown at progress 1.
         */
        private void applyTimeLimit(SeekBar seekBar, View lessTime, View normalTime, View anyTime, int timeLimit) {
            FilterPopup.this.timeLimit = timeLimit;
            int progress = timeLimit;
            if (timeLimit == 0 || timeLimit == TIME_TYPE_THIRTY) {
                progress = 1;
                lessTime.setVisibility(View.VISIBLE);
                normalTime.setVisibility(View.INVISIBLE);
                anyTime.setVisibility(View.INVISIBLE);
            } else if (timeLimit == TIME_TYPE_SIXTY) {
                lessTime.setVisibility(View.INVISIBLE);
                normalTime.setVisibility(View.VISIBLE);
                anyTime.setVisibility(View.INVISIBLE);
            } else if (timeLimit == TIME_TYPE_ANY) {
                lessTime.setVisibility(View.INVISIBLE);
                normalTime.setVisibility(View.INVISIBLE);
                anyTime.setVisibility(View.VISIBLE);
            }
            selections.put("Time", "" + FilterPopup.this.timeLimit);
            seekBar.setProgress(progress);
            // Run after the write to the outer field so the button reflects the new limit.
            refreshClearButton(selections, savedSelections, FilterPopup.this.timeLimit);
        }
    }

    /**
     * Serves a fixed list of already inflated page views; each view is its own page key.
     */
    private static class ViewPageAdapter extends PagerAdapter {

        private List<View> pages;

        public ViewPageAdapter(List<View> pages) {
            this.pages = pages;
            if (pages == null) {
                this.pages = new ArrayList<>();
            }
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The page is inserted at index 0 of the container and returned as the key that
            // isViewFromObject compares by identity.
            container.addView(pages.get(position), 0);
            return pages.get(position);
        }

        @Override
        public void destroyItem(ViewGroup collection, int position, Object view) {
            collection.removeView(pages.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }

    /**
     * Renders one filter's children as checkbox rows; its searchKey is the selections key for
     * those rows, not the outer JSON string.
     */
    private class FilterAdapter extends RecyclerView.Adapter<BaseHolder> {

        private List<HomeFilter> filters;
        private String searchKey;

        private FilterAdapter(String title, List<HomeFilter> filters) {
            this.filters = filters;
            this.searchKey = title;
            if (this.filters == null) {
                this.filters = new ArrayList<>();
            }
        }

        /**
         * Returns early on a null or empty list. Otherwise it empties the list object shown so far
         * before holding the new one by reference.
         */
        private void updateFilters(String title, List<HomeFilter> filters) {
            if (filters == null || filters.size() == 0) {
                return;
            }
            this.searchKey = title;
            this.filters.clear();
            this.filters = filters;
            notifyDataSetChanged();
        }

        @Override
        public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            FilterCheckboxBinding binding = FilterCheckboxBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            View convertView = binding.getRoot();
            CheckHolder holder = new CheckHolder(convertView);
            return holder;
        }

        @Override
        public void onBindViewHolder(BaseHolder holder, int position) {
            final HomeFilter filter = filters.get(position);
            final CheckHolder checkHolder = (CheckHolder) holder;
            if (filter != null) {
                String itemTitle = filter.getTitle();
                checkHolder.filterName.setText(itemTitle);

                // selectedFilter takes the form "type:operation+term"; type T, operation p and
                // term a give "T:pa".
                final String operateTitle = filter.getSearchTerm();
                final String selectedFilter = filter.getType() + ":"
                        + filter.getOperationString() + operateTitle;
                checkHolder.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The checkbox's selected flag is the picked state: a click flips it and
                        // removes or adds the term under searchKey.
                        if (checkHolder.checkbox.isSelected()) {
                            checkHolder.checkbox.setSelected(false);
                            toggleSelection(searchKey, selectedFilter);
                        } else {
                            checkHolder.checkbox.setSelected(true);
                            addSelection(searchKey, selectedFilter);
                        }
                    }
                });

                // Binding marks the box from the stored list and re-adds a listed term, which only
                // refreshes the clear button.
                if (selections.containsKey(searchKey)) {
                    String selectedString = selections.get(searchKey);
                    if (hasTerm(selectedString, CommonUtils.parseJsonValue(selectedFilter))) {
                        checkHolder.checkbox.setSelected(true);
                        addSelection(searchKey, selectedFilter);
                    } else {
                        checkHolder.checkbox.setSelected(false);
                    }
                } else {
                    checkHolder.checkbox.setSelected(false);
                }
            }
        }

        @Override
        public int getItemCount() {
            return filters.size();
        }
    }

    /**
     * Common holder type so both adapters can return each row kind from one generic type.
     */
    private static class BaseHolder extends RecyclerView.ViewHolder {
        public BaseHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Views of one checkbox row in FilterAdapter.
     */
    private static class CheckHolder extends BaseHolder {

        public final TextView filterName;
        public final ImageView checkbox;
        public final RelativeLayout container;

        public CheckHolder(View itemView) {
            super(itemView);
            filterName = (TextView) itemView.findViewById(R.id.filterName);
            checkbox = (ImageView) itemView.findViewById(R.id.checkbox);
            container = (RelativeLayout) itemView.findViewById(R.id.container);
        }
    }

    /**
     * Views of a section header row.
     */
    private static class HeaderHolder extends BaseHolder {

        public final TextView headName;

        public HeaderHolder(View itemView) {
            super(itemView);
            headName = (TextView) itemView.findViewById(R.id.headName);
        }
    }

    /**
     * Views of a toggle row; chooseButton's visibility is the picked state.
     */
    private static class ButtonHolder extends BaseHolder {

        public final TextView filterName;
        public final ImageView chooseButton;
        public final View shortDivider;
        public final View longDivider;
        public final RelativeLayout mainContainer;

        public ButtonHolder(View itemView) {
            super(itemView);
            filterName = (TextView) itemView.findViewById(R.id.filterName);
            chooseButton = (ImageView) itemView.findViewById(R.id.chooseButton);
            shortDivider = itemView.findViewById(R.id.shortDivider);
            longDivider = itemView.findViewById(R.id.longDivider);
            mainContainer = (RelativeLayout) itemView.findViewById(R.id.mainContainer);
        }
    }

    /**
     * Views of a row that opens page 1; chooseText shows the current summary.
     */
    private static class ChooseHolder extends BaseHolder {

        public final TextView filterName;
        public final TextView chooseText;
        public final RelativeLayout mainContainer;
        public final View shortDivider;
        public final View longDivider;

        public ChooseHolder(View itemView) {
            super(itemView);
            filterName = (TextView) itemView.findViewById(R.id.filterName);
            chooseText = (TextView) itemView.findViewById(R.id.chooseText);
            mainContainer = (RelativeLayout) itemView.findViewById(R.id.mainContainer);
            shortDivider = itemView.findViewById(R.id.shortDivider);
            longDivider = itemView.findViewById(R.id.longDivider);
        }
    }

    /**
     * Views of the time slider row; exactly one of the three labels is shown for the active limit.
     */
    private static class TimeHolder extends BaseHolder {

        public final SeekBar seekBar;
        public final TextView lessTime;
        public final TextView normalTime;
        public final TextView anyTime;
        public final RelativeLayout container;

        public TimeHolder(View itemView) {
            super(itemView);
            seekBar = (SeekBar) itemView.findViewById(R.id.seekBar);
            lessTime = (TextView) itemView.findViewById(R.id.lessTime);
            normalTime = (TextView) itemView.findViewById(R.id.normalTime);
            anyTime = (TextView) itemView.findViewById(R.id.anyTime);
            container = (RelativeLayout) itemView.findViewById(R.id.container);
        }
    }

    /**
     * Receives the term list with true after done, and null with false on every dismissal.
     */
    public interface FilterListener {
        void onFilterChanged(ArrayList<String> list, boolean sendRequest);
    }
}

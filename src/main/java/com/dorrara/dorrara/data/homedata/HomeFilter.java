package com.dorrara.dorrara.data.homedata;

import com.google.gson.annotations.SerializedName;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One entry of the home filter tree (GET /v3/homefilter/, kept in the "setting" preferences under
 * "filter"): a group such as "Diet" or a term such as "Vegan". type is the search field the term is
 * matched in, searchTerm the value, operation the search operator put before it ("+" must match,
 * "-" must not, "" may match). A null subList marks a plain heading row, an empty one a term that
 * is picked directly, a filled one a group that opens its own page.
 */
public class HomeFilter {

    /** Public so the filter popup can suffix it with the term's selection key. */
    @SerializedName("title")
    public String Title;

    @SerializedName("type")
    private String type;

    @SerializedName("search_term")
    private String searchTerm;

    @SerializedName("operation")
    private String operation;

    @SerializedName("sub_list")
    private List<HomeFilter> subList;

    /** Title of the group this entry was listed under; set by the filter popup. */
    public transient String parentKey;

    /** A row that only shows title; subList null makes it a heading. */
    public HomeFilter(String title, List<HomeFilter> subList) {
        this.Title = title;
        this.subList = subList;
    }

    /** An entry as the server sends it; a missing sub_list gives an empty one. */
    public HomeFilter(JSONObject json) {
        this.Title = json.optString("title", "");
        this.type = json.optString("type", "");
        this.searchTerm = json.optString("search_term", "");
        this.operation = json.optString("operation", "");
        this.subList = new ArrayList<>();
        JSONArray subs = json.optJSONArray("sub_list");
        if (subs != null) {
            for (int i = 0; i < subs.length(); i++) {
                JSONObject sub = subs.optJSONObject(i);
                if (sub != null) {
                    subList.add(new HomeFilter(sub));
                }
            }
        }
    }

    /** Copy without the sub-entries, so the copy is listed as the group's heading. */
    public HomeFilter(HomeFilter other) {
        this.Title = other.Title;
        this.type = other.type;
        this.searchTerm = other.searchTerm;
        this.operation = other.operation;
        this.parentKey = other.parentKey;
        this.subList = null;
    }

    public String getTitle() {
        return Title;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public String getSearchTerm() {
        return searchTerm == null ? "" : searchTerm;
    }

    public String getOperationString() {
        return operation == null ? "" : operation;
    }

    public List<HomeFilter> getSubList() {
        return subList;
    }

    public boolean hasSubList() {
        return subList != null && !subList.isEmpty();
    }

    /**
     * For a term picked directly, "&" followed by its selection "type:operationterm", which the
     * popup appends to the title and splits off again; "" for a group.
     */
    public String getHomeFilterSubKeyString() {
        if (hasSubList()) {
            return "";
        }
        return "&" + getType() + ":" + getOperationString() + getSearchTerm();
    }

    /** The search field selected terms are combined under, one clause per field. */
    public String getHomeFilterSearchTerms() {
        return getType();
    }

    /**
     * Titles of the sub-entries whose terms are in selectedValue (terms joined by ","), joined by
     * ", ", e.g. "+Vegan, +Vegetarian" gives "Vegan, Vegetarian".
     */
    public String getShowTitleList(String selectedValue) {
        if (selectedValue == null || subList == null) {
            return "";
        }
        StringBuilder titles = new StringBuilder();
        for (String part : selectedValue.split(",")) {
            String value = part.trim();
            if (value.isEmpty()) {
                continue;
            }
            for (HomeFilter sub : subList) {
                String term = sub.getSearchTerm();
                if (!term.isEmpty() && (value.equals(term) || value.equals(sub.getOperationString() + term))) {
                    String title = sub.getTitle() == null ? term : sub.getTitle();
                    int cut = title.indexOf('&');
                    if (titles.length() > 0) {
                        titles.append(", ");
                    }
                    titles.append(cut >= 0 ? title.substring(0, cut) : title);
                    break;
                }
            }
        }
        return titles.toString();
    }
}

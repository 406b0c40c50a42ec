package com.dorrara.core.bean.wiki;

import java.util.ArrayList;
import java.util.List;

/**
 * When the ingredient is in season: a summary line and its details.
 */
public class Seasonality {
    public String seasonal;

    public List<Contents> contents = new ArrayList<>();

    public String getSeasonal() {
        return seasonal;
    }

    public List<Contents> getContents() {
        return contents;
    }
}

/*
 * Turns a JSON array string into a list of HomeFilter objects with Gson, using a TypeToken so the
 * element type survives erasure. On any parse exception it returns the empty list created up
 * front.
 */
package com.dorrara.dorrara.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorrara.dorrara.data.homedata.HomeFilter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class HomeFilterParser {


    public List<HomeFilter> parseHomeFilters(String jsonStr) {

        List<HomeFilter> homeFilters = new ArrayList<>();
        try {

            Type typeListFilter = new TypeToken<ArrayList<HomeFilter>>() {}.getType();
            homeFilters = new Gson().fromJson(jsonStr, typeListFilter);
        } catch (Exception e) {
        }
        return homeFilters;
    }
}

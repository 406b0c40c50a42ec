package com.dorrara.core.bean.search;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of GET /v3/search/terms/ (Solr terms, wt=json), e.g.
 * {"terms":{"IngredientName":["salt",12,"sugar",7]}}: each term is followed by its count.
 */
public class Candidates {
    public Terms terms;

    public Terms getTerms() {
        return terms;
    }

    public static class Terms {
        @SerializedName("IngredientName")
        public List<Object> ingredientName;

        /**
         * The terms without their counts, in server order.
         */
        public List<String> getIngredientNameList() {
            List<String> names = new ArrayList<>();
            if (ingredientName == null) {
                return names;
            }
            for (Object item : ingredientName) {
                if (item instanceof String) {
                    names.add((String) item);
                }
            }
            return names;
        }
    }
}

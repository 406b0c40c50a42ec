package com.dorrara.core.bean.homedata;

import java.util.List;

/**
 * Reply of GET /v3/search/query, e.g. {"response":{"numFound":42,"docs":[...]}}. numFound is the
 * total hit count; docs holds the current page.
 */
public class SearchResponse {
    public ResponseBean response;

    public ResponseBean getResponse() {
        return response;
    }

    public static class ResponseBean {
        public int numFound;

        public List<HomeData> docs;

        public int getNumFound() {
            return numFound;
        }

        public List<HomeData> getDoc() {
            return docs;
        }
    }
}

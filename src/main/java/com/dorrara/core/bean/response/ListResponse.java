package com.dorrara.core.bean.response;

import java.util.List;

/**
 * A page of a list endpoint: count is the total number of items, next the URL of the following
 * page (empty on the last page), results the items of this page.
 */
public class ListResponse<T> {
    public int count;

    public String next;

    public List<T> results;
}

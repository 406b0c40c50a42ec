package com.dorrara.core.bean.response;

/**
 * Like ListResponse, for endpoints whose results is a single object (e.g. a cookbook with a page
 * of its recipes).
 */
public class ObjectResponse<T> {
    public int count;

    public T results;
}

/*
 * Serializable wrapper that pairs a value with the cache key it belongs to and a flag telling
 * whether it was read from cache (true) or fetched from the network (false).
 */
package com.dorrara.dorrara.network.rxhttp.cache.model;

import java.io.Serializable;

/**
 * <p>描述：缓存包装类 (缓存标记和数据包装)</p>
 */
public class CacheResult<T> implements Serializable {

    /**
     * 是否来自缓存,读取为true 网络请求为false
     */
    public boolean isFromCache;

    /**
     * 数据data
     */
    public T data;
    /**
     * Stays null when either of the first two constructors is used.
     */
    public String key;

    public CacheResult() {
    }

    public CacheResult(boolean isFromCache) {
        this.isFromCache = isFromCache;
    }

    public CacheResult(boolean isFromCache, String key, T data) {
        this.isFromCache = isFromCache;
        this.data = data;
        this.key = key;
    }

    /**
     * isCache and setCache read and write the same public isFromCache field.
     */
    public boolean isCache() {
        return isFromCache;
    }

    public void setCache(boolean cache) {
        isFromCache = cache;
    }


    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    @Override
    public String toString() {
        return "CacheResult{" +
                "isCache=" + isFromCache +
                ", key=" + key +
                ", data=" + data +
                '}';
    }
}

package com.dorrara.core.network.cache;

/**
 * Declares no members and carries only its type parameter.
 */
@SuppressWarnings("unused")//This is a Tag interface
public interface CacheTag<T> {}

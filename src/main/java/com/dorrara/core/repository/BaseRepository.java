package com.dorrara.core.repository;

import com.dorrara.core.network.api.rx.ServiceFactory;

import java.lang.reflect.ParameterizedType;

/**
 * Base data repository; creates the API service named by its type argument.
 */
public class BaseRepository<T> {
    protected BaseRepository() {
    }

    T api = ServiceFactory.createService(getApiClass());

    private Class<T> getApiClass() {
        // Works only when the subclass directly extends BaseRepository with a concrete type
        // argument, as in HomeRepository; otherwise the cast fails during construction.
        return (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass())
                .getActualTypeArguments()[0];
    }
}

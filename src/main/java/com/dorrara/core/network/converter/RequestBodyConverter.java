package com.dorrara.core.network.converter;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

/**
 * 自定义 RequestBody Converter，针对如下类型做特殊处理
 * {@link Boolean}
 * {@link Byte}
 * {@link Character}
 * {@link Double}
 * {@link Float}
 * {@link Integer}
 * {@link Long}
 * {@link Short}
 * {@link String}
 */
public final class RequestBodyConverter<T> implements Converter<T, RequestBody> {
    /**
     * Holds no state, so one shared instance serves every supported type.
     */
    static final RequestBodyConverter<Object> INSTANCE = new RequestBodyConverter<>();
    private static final MediaType MEDIA_TYPE = MediaType.parse("text/plain; charset=UTF-8");

    private RequestBodyConverter() {
    }

    @Override public RequestBody convert(T value) throws IOException {
        // Every value is sent as its String.valueOf text, so a null value is sent as the text
        // "null".
        return RequestBody.create(MEDIA_TYPE, String.valueOf(value));
    }
}

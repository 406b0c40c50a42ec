/*
 * Turns any value into a text/plain UTF-8 request body built from its String.valueOf text, using a
 * single shared instance.
 */
package com.dorrara.dorrara.service.api.converter;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

/** Always uses UTF-8. */
public final class TextRequestBodyConverter<T> implements Converter<T, RequestBody> {

    static final TextRequestBodyConverter<Object> INSTANCE = new TextRequestBodyConverter<>();
    private static final MediaType PLAIN_TEXT = MediaType.parse("text/plain; charset=UTF-8");

    private TextRequestBodyConverter() {
    }

    @Override public RequestBody convert(
            T value
    ) throws IOException {
        // A null value becomes the four-character text "null" rather than an empty body.
        return RequestBody.create(PLAIN_TEXT, String.valueOf(value));
    }
}

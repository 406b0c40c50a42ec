/*
 * Converts bodies to bytes and back with the converter factories registered on a Retrofit
 * instance, so stored bytes use the same format as network traffic. Both methods try the factories
 * in registration order and use the first one that supplies a converter and converts without
 * failing. A factory that fails is skipped and the next is tried. If none succeed, null is
 * returned.
 */
package com.dorrara.dorrara.network.smartcache;

import android.util.Log;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import okio.Buffer;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class SmartConverters {

    public static <T> byte[] serializeBody(Retrofit retrofit, T body, Type bodyType, Annotation[] annotations) {
        for (Converter.Factory converterFactory : retrofit.converterFactories()) {
            if (converterFactory == null) {
                continue;
            }
            @SuppressWarnings("unchecked")
            Converter<T, RequestBody> converter = (Converter<T, RequestBody>) converterFactory
                    .requestBodyConverter(bodyType, annotations, null, retrofit);
            if (converter != null) {
                Buffer buffer = new Buffer();
                try {
                    converter.convert(body).writeTo(buffer);
                } catch (IOException e) {
                    continue;
                }
                // The whole encoded body is held in memory and drained into the returned array.
                return buffer.readByteArray();
            }
        }
        return null;
    }


    public static <T> T deserializeBody(Retrofit retrofit, Type bodyType, Annotation[] annotations, byte[] bytes) {
        for (Converter.Factory converterFactory : retrofit.converterFactories()) {
            if (converterFactory == null) {
                continue;
            }
            @SuppressWarnings("unchecked")
            Converter<ResponseBody, T> converter = (Converter<ResponseBody, T>) converterFactory
                    .responseBodyConverter(bodyType, annotations, retrofit);
            if (converter != null) {
                try {
                    // The bytes are wrapped with no media type.
                    return converter.convert(ResponseBody.create(null, bytes));
                } catch (IOException | NullPointerException e) {
                    Log.e("SmartCall", "", e);
                }
            }
        }
        return null;
    }
}

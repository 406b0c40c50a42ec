/*
 * Turns values into raw bytes and back by reusing the converter factories registered on a Retrofit
 * instance, so a body can be kept as bytes and later rebuilt as its declared type. Both methods
 * walk the factories in registration order and use the first one that offers a converter for the
 * type and that converts without an exception; when none succeeds they return null.
 */
package com.dorrara.core.network.cache;

import android.util.Log;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import okio.Buffer;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class BodyCodec {

    public static <T>byte[] serializeBody(Retrofit retrofit,T data, Type requestBodyType,Annotation[] annotation) {
        //noinspection rawtypes
        for (Converter.Factory factory : retrofit.converterFactories()) {
            if (factory == null)
                continue;
            // Method annotations are passed as null. A factory that returns null here does not
            // handle the type, so the loop moves on to the next one.
            Converter converter = factory.requestBodyConverter(requestBodyType, annotation, null, retrofit);
            if (converter != null) {
                Buffer buffer = new Buffer();
                try {
                    //noinspection unchecked
                    ((RequestBody) converter.convert(data))
                            .writeTo(buffer);
                } catch (IOException e) {
                    // An IOException while converting or writing falls through to the next factory
                    // instead of failing the call.
                    continue;
                }
                return buffer.readByteArray();
            }
        }
        return null;
    }

    public static <T>T deserializeBody(Retrofit retrofit,Type responseType,Annotation[] annotation, byte[] responsePayload) {
        //noinspection rawtypes
        for (Converter.Factory factory : retrofit.converterFactories()) {
            if (factory == null)
                continue;
            Converter converter = factory.responseBodyConverter(responseType, annotation, retrofit);
            if (converter != null) {
                try {
                    //noinspection unchecked
                    return (T) converter.convert(ResponseBody.create(
                            null, responsePayload));
                }catch (IOException | NullPointerException e){
                    // A failed conversion is logged and the next factory is tried.
                    Log.e("SmartCall", "",e);
                }
            }
        }
        return null;
    }
}

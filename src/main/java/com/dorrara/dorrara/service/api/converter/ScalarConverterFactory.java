/*
 * Picks converters by comparing the declared Type with String, each primitive and its box, and
 * ResponseBody. Responses get the shared instances from ResponseBodyConverters, and request bodies
 * get TextRequestBodyConverter. Returning null declines a type, so Retrofit moves on to the next
 * registered factory, which means the order in which factories are added decides who handles types
 * that overlap.
 */
package com.dorrara.dorrara.service.api.converter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/** Supports strings, primitives and their boxed equivalents, and raw response bodies. */
public final class ScalarConverterFactory extends Converter.Factory {

    /**
     * Each call builds a new factory, but the factory holds no state, so every instance behaves
     * the same.
     */
    public static ScalarConverterFactory create() {
        return new ScalarConverterFactory();
    }

    private ScalarConverterFactory() {
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                 Annotation[] annotations, Retrofit retrofit) {
        // These are identity comparisons on Class objects, so a parameterized type such as
        // List<String>, or a subclass, never matches and falls through to null.
        if (type == String.class) {
            return ResponseBodyConverters.StringResponseBodyConverter.INSTANCE;
        }
        if (type == Boolean.class || type == boolean.class) {
            return ResponseBodyConverters.BooleanResponseBodyConverter.INSTANCE;
        }
        if (type == Byte.class || type == byte.class) {
            return ResponseBodyConverters.ByteResponseBodyConverter.INSTANCE;
        }
        if (type == Character.class || type == char.class) {
            return ResponseBodyConverters.CharacterResponseBodyConverter.INSTANCE;
        }
        if (type == Double.class || type == double.class) {
            return ResponseBodyConverters.DoubleResponseBodyConverter.INSTANCE;
        }
        if (type == Float.class || type == float.class) {
            return ResponseBodyConverters.FloatResponseBodyConverter.INSTANCE;
        }
        if (type == Integer.class || type == int.class) {
            return ResponseBodyConverters.IntegerResponseBodyConverter.INSTANCE;
        }
        if (type == Long.class || type == long.class) {
            return ResponseBodyConverters.LongResponseBodyConverter.INSTANCE;
        }
        if (type == Short.class || type == short.class) {
            return ResponseBodyConverters.ShortResponseBodyConverter.INSTANCE;
        }
        if (type == ResponseBody.class) {
            return ResponseBodyConverters.IdentityResponseBodyConverter.INSTANCE;
        }
        // Any other type, for example a bean such as Recipe, is left for later factories.
        return null;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                           Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // A match yields TextRequestBodyConverter, which sends the value's String.valueOf text as
        // UTF-8 plain text; for example the int 7 becomes the body "7".
        if (type == String.class
                || type == Boolean.class
                || type == boolean.class
                || type == Byte.class
                || type == byte.class
                || type == Character.class
                || type == char.class
                || type == Double.class
                || type == double.class
                || type == Float.class
                || type == float.class
                || type == Integer.class
                || type == int.class
                || type == Long.class
                || type == long.class
                || type == Short.class
                || type == short.class
                || type == ResponseBody.class) {
            return TextRequestBodyConverter.INSTANCE;
        }
        // Declines all other types, so bean bodies reach the other converters.
        return null;
    }
}

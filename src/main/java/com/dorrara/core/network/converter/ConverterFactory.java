/*
 * Retrofit converter factory for String, each primitive and its boxed form, and ResponseBody.
 * Returning null for any other type tells Retrofit to ask the next registered factory, so this one
 * can sit in front of a general factory. On the request side every handled type shares one text
 * converter. On the response side each type gets its own parsing singleton from
 * ResponseBodyConverters.
 */
package com.dorrara.core.network.converter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class ConverterFactory extends Converter.Factory {
    /**
     * 得到一个 {@link ConverterFactory}
     *
     * @return 一个 {@link ConverterFactory}，对一些特殊类型的 ResponseBody 有 Convert
     */
    public static ConverterFactory getInstance() {
        // The constructor is private, so this is the only way in. Each call builds a new instance,
        // but the factory holds no state.
        return new ConverterFactory();
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // Types are compared by identity, so a parameterized or wildcard type never matches. All
        // of these become a text/plain UTF-8 body holding String.valueOf(value); for example, 42
        // becomes the body "42".
        if (type == String.class
                || type == Boolean.TYPE
                || type == Boolean.class
                || type == Byte.TYPE
                || type == Byte.class
                || type == Character.TYPE
                || type == Character.class
                || type == Double.TYPE
                || type == Double.class
                || type == Float.TYPE
                || type == Float.class
                || type == Integer.TYPE
                || type == Integer.class
                || type == Long.TYPE
                || type == Long.class
                || type == Short.TYPE
                || type == Short.class
                || type == ResponseBody.class) {
            return RequestBodyConverter.INSTANCE;
        }
        // Null means this factory does not handle the type.
        return null;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(
            Type type, Annotation[] annotations, Retrofit retrofit) {
        // Both the boxed class and its primitive TYPE are checked, because a Retrofit method may
        // declare either one, such as int or Integer.
        if (type == String.class) {
            return ResponseBodyConverters.StringConverter.INSTANCE;
        } else if (type == Boolean.class || type == Boolean.TYPE) {
            return ResponseBodyConverters.BooleanConverter.INSTANCE;
        } else if (type == Byte.class || type == Byte.TYPE) {
            return ResponseBodyConverters.ByteConverter.INSTANCE;
        } else if (type == Character.class || type == Character.TYPE) {
            return ResponseBodyConverters.CharacterConverter.INSTANCE;
        } else if (type == Double.class || type == Double.TYPE) {
            return ResponseBodyConverters.DoubleConverter.INSTANCE;
        } else if (type == Float.class || type == Float.TYPE) {
            return ResponseBodyConverters.FloatConverter.INSTANCE;
        } else if (type == Integer.class || type == Integer.TYPE) {
            return ResponseBodyConverters.IntegerConverter.INSTANCE;
        } else if (type == Long.class || type == Long.TYPE) {
            return ResponseBodyConverters.LongConverter.INSTANCE;
        } else if (type == Short.class || type == Short.TYPE) {
            return ResponseBodyConverters.ShortConverter.INSTANCE;
        } else if (type == ResponseBody.class) {
            // ResponseBody is passed through unchanged and unread.
            return ResponseBodyConverters.IdentityConverter.INSTANCE;
        }
        // Any other type is left to the later factories.
        return null;
    }

    private ConverterFactory() {
    }
}

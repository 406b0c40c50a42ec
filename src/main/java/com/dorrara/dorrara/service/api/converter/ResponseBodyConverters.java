/*
 * Holds one stateless singleton converter per scalar type, which reads the whole response body as
 * a string and parses it with the matching boxed type's valueOf, plus one converter that returns
 * the body untouched. ScalarConverterFactory chooses among them by the declared return type.
 */
package com.dorrara.dorrara.service.api.converter;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public final class ResponseBodyConverters {

    static final class StringResponseBodyConverter implements Converter<ResponseBody, String> {

        static final StringResponseBodyConverter INSTANCE = new StringResponseBodyConverter();

        @Override public String convert(ResponseBody value) throws IOException {
            // string() reads the full body and closes it, so the body cannot be read a second
            // time.
            return value.string();
        }
    }

    static final class BooleanResponseBodyConverter implements Converter<ResponseBody, Boolean> {
        static final BooleanResponseBodyConverter INSTANCE = new BooleanResponseBodyConverter();

        @Override public Boolean convert(ResponseBody value) throws IOException {
            // Only "true" in any letter case gives true; any other text, such as "1" or "true"
            // followed by a newline, gives false rather than an error.
            return Boolean.valueOf(value.string());
        }
    }

    static final class ByteResponseBodyConverter implements Converter<ResponseBody, Byte> {
        static final ByteResponseBodyConverter INSTANCE = new ByteResponseBodyConverter();

        @Override public Byte convert(ResponseBody value) throws IOException {
            // A parse failure surfaces as NumberFormatException, not IOException; for example
            // "200" is out of byte range and throws.
            return Byte.valueOf(value.string());
        }
    }

    static final class CharacterResponseBodyConverter implements Converter<ResponseBody, Character> {
        static final CharacterResponseBodyConverter INSTANCE = new CharacterResponseBodyConverter();

        @Override public Character convert(ResponseBody value) throws IOException {
            String body = value.string();
            // An empty body, or one like "ab", fails here, and the message reports a length of 0
            // or 2.
            if (body.length() != 1) {
                throw new IOException(
                        "Expected body of length 1 for Character conversion but was " + body.length());
            }
            return body.charAt(0);
        }
    }

    static final class DoubleResponseBodyConverter implements Converter<ResponseBody, Double> {
        static final DoubleResponseBodyConverter INSTANCE = new DoubleResponseBodyConverter();

        @Override public Double convert(ResponseBody value) throws IOException {
            // Double.valueOf ignores surrounding whitespace, unlike the integer parsers, so
            // "3.5\n" gives 3.5.
            return Double.valueOf(value.string());
        }
    }

    static final class FloatResponseBodyConverter implements Converter<ResponseBody, Float> {
        static final FloatResponseBodyConverter INSTANCE = new FloatResponseBodyConverter();

        @Override public Float convert(ResponseBody value) throws IOException {
            return Float.valueOf(value.string());
        }
    }

    static final class IntegerResponseBodyConverter implements Converter<ResponseBody, Integer> {
        static final IntegerResponseBodyConverter INSTANCE = new IntegerResponseBodyConverter();

        @Override public Integer convert(ResponseBody value) throws IOException {
            // A body of "42" gives 42, while " 42" or "4.2" throws NumberFormatException.
            return Integer.valueOf(value.string());
        }
    }

    static final class LongResponseBodyConverter implements Converter<ResponseBody, Long> {
        static final LongResponseBodyConverter INSTANCE = new LongResponseBodyConverter();

        @Override public Long convert(ResponseBody value) throws IOException {
            return Long.valueOf(value.string());
        }
    }

    static final class ShortResponseBodyConverter implements Converter<ResponseBody, Short> {
        static final ShortResponseBodyConverter INSTANCE = new ShortResponseBodyConverter();

        @Override public Short convert(ResponseBody value) throws IOException {
            return Short.valueOf(value.string());
        }
    }

    static final class IdentityResponseBodyConverter implements Converter<ResponseBody, ResponseBody> {
        static final IdentityResponseBodyConverter INSTANCE = new IdentityResponseBodyConverter();

        @Override public ResponseBody convert(ResponseBody value) throws IOException {
            // The body is returned unread and still open, so whoever receives it must consume or
            // close it.
            return value;
        }
    }
}

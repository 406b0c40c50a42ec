/*
 * Response-side converters, one stateless singleton per type, each kept in an INSTANCE field that
 * ConverterFactory hands out. All except the identity converter read the whole body with string(),
 * which consumes it, so each body can be converted only once. Parsing is done by the wrapper's
 * valueOf, so malformed text throws the unchecked NumberFormatException rather than IOException.
 */
package com.dorrara.core.network.converter;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * 自定义 {@link ResponseBody} Converter，针对如下类型做特殊处理
 * {@link Boolean}
 * {@link Byte}
 * {@link Character}
 * {@link Double}
 * {@link Float}
 * {@link Integer}
 * {@link Long}
 * {@link Short}
 * {@link String}
 * {@link ResponseBody}
 */
public final class ResponseBodyConverters {
    static final class BooleanConverter implements Converter<ResponseBody, Boolean> {
        static final BooleanConverter INSTANCE = new BooleanConverter();

        @Override public Boolean convert(ResponseBody value) throws IOException {
            // Boolean.valueOf never throws: "true" in any letter case gives true, and every other
            // text, including an empty body, gives false.
            return Boolean.valueOf(value.string());
        }
    }

    static final class ByteConverter implements Converter<ResponseBody, Byte> {
        static final ByteConverter INSTANCE = new ByteConverter();

        @Override public Byte convert(ResponseBody value) throws IOException {
            // The value must fit a signed byte: "127" parses, while "200" throws
            // NumberFormatException.
            return Byte.valueOf(value.string());
        }
    }

    static final class CharacterConverter implements Converter<ResponseBody, Character> {
        static final CharacterConverter INSTANCE = new CharacterConverter();

        @Override public Character convert(ResponseBody value) throws IOException {
            String s = value.string();
            if (s.length() != 1) {
                // length() counts UTF-16 units, so "ab" fails with "but was 2". A single character
                // outside the Basic Multilingual Plane also fails, since it takes two units.
                throw new IOException("Expected body of length 1 for Character conversion but was "
                        + s.length());
            }
            return s.charAt(0);
        }
    }

    static final class DoubleConverter implements Converter<ResponseBody, Double> {
        static final DoubleConverter INSTANCE = new DoubleConverter();

        @Override public Double convert(ResponseBody value) throws IOException {
            // Double.valueOf ignores leading and trailing whitespace, so a body of "3.5\n" parses
            // to 3.5.
            return Double.valueOf(value.string());
        }
    }

    static final class FloatConverter implements Converter<ResponseBody, Float> {
        static final FloatConverter INSTANCE = new FloatConverter();

        @Override public Float convert(ResponseBody value) throws IOException {
            return Float.valueOf(value.string());
        }
    }

    static final class IntegerConverter implements Converter<ResponseBody, Integer> {
        static final IntegerConverter INSTANCE = new IntegerConverter();

        @Override public Integer convert(ResponseBody value) throws IOException {
            // Integer.valueOf does not trim, so "42\n" throws NumberFormatException, and so does a
            // value beyond the int range.
            return Integer.valueOf(value.string());
        }
    }

    static final class LongConverter implements Converter<ResponseBody, Long> {
        static final LongConverter INSTANCE = new LongConverter();

        @Override public Long convert(ResponseBody value) throws IOException {
            return Long.valueOf(value.string());
        }
    }

    static final class ShortConverter implements Converter<ResponseBody, Short> {
        static final ShortConverter INSTANCE = new ShortConverter();

        @Override public Short convert(ResponseBody value) throws IOException {
            return Short.valueOf(value.string());
        }
    }

    static final class StringConverter implements Converter<ResponseBody, String> {
        static final StringConverter INSTANCE = new StringConverter();

        @Override public String convert(ResponseBody value) throws IOException {
            return value.string();
        }
    }

    static final class IdentityConverter implements Converter<ResponseBody, ResponseBody> {
        static final IdentityConverter INSTANCE = new IdentityConverter();

        @Override public ResponseBody convert(ResponseBody value) throws IOException {
            // The body is returned unread, so the caller must read and close it.
            return value;
        }
    }
}

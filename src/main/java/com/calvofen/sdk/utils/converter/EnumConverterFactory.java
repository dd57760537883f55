/*
 * Lets Retrofit turn enum-typed parameters into strings, using each constant's JsonProperty value
 * when present and its toString otherwise; for non-enum types it returns null so Retrofit tries
 * other factories.
 */
package com.calvofen.sdk.utils.converter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Converter;
import retrofit2.Retrofit;

import com.fasterxml.jackson.annotation.JsonProperty;

public final class EnumConverterFactory extends Converter.Factory {
    public static EnumConverterFactory create() {
        return new EnumConverterFactory();
    }

    private <E extends Enum<E>> String getSerializedNameValue(E e) {
        String value = null;
        try {
            // Each enum constant is a public static field named after the constant, so its
            // annotation is read from that field.
            JsonProperty property = e.getClass().getField(e.name()).getAnnotation(JsonProperty.class);
            if (property != null) {
                value = property.value();
            }
        } catch (NoSuchFieldException ex) {
            ex.printStackTrace();
        }
        // A missing annotation or failed lookup leaves value null, so the constant's toString is
        // used.
        return value == null ? e.toString() : value;
    }

    private String convertEnum(Object enumValue) {
        Enum e = (Enum) enumValue;
        return getSerializedNameValue(e);
    }

    @Override
    public Converter<?, String> stringConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (type instanceof Class && ((Class<?>) type).isEnum()) {
            return value -> convertEnum(value);
        } else {
            return null;
        }
    }
}

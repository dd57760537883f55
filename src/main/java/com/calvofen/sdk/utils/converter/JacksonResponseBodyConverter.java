package com.calvofen.sdk.utils.converter;

import com.fasterxml.jackson.databind.ObjectReader;

import java.io.IOException;
import java.io.Reader;

import okhttp3.ResponseBody;

import retrofit2.Converter;

final class JacksonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final ObjectReader adapter;

    public JacksonResponseBodyConverter(ObjectReader adapter) {
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) {
        Reader reader = value.charStream();
        try {
            return adapter.readValue(reader);
        } catch (Exception ex) {
            // Parsing failed: release the reader and report the failure.
            try {
                reader.close();
            } catch (IOException closeFailure) {
                /* If close fails we don't need to know about it. */
            }
            throw new RuntimeException(ex);
        }
    }
}

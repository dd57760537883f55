/*
 * Retrofit converter factory that claims only the Unit response type and hands it to
 * ResponseBodyCloser, which discards the body.
 */
package app.network;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import kotlin.Unit;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class ResponseBodyConverterFactory extends Converter.Factory {
    public static final ResponseBodyConverterFactory INSTANCE = new ResponseBodyConverterFactory();

    @Override
    public final Converter responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (type.equals(Unit.class)) {
            return ResponseBodyCloser.INSTANCE;
        }
        // Returning null tells Retrofit this factory does not handle the type, so it moves on to
        // the next registered factory.
        return null;
    }
}

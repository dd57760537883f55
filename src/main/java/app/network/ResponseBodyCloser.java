/*
 * Retrofit converter for Unit results: it closes the response body without reading it and returns
 * Unit.
 */
package app.network;

import kotlin.Unit;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public final class ResponseBodyCloser implements Converter {
    public static final ResponseBodyCloser INSTANCE = new ResponseBodyCloser();

    @Override
    public Object convert(Object obj) {
        ResponseBody body = (ResponseBody) obj;
        // Closing the unread body releases the response's resources, since no caller ever receives
        // this body.
        body.close();
        return Unit.INSTANCE;
    }
}

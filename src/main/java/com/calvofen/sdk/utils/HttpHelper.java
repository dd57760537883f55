package com.calvofen.sdk.utils;

import android.util.Log;

import com.calvofen.promise.Promise;
import com.calvofen.promise.solve.Solver;
import com.calvofen.sdk.events.error.HttpException;
import com.calvofen.sdk.events.promises.ServerErrorException;
import com.calvofen.sdk.exceptions.ExceptionManager;
import com.calvofen.sdk.models.v2.ServerErrorOrigin;


/**
 * Bridges Retrofit calls to the SDK's Promise type. promise wraps a call in a Promise whose
 * executor enqueues it; enqueue merges Retrofit's two callbacks into one HttpCallback carrying
 * response, body and error, and resolveOrReject then resolves with an HttpAnswer or rejects with a
 * mapped error. A Retrofit Call can be enqueued only once, so each promise needs a fresh call.
 */
public class HttpHelper {

    public static <T> void enqueue(retrofit2.Call<T> retrofitCall, HttpCallback<T> callback) {
        retrofitCall.enqueue(new retrofit2.Callback<T>() {
            @Override
            public void onFailure(retrofit2.Call<T> call, Throwable t) {
                // Transport failures have no response, so both response and body are null here.
                callback.onResult(null, null, t);
            }

            @Override
            public void onResponse(retrofit2.Call<T> call, retrofit2.Response<T> response) {
                // Non-2xx answers pass the response with an HttpException built from it and no
                // body, so callers can still read the status.
                if (response.isSuccessful())
                    callback.onResult(response, response.body(), null);
                else
                    callback.onResult(response, null, HttpException.throwResponse(response));
            }
        });
    }

    private HttpHelper() {
    }

    public static void resolveOrReject(Solver solver, ServerErrorOrigin origin, retrofit2.Response response, Object result, Throwable t) {
        if (null != t) {
            // The response is null for transport failures, so only HTTP errors log a status line.
            if (null != response)
                Log.d("HttpHelper", response.code() + " " + response.message());
            t.printStackTrace();

            Throwable throwable = manageThrowableOrServerError(t, origin);
            Promise.reject(solver, throwable);
        } else {
            solver.resolve(new HttpAnswer(result, response));
        }
    }

    public static Throwable manageThrowableOrServerError(Throwable t, ServerErrorOrigin origin) {
        // Only throwables that are not HttpException are sent to ExceptionManager, and they are
        // returned unchanged.
        if (!(t instanceof HttpException)) {
            //not an http exception, send it manually
            ExceptionManager.sendException(t);

            return t;
        }

        // The HttpException is wrapped in a ServerErrorException with the origin; throwing and
        // catching it returns that wrapper, or any error raised while building it.
        try {
            throw new ServerErrorException(((HttpException) t).error, origin, (HttpException) t);
        } catch (Throwable throwable) {
            return throwable;
        }
    }

    public static <T> Promise<HttpAnswer<T>> promise(retrofit2.Call<T> retrofitCall, ServerErrorOrigin origin) {
        return new Promise<>(solver -> enqueueForPromise(retrofitCall, origin, solver));
    }

    public static void enqueueForPromise(retrofit2.Call retrofitCall, ServerErrorOrigin origin, Solver solver) {
        enqueue(retrofitCall, (response, result, t) -> resolveOrReject(solver, origin, response, result, t));
    }

    public static class HttpAnswer<T> {
        /**
         * The body; it can be null on a successful response with no content, such as a 204.
         */
        public T object;
        public retrofit2.Response<T> response;

        public HttpAnswer(T object, retrofit2.Response<T> response) {
            this.object = object;
            this.response = response;
        }
    }

    public interface HttpCallback<T> {
        void onResult(retrofit2.Response<T> response, T object, Throwable throwable);
    }
}

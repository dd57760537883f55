// Video SDK promise library (missing from the SDK copy): settles the promise it was handed by, once.
package com.calvofen.promise.solve;

import com.calvofen.promise.Promise;

public final class Solver<TYPE> {
    private final Promise<TYPE> promise;

    public Solver(Promise<TYPE> promise) {
        this.promise = promise;
    }

    /** A value that is itself a promise (of this type) is run, and its outcome settles this one. */
    @SuppressWarnings("unchecked")
    public void resolve(Object value) {
        promise.settle((TYPE) value, null);
    }

    public void reject(Throwable error) {
        promise.settle(null, null == error ? new NullPointerException("rejected with no error") : error);
    }

}

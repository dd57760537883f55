// Video SDK promise library (missing from the SDK copy): receives a chain's rejection.
package com.calvofen.promise.solve;

public interface ErrorPromise {
    void onError(Throwable error);
}

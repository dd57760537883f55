// Video SDK promise library (missing from the SDK copy): the consuming end of a chain, which its error step closes.
package com.calvofen.promise;

import com.calvofen.promise.solve.ErrorPromise;

public abstract class PromiseInOut<TYPE> {
    public abstract void error(ErrorPromise error);
}

// Video SDK promise library (missing from the SDK copy): a step that continues the chain with another promise.
package com.calvofen.promise.solve;

import com.calvofen.promise.Promise;

public interface ThenPromise<TYPE, TYPE_RESULT> {
    Promise<TYPE_RESULT> call(TYPE result);
}

// Video SDK promise library (missing from the SDK copy): promise work given separate resolve and reject callbacks.
package com.calvofen.promise.solve;

import com.calvofen.promise.solve.params.Reject;
import com.calvofen.promise.solve.params.Resolve;

public interface ResolveReject<TYPE> {
    void onCall(Resolve<TYPE> resolve, Reject reject);
}

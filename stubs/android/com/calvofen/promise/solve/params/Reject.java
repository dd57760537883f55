// Video SDK promise library (missing from the SDK copy): the reject half of a ResolveReject.
package com.calvofen.promise.solve.params;

public interface Reject {
    void call(Throwable error);
}

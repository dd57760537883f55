// Video SDK promise library (missing from the SDK copy): the resolve half of a ResolveReject.
package com.calvofen.promise.solve.params;

public interface Resolve<TYPE> {
    void call(TYPE value);
}

// Video SDK promise library (missing from the SDK copy): a step that consumes the value; what it throws rejects the chain.
package com.calvofen.promise.solve;

public interface ThenVoid<TYPE> {
    void call(TYPE result);
}

// Video SDK promise library (missing from the SDK copy): the work a promise runs once something consumes it.
package com.calvofen.promise.solve;

public interface PromiseSolver<TYPE> {
    void onCall(Solver<TYPE> solver);
}

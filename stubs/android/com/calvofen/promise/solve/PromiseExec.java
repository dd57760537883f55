// Video SDK promise library (missing from the SDK copy): a step that settles the next promise through its solver.
package com.calvofen.promise.solve;

public interface PromiseExec<TYPE, TYPE_RESULT> {
    void onCall(TYPE result, Solver<TYPE_RESULT> solver);
}

/*
 * Rejects the stored solver with whatever throwable it receives, so a failure from one promise
 * reaches the promise waiting on that solver. Kind 11 and every other kind run the same reject
 * call.
 */
package com.calvofen.sdk.services.conference.promises;

import com.calvofen.promise.solve.ErrorPromise;
import com.calvofen.promise.solve.Solver;

public final class SolverErrorHandler implements ErrorPromise {
    public final int kind;
    public final Solver solver;

    public SolverErrorHandler(Solver solver, int kind) {
        this.kind = kind;
        this.solver = solver;
    }

    @Override
    public final void onError(Throwable throwable) {
        switch (this.kind) {
            default: {
                this.solver.reject(throwable);
                return;
            }
            case 11: 
        }
        this.solver.reject(throwable);
    }
}

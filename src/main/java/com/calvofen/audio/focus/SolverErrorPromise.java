/*
 * Error callback that routes a failure to the Solver it was built with, choosing the path by an
 * integer type code. Code 15 passes the solver and error to ConferenceService.rejectWithFallback.
 * Apart from the two codes that delegate to a static helper, every code, including values outside
 * the listed cases, calls solver.reject directly. The type code therefore changes behaviour only
 * inside onError, because construction stores the same state on every code.
 */
package com.calvofen.audio.focus;

import com.calvofen.promise.solve.ErrorPromise;
import com.calvofen.promise.solve.Solver;
import com.calvofen.sdk.services.ConferenceService;
import com.calvofen.sdk.services.CalvofenHttp;

public final class SolverErrorPromise implements ErrorPromise {
    /**
     * Set once in the constructor and used only by onError to deliver the failure.
     */
    public final Solver solver;
    // selects how the error is forwarded to the solver
    public final int type;

    /**
     * Both branches of this switch store the solver identically, so the listed codes behave no
     * differently from the others here; the switch still has to assign the final field on every
     * path.
     */
    public SolverErrorPromise(Solver solver, int type) {
        this.type = type;
        switch (this.type) {
            case 1:
            case 2:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 26:
            case 27:
            case 28:
            case 29:
                this.solver = solver;
                return;
            default:
                this.solver = solver;
                return;
        }
    }

    @Override
    public final void onError(Throwable error) {
        // Codes 0 to 14, 16 to 22 and 24 to 28 each call solver.reject(error) unchanged.
        switch (this.type) {
            case 0:
                this.solver.reject(error);
                return;
            case 1:
                this.solver.reject(error);
                return;
            case 2:
                this.solver.reject(error);
                return;
            case 3:
                this.solver.reject(error);
                return;
            case 4:
                this.solver.reject(error);
                return;
            case 5:
                this.solver.reject(error);
                return;
            case 6:
                this.solver.reject(error);
                return;
            case 7:
                this.solver.reject(error);
                return;
            case 8:
                this.solver.reject(error);
                return;
            case 9:
                this.solver.reject(error);
                return;
            case 10:
                this.solver.reject(error);
                return;
            case 11:
                this.solver.reject(error);
                return;
            case 12:
                this.solver.reject(error);
                return;
            case 13:
                this.solver.reject(error);
                return;
            case 14:
                this.solver.reject(error);
                return;
            case 15:
                // Only this path goes through ConferenceService, so the outcome for code 15
                // depends on how rejectWithFallback settles the solver.
                ConferenceService.rejectWithFallback(this.solver, error);
                return;
            case 16:
                this.solver.reject(error);
                return;
            case 17:
                this.solver.reject(error);
                return;
            case 18:
                this.solver.reject(error);
                return;
            case 19:
                this.solver.reject(error);
                return;
            case 20:
                this.solver.reject(error);
                return;
            case 21:
                this.solver.reject(error);
                return;
            case 22:
                this.solver.reject(error);
                return;
            case 23:
                // Code 23 hands both solver and error to CalvofenHttp rather than rejecting here.
                CalvofenHttp.rejectWithError(this.solver, error);
                return;
            case 24:
                this.solver.reject(error);
                return;
            case 25:
                this.solver.reject(error);
                return;
            case 26:
                this.solver.reject(error);
                return;
            case 27:
                this.solver.reject(error);
                return;
            case 28:
                this.solver.reject(error);
                return;
            // Code 29 and any unlisted value end here; for example, type 29 or -1 both result in
            // solver.reject(error).
            default:
                this.solver.reject(error);
                return;
        }
    }
}

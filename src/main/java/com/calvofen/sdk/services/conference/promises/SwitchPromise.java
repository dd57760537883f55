/*
 * Adapts a stored Promise to two promise-library callbacks. chain passes the Boolean result on to
 * CreateConferencePromiseable for kind 0, or to JoinPromise for any other kind. onCall ignores
 * kind and has CreateConferencePromiseable open a session using the stored promise and the solver.
 */
package com.calvofen.sdk.services.conference.promises;

import com.calvofen.promise.Promise;
import com.calvofen.promise.solve.PromiseSolver;
import com.calvofen.promise.solve.Solver;
import com.calvofen.promise.solve.ThenPromise;

public final class SwitchPromise implements ThenPromise, PromiseSolver {
    public final int kind;
    public final Promise promise;

    public SwitchPromise(Promise promise, int kind) {
        this.kind = kind;
        // Both branches store the promise unchanged, so kind only matters later, in chain.
        switch (kind) {
            default: {
                this.promise = promise;
                break;
            }
            case 1: {
                this.promise = promise;
            }
        }
    }

    @Override
    public Object chain(Object object) {
        switch (this.kind) {
            case 0: {
                return CreateConferencePromiseable.continueWith(this.promise, (Boolean)object);
            }
            default: 
        }
        return JoinPromise.continueWith(this.promise, (Boolean)object);
    }

    @Override
    public void onCall(Solver solver) {
        CreateConferencePromiseable.openSessionThen(this.promise, solver);
    }
}

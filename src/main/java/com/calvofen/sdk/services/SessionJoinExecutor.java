/*
 * Passes a promise result on with two solvers, the stored one and the current step's; type 0 sends
 * a Boolean to the session logout step, and any other type sends a Conference to the join promise.
 */
package com.calvofen.sdk.services;

import com.calvofen.promise.solve.PromiseExec;
import com.calvofen.promise.solve.Solver;
import com.calvofen.sdk.models.Conference;
import com.calvofen.sdk.services.conference.promises.JoinPromise;

public final class SessionJoinExecutor implements PromiseExec {
    public final int type;
    public final Solver solver;

    public SessionJoinExecutor(Solver solver, int type) {
        this.type = type;
        this.solver = solver;
    }

    @Override
    public final void onCall(Object result, Solver solver) {
        switch (this.type) {
            case 0:
                SessionService.propagateLogoutResult(this.solver, (Boolean) result, solver);
                break;
            default:
                JoinPromise.onJoinResolved(this.solver, (Conference) result, solver);
                break;
        }
    }
}

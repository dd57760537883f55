/*
 * Serves as both a promise body and a token expiry listener for one session service. As a listener
 * it asks the service to leave whatever type holds; as a promise body, type picks the step that
 * receives the solver.
 */
package com.calvofen.sdk.services;

import com.calvofen.promise.solve.PromiseSolver;
import com.calvofen.promise.solve.Solver;
import com.calvofen.sdk.authent.token.TokenExpirationListener;

public final class SessionSolverListener implements PromiseSolver, TokenExpirationListener {
    public final int type;
    public final SessionService sessionService;

    public SessionSolverListener(SessionService sessionService, int type) {
        this.type = type;
        this.sessionService = sessionService;
    }

    @Override
    public void onTokenExpiration() {
        SessionService.leaveOnTokenExpiration(this.sessionService);
    }

    @Override
    public void onCall(Solver solver) {
        // Only 0 and 2 have their own step; 1 and every other value close the session.
        switch (this.type) {
            case 0:
                SessionService.attemptLogout(this.sessionService, solver);
                break;
            case 2:
                SessionService.onSocketOpened(this.sessionService, solver);
                break;
            default:
                SessionService.closeSession(this.sessionService, solver);
                break;
        }
    }
}

/*
 * Error callback that passes a failure, with the captured ConferenceService and Solver, to a
 * static ConferenceService handler chosen by kind. Kind 0 goes to u0, kind 1 to k, and any other
 * value to g.
 */
package com.calvofen.sdk.services;

import com.calvofen.promise.solve.ErrorPromise;
import com.calvofen.promise.solve.Solver;

public final class LocalVideoDao implements ErrorPromise {

    // selects which of the merged callbacks this instance performs
    public final int kind;
    public final ConferenceService conferenceService;
    public final Solver solver;

    public LocalVideoDao(ConferenceService conferenceService, Solver solver, int i) {
        this.kind = i;
        this.conferenceService = conferenceService;
        this.solver = solver;
    }

    @Override
    public final void onError(Throwable th) {
        switch (this.kind) {
            case 0:
                ConferenceService.u0(this.conferenceService, this.solver, th);
                return;
            case 1:
                ConferenceService.k(this.conferenceService, this.solver, th);
                return;
            default:
                ConferenceService.g(this.conferenceService, this.solver, th);
                return;
        }
    }
}

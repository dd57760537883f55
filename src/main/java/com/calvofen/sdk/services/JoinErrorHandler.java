/*
 * Error callback that forwards a failure, together with the captured ConferenceInformation and
 * Solver, to one of two static handlers. The constructor used fixes kind. The ConferenceService
 * constructor sets 0 and routes errors to ConferenceService.s. The StopScreenSharePromise
 * constructor sets 1 and routes errors to StopScreenSharePromise.b. Because data is typed Object,
 * only these two constructors keep kind and the stored object in step.
 */
package com.calvofen.sdk.services;

import com.calvofen.promise.solve.ErrorPromise;
import com.calvofen.promise.solve.Solver;
import com.calvofen.sdk.services.conference.information.ConferenceInformation;
import com.calvofen.sdk.services.conference.promises.StopScreenSharePromise;

public final class JoinErrorHandler implements ErrorPromise {

    // selects which of the merged callbacks this instance performs
    public final int kind;
    /**
     * Holds either a ConferenceService or a StopScreenSharePromise. onError casts it back
     * according to kind.
     */
    public final Object data;
    public final ConferenceInformation information;
    public final Solver future;

    public JoinErrorHandler(ConferenceService conferenceService, ConferenceInformation conferenceInformation, Solver solve) {
        this.kind = 0;
        this.data = conferenceService;
        this.information = conferenceInformation;
        this.future = solve;
    }

    public JoinErrorHandler(StopScreenSharePromise stopScreenSharePromise, ConferenceInformation conferenceInformation, Solver solve) {
        this.kind = 1;
        this.data = stopScreenSharePromise;
        this.information = conferenceInformation;
        this.future = solve;
    }

    @Override
    public final void onError(Throwable th) {
        switch (this.kind) {
            case 0:
                ConferenceService.s((ConferenceService) this.data, this.information, this.future, th);
                return;
            default:
                StopScreenSharePromise.b((StopScreenSharePromise) this.data, this.information, this.future, th);
                return;
        }
    }
}

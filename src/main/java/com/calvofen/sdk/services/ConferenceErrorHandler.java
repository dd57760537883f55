/*
 * Handles a promise failure by passing the throwable, the stored solver and the callback to the
 * conference service reject step chosen by type; constructing the object only stores these values.
 */
package com.calvofen.sdk.services;

import com.calvofen.promise.solve.ErrorPromise;
import com.calvofen.promise.solve.Solver;

public final class ConferenceErrorHandler implements ErrorPromise {
    public final Runnable callback;
    public final Solver solver;
    public final int type;


    public ConferenceErrorHandler(Solver solver, Runnable callback, int type) {
        this.type = type;
        switch (this.type) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                this.solver = solver;
                this.callback = callback;
                break;
            default:
                this.solver = solver;
                this.callback = callback;
                break;
        }
    }

    @Override
    public void onError(Throwable throwable) {
        // These type numbers differ from those of the Boolean callback: 0 means stop audio here
        // but stop remote video there, so each handler must be built with its own numbering. Types
        // 0 to 4 have their own branch, and any other value rejects through the start remote video
        // step.
        switch (this.type) {
            case 0:
                ConferenceService.rejectAndRunStopAudio(this.solver, this.callback, throwable);
                break;
            case 1:
                ConferenceService.rejectAndRunLeave(this.solver, this.callback, throwable);
                break;
            case 2:
                ConferenceService.rejectAndRunStopRemoteVideo(this.solver, this.callback, throwable);
                break;
            case 3:
                ConferenceService.rejectAndRunCallback(this.solver, this.callback, throwable);
                break;
            case 4:
                ConferenceService.rejectAndRunStartVideo(this.solver, this.callback, throwable);
                break;
            default:
                ConferenceService.rejectAndRunStartRemoteVideo(this.solver, this.callback, throwable);
                break;
        }
    }

}

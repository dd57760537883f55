/*
 * Receives a Boolean result from a promise and forwards it, with the stored solver and callback,
 * to the conference service step chosen by type. The constructor stores the same fields whatever
 * the type, so type only matters once call runs.
 */
package com.calvofen.sdk.services;

import com.calvofen.promise.solve.Solver;
import com.calvofen.promise.solve.ThenVoid;

public final class ConferenceBooleanCallback implements ThenVoid {

    public final Runnable callback;
    public final Solver solver;
    public final int type;

    public ConferenceBooleanCallback(Solver solver, Runnable callback, int type) {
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
    public void call(Object param) {
        // param is cast to Boolean before the call, so a result of another type fails with
        // ClassCastException. Types 0 to 4 each pick their own step; 5 and every other value take
        // the default start audio step.
        switch (this.type) {
            case 0:
                ConferenceService.resolveAndRunStopRemoteVideo(this.solver, this.callback, (Boolean) param);
                break;
            case 1:
                ConferenceService.resolveAndRunStopAudio(this.solver, this.callback, (Boolean) param);
                break;
            case 2:
                ConferenceService.resolveAndRunStopVideo(this.solver, this.callback, (Boolean) param);
                break;
            case 3:
                ConferenceService.resolveAndRunStartRemoteAudio(this.solver, this.callback, (Boolean) param);
                break;
            case 4:
                ConferenceService.resolveThenRunStartVideo(this.solver, this.callback, (Boolean) param);
                break;
            default:
                ConferenceService.resolveAndRunStartAudio(this.solver, this.callback, (Boolean) param);
                break;
        }
    }


}

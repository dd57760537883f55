/*
 * Stores one target object, and which of four constructors built it sets kind. Only call looks at
 * kind. Kind 0 passes a TelemetryConfiguration to the captured WaitForConference, and any other
 * kind passes the captured OfferCreated and a Conference to ConferenceService.q. apply and onCall
 * ignore kind and cast target directly, so they expect an instance built from a LocalStatsService
 * or a Throwable respectively.
 */
package com.calvofen.sdk.services;

import com.calvofen.promise.solve.PromiseSolver;
import com.calvofen.promise.solve.Solver;
import com.calvofen.promise.solve.ThenVoid;
import com.calvofen.sdk.json.OfferCreated;
import com.calvofen.sdk.models.Conference;
import com.calvofen.sdk.models.Participant;
import com.calvofen.sdk.services.telemetry.rest.TelemetryConfiguration;
import com.calvofen.sdk.utils.MapCallback;

public final class MultiCallback implements ThenVoid, PromiseSolver, MapCallback {

    // selects which of the merged callbacks this instance performs
    public final int kind;
    public final Object target;

    public MultiCallback(TelemetryService.WaitForConference waitForConference) {
        this.kind = 0;
        this.target = waitForConference;
    }

    public MultiCallback(OfferCreated offerCreated) {
        this.kind = 1;
        this.target = offerCreated;
    }

    public MultiCallback(Throwable th) {
        this.kind = 2;
        this.target = th;
    }

    public MultiCallback(LocalStatsService localStatsService) {
        this.kind = 3;
        this.target = localStatsService;
    }

    @Override
    public Object apply(Object obj) {
        // Maps a Participant to the result of TelemetryService.l on the captured LocalStatsService
        // and that Participant. A target of any other type throws ClassCastException here.
        return TelemetryService.l((LocalStatsService) this.target, (Participant) obj);
    }

    @Override
    public void call(Object obj) {
        switch (this.kind) {
            case 0:
                TelemetryService.WaitForConference.a((TelemetryService.WaitForConference) this.target, (TelemetryConfiguration) obj);
                return;
            default:
                ConferenceService.q((OfferCreated) this.target, (Conference) obj);
                return;
        }
    }

    @Override
    public void onCall(Solver solver) {
        // Hands the captured Throwable and the promise's Solver to ConferenceService.r0, so that
        // function decides how the promise ends.
        ConferenceService.r0((Throwable) this.target, solver);
    }
}

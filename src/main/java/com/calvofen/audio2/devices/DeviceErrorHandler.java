/*
 * One error callback type shared by several owners. Each constructor fixes kind and stores the
 * owner and a second value. onError casts both back and forwards them, with the error, to that
 * owner's static handler. Both fields are typed Object because their content depends on kind.
 * Anyone adding a case must keep the constructor and the onError cast in step, or a
 * ClassCastException appears only when an error arrives.
 */
package com.calvofen.audio2.devices;

import com.calvofen.android.media.client.DvcClientDump;
import com.calvofen.promise.solve.ErrorPromise;
import com.calvofen.promise.solve.Solver;
import com.calvofen.sdk.services.ConferenceService;
import com.calvofen.sdk.services.SessionService;
import com.calvofen.sdk.services.TelemetryService;
import com.calvofen.sdk.services.conference.promises.GetConferenceStatusPromiseable;

public final class DeviceErrorHandler implements ErrorPromise {

    // selects which owner the error is forwarded to
    public final int kind;
    public final Object target;
    /**
     * Usually a Solver, but a Runnable for kind 2 and a String for kind 5.
     */
    public final Object solver;

    public DeviceErrorHandler(DvcClientDump dvcClientDump, Solver solver) {
        kind = 1;
        this.target = dvcClientDump;
        this.solver = solver;
    }

    public DeviceErrorHandler(NormalDevice normalDevice, Solver solver) {
        this.kind = 0;
        this.target = normalDevice;
        this.solver = solver;
    }

    /**
     * Kind 3 stores an earlier Throwable in target, so onError passes on both the first error and
     * the new one.
     */
    public DeviceErrorHandler(Solver solver, Throwable throwable) {
        this.kind = 3;
        this.solver = solver;
        this.target = throwable;
    }

    public DeviceErrorHandler(GetConferenceStatusPromiseable getConferenceStatusPromiseable, Solver solver) {
        this.kind = 6;
        this.target = getConferenceStatusPromiseable;
        this.solver = solver;
    }

    public DeviceErrorHandler(TelemetryService telemetryService, String str) {
        this.kind = 5;
        this.target = telemetryService;
        this.solver = str;
    }

    public DeviceErrorHandler(SessionService sessionService, Solver solver) {
        this.kind = 4;
        this.target = sessionService;
        this.solver = solver;
    }

    public DeviceErrorHandler(ConferenceService conferenceService, Runnable runnable) {
        this.kind = 2;
        this.target = conferenceService;
        this.solver = runnable;
    }

    @Override
    public final void onError(Throwable th) {
        // Kind 6 is set only by the conference-status constructor and is the case handled by
        // default.
        switch (this.kind) {
            case 0:
                NormalDevice.invokeFailed((NormalDevice)target, (Solver)solver, th);
                return;
            case 1:
                // For kind 1 the owner is a DvcClientDump, but its handler lives on
                // ConferenceService.
                ConferenceService.releaseDumpAndReject((DvcClientDump)target, (Solver)solver, th);
                return;
            case 2:
                ConferenceService.logReportError((ConferenceService)target, (Runnable)solver, th);
                return;
            case 3:
                ConferenceService.rejectWithSecondError((Solver)solver, (Throwable)target, th);
                return;
            case 4:
                SessionService.invokeSessionError((SessionService)this.target, (Solver)solver, th);
                return;
            case 5:
                TelemetryService.invokeTelemetryError((TelemetryService)target, (String)solver, th);
                return;
            default:
                GetConferenceStatusPromiseable.invokeStatusError((GetConferenceStatusPromiseable)this.target, (Solver)this.solver, th);
        }
    }
}

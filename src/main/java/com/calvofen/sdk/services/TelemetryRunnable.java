/*
 * Runnable that runs one of two static TelemetryService actions on the captured service. Kind 0
 * calls h, and any other kind calls a.
 */
package com.calvofen.sdk.services;

public final class TelemetryRunnable implements Runnable {

    // selects which of the merged callbacks this instance performs
    public final int kind;
    public final TelemetryService service;

    public TelemetryRunnable(TelemetryService telemetryService, int i) {
        this.kind = i;
        this.service = telemetryService;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                TelemetryService.h(this.service);
                return;
            default:
                TelemetryService.a(this.service);
                return;
        }
    }
}

/*
 * Lets one object fill three promise roles for the telemetry service: a void step taking a
 * TelemetryConfiguration, a mapping step that turns DeviceInformation into the service's return
 * value, and a promise body that receives a solver.
 */
package com.calvofen.sdk.services;

import com.calvofen.promise.solve.PromiseSolver;
import com.calvofen.promise.solve.Solver;
import com.calvofen.promise.solve.ThenPromise;
import com.calvofen.promise.solve.ThenVoid;
import com.calvofen.sdk.services.telemetry.device.DeviceInformation;
import com.calvofen.sdk.services.telemetry.rest.TelemetryConfiguration;

public final class TelemetryCallback implements ThenVoid, ThenPromise, PromiseSolver {
    public final TelemetryService telemetryService;

    public TelemetryCallback(TelemetryService telemetryService, int type) {
        this.telemetryService = telemetryService;
    }

    @Override
    public void call(Object result) {
        // A result that is not a TelemetryConfiguration fails the cast before the service sees it.
        TelemetryService.onConfigurationReceived(this.telemetryService, (TelemetryConfiguration) result);
    }

    @Override
    public Object call_2(Object result) {
        return TelemetryService.onDeviceInformation(this.telemetryService, (DeviceInformation) result);
    }

    @Override
    public void onCall(Solver solver) {
        TelemetryService.runTelemetryTask(this.telemetryService, solver);
    }

}

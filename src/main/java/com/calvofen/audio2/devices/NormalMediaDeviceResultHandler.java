/*
 * Success callback for a NormalMediaDevice promise. It hands the Boolean result and the saved
 * solver to the disconnect-resolved hook for kind 0, and to the connect-resolved hook for every
 * other kind.
 */
package com.calvofen.audio2.devices;

import com.calvofen.promise.solve.Solver;
import com.calvofen.promise.solve.ThenVoid;

public final class NormalMediaDeviceResultHandler implements ThenVoid<Boolean> {

    // selects which callback the result is forwarded to
    public final int kind;
    public final NormalMediaDevice device;
    /**
     * Solver of the outer promise, passed on to the hook unchanged.
     */
    public final Solver solver;

    public NormalMediaDeviceResultHandler(NormalMediaDevice nd, Solver solver, int ordinal) {
        this.kind = ordinal;
        this.device = nd;
        this.solver = solver;
    }

    @Override
    public final void call(Boolean bool) {
        switch (this.kind) {
            case 0:
                NormalMediaDevice.invokeDisconnectResolved(device, solver, bool);
                return;
            default:
                NormalMediaDevice.invokeConnectResolved(device, solver, bool);
        }
    }
}

/*
 * Success callback for a NormalDevice promise. It passes the Boolean result and the saved solver
 * to the disconnect-resolved hook when kind is 0, and to the connect-resolved hook for any other
 * kind.
 */
package com.calvofen.audio2.devices;

import com.calvofen.promise.solve.Solver;
import com.calvofen.promise.solve.ThenVoid;

public final class NormalDeviceResultHandler implements ThenVoid<Boolean> {

    // selects which callback the result is forwarded to
    public final int kind;
    public final NormalDevice device;
    /**
     * Handed unchanged to the device hook.
     */
    public final Solver solver;

    public NormalDeviceResultHandler(NormalDevice nd, Solver solver, int ordinal) {
        this.kind = ordinal;
        this.device = nd;
        this.solver = solver;
    }

    @Override
    public final void call(Boolean b) {
        switch (this.kind) {
            case 0:
                NormalDevice.invokeDisconnectResolved(this.device, this.solver, b);
                return;
            default:
                NormalDevice.invokeConnectResolved(device, this.solver, b);
        }
    }
}

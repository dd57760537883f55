/*
 * Success callback attached in connectSolve with kind 1 and in disconnectSolve with kind 0. It
 * sends the mode's Boolean result to onConnectResolved or onDisconnectResolved. Those set
 * CONNECTED or DISCONNECTED and resolve the outer solver with true.
 */
package com.calvofen.audio2.devices;

import com.calvofen.promise.solve.Solver;
import com.calvofen.promise.solve.ThenVoid;

public final class WiredDeviceResultHandler implements ThenVoid<Boolean> {

    // 0 forwards to the disconnect result, anything else to the connect result
    public final int kind;
    public final WiredDevice device;
    public final Solver solver;

    public WiredDeviceResultHandler(WiredDevice wiredDevice, Solver solver, int i) {
        this.kind = i;
        this.device = wiredDevice;
        this.solver = solver;
    }

    @Override
    public final void call(Boolean bool) {
        switch (this.kind) {
            case 0:
                WiredDevice.invokeDisconnectResolved(this.device, this.solver, bool);
                return;
            default:
                WiredDevice.invokeConnectResolved(device, this.solver, bool);
        }
    }
}

/*
 * Error callback for a WiredDevice mode promise. For kind 0 the error reaches onDisconnectFailed,
 * which resolves false. For any other kind it reaches onConnectFailed, which rejects. Both first
 * set the state to DISCONNECTED.
 */
package com.calvofen.audio2.devices;

import com.calvofen.promise.solve.ErrorPromise;
import com.calvofen.promise.solve.Solver;

public final class WiredDeviceErrorHandler implements ErrorPromise {

    // 0 forwards to the disconnect failure, anything else to the connect failure
    public final int kind;
    public final WiredDevice device;
    /**
     * Outer promise's solver, taken from connectSolve or disconnectSolve.
     */
    public final Solver solver;

    public WiredDeviceErrorHandler(WiredDevice wiredDevice, Solver solver, int i) {
        this.kind = i;
        this.device = wiredDevice;
        this.solver = solver;
    }

    @Override
    public final void onError(Throwable th) {
        switch (this.kind) {
            case 0:
                WiredDevice.invokeDisconnectFailed(device, solver, th);
                return;
            default:
                WiredDevice.invokeConnectFailed(device, this.solver, th);
        }
    }
}

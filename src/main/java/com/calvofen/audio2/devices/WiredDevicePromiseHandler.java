/*
 * Promise body created by WiredDevice.connect with kind 1 and by disconnect with kind 0. When the
 * promise calls onCall, it starts connectSolve or disconnectSolve with that promise's solver.
 */
package com.calvofen.audio2.devices;

import com.calvofen.promise.solve.PromiseSolver;
import com.calvofen.promise.solve.Solver;

public final class WiredDevicePromiseHandler implements PromiseSolver {

    // 0 runs the disconnection, anything else the connection
    public final int kind;
    public final WiredDevice device;

    public WiredDevicePromiseHandler(WiredDevice wiredDevice, int i) {
        this.kind = i;
        this.device = wiredDevice;
    }

    @Override
    public final void onCall(Solver solver) {
        switch (this.kind) {
            case 0:
                WiredDevice.invokeDisconnect(this.device, solver);
                return;
            default:
                WiredDevice.invokeConnect(this.device, solver);
        }
    }
}

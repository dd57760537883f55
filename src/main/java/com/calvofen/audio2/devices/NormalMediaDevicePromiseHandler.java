/*
 * Promise body for a NormalMediaDevice. When the promise calls onCall, it starts the disconnect
 * for kind 0 or the connect for any other kind, passing the promise's solver to the device.
 */
package com.calvofen.audio2.devices;

import com.calvofen.promise.solve.PromiseSolver;
import com.calvofen.promise.solve.Solver;

public final class NormalMediaDevicePromiseHandler implements PromiseSolver {

    // selects which callback is forwarded to
    public final int kind;
    public final NormalMediaDevice device;

    public NormalMediaDevicePromiseHandler(NormalMediaDevice normalMediaDevice, int ordinal) {
        this.kind = ordinal;
        this.device = normalMediaDevice;
    }

    @Override
    public final void onCall(Solver solver) {
        switch (this.kind) {
            case 0:
                NormalMediaDevice.invokeDisconnect(this.device, solver);
                return;
            default:
                NormalMediaDevice.invokeConnect(device, solver);
        }
    }
}

/*
 * Error callback for a NormalMediaDevice promise. The failure and the saved solver go to the
 * disconnect-failed hook when kind is 0 and to the connect-failed hook for any other kind, so only
 * 0 selects the disconnect path.
 */
package com.calvofen.audio2.devices;

import com.calvofen.promise.solve.ErrorPromise;
import com.calvofen.promise.solve.Solver;

public final class NormalMediaDeviceErrorHandler implements ErrorPromise {

    // selects which callback the error is forwarded to
    public final int kind;
    public final NormalMediaDevice device;
    public final Solver solver;

    public NormalMediaDeviceErrorHandler(NormalMediaDevice normalMediaDevice, Solver solver, int i) {
        this.kind = i;
        this.device = normalMediaDevice;
        this.solver = solver;
    }

    @Override
    public final void onError(Throwable th) {
        switch (kind) {
            case 0:
                NormalMediaDevice.invokeDisconnectFailed(device, solver, th);
                return;
            default:
                NormalMediaDevice.invokeConnectFailed(device, solver, th);
        }
    }
}

/*
 * Error callback for a SpeakerDevice promise. It forwards the failure and the saved solver to the
 * disconnect-failed hook when kind is 0, and to the connect-failed hook for any other kind.
 */
package com.calvofen.audio2.devices;

import com.calvofen.promise.solve.ErrorPromise;
import com.calvofen.promise.solve.Solver;

public final class SpeakerDeviceErrorHandler implements ErrorPromise {

    // selects which callback the error is forwarded to
    public final int kind;
    public final SpeakerDevice device;
    /**
     * Kept from construction and handed to the hook along with the error.
     */
    public final Solver solver;

    public SpeakerDeviceErrorHandler(SpeakerDevice speakerDevice, Solver solver, int i) {
        this.kind = i;
        this.device = speakerDevice;
        this.solver = solver;
    }

    @Override
    public final void onError(Throwable th) {
        switch (kind) {
            case 0:
                SpeakerDevice.invokeDisconnectFailed(device, solver, th);
                return;
            default:
                SpeakerDevice.invokeConnectFailed(device, solver, th);
        }
    }
}

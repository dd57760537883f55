/*
 * Promise body for a SpeakerDevice. When the promise calls onCall, kind 0 starts the disconnect
 * and any other kind starts the connect, each receiving the promise's solver.
 */
package com.calvofen.audio2.devices;

import com.calvofen.promise.solve.PromiseSolver;
import com.calvofen.promise.solve.Solver;

public final class SpeakerDevicePromiseHandler implements PromiseSolver {

    // selects which callback is forwarded to
    public final int kind;
    public final SpeakerDevice device;

    public SpeakerDevicePromiseHandler(SpeakerDevice speakerDevice, int i) {
        this.kind = i;
        this.device = speakerDevice;
    }

    @Override
    public final void onCall(Solver solver) {
        switch (this.kind) {
            case 0:
                SpeakerDevice.invokeDisconnect(this.device, solver);
                return;
            default:
                SpeakerDevice.invokeConnect(device, solver);
        }
    }
}

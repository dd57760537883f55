/*
 * Success callback for a SpeakerDevice promise. It hands the Boolean result and the saved solver
 * to the disconnect-resolved hook for kind 0, and to the connect-resolved hook for any other kind.
 */
package com.calvofen.audio2.devices;

import com.calvofen.promise.solve.Solver;
import com.calvofen.promise.solve.ThenVoid;

public final class SpeakerDeviceResultHandler implements ThenVoid<Boolean> {

    // selects which callback the result is forwarded to
    public final int kind;
    public final SpeakerDevice device;
    /**
     * Outer promise's solver, passed on to the hook unchanged.
     */
    public final Solver solver;

    public SpeakerDeviceResultHandler(SpeakerDevice speakerDevice, Solver solver, int i) {
        this.kind = i;
        this.device = speakerDevice;
        this.solver = solver;
    }

    @Override
    public final void call(Boolean bool) {
        switch (this.kind) {
            case 0:
                SpeakerDevice.invokeDisconnectResolved(this.device, this.solver, bool);
                return;
            default:
                SpeakerDevice.invokeConnectResolved(device, this.solver, bool);
        }
    }
}

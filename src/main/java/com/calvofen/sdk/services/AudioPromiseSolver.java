/*
 * Starts a device connect or disconnect when the promise framework calls onCall, passing the
 * solver on so the audio service can settle the promise.
 */
package com.calvofen.sdk.services;

import com.calvofen.audio2.devices.MediaDevice;
import com.calvofen.promise.solve.PromiseSolver;
import com.calvofen.promise.solve.Solver;

public final class AudioPromiseSolver implements PromiseSolver {
    public final int mode;
    public final AudioService audioService;
    public final MediaDevice device;

    public AudioPromiseSolver(AudioService audioService, MediaDevice device, int mode) {
        this.mode = mode;
        this.audioService = audioService;
        this.device = device;
    }

    @Override
    public final void onCall(Solver solver) {
        // Only mode 0 disconnects; any other value, negative ones included, connects the device.
        switch (this.mode) {
            case 0:
                AudioService.disconnectWithSolver(audioService, device, solver);
                break;
            default:
                AudioService.connectWithSolver(audioService, device, solver);
                break;
        }
    }
}

/*
 * Promise solver and Boolean result step for a MediaDevice. onCall hands the promise's solver to
 * MediaDeviceConnectionWrapper.invokeSolve, and call reports the device together with the
 * resulting Boolean to SoundManager.onDeviceResult.
 */
package com.calvofen.audio2.devices;

import com.calvofen.promise.solve.PromiseSolver;
import com.calvofen.promise.solve.Solver;
import com.calvofen.promise.solve.ThenVoid;
import com.calvofen.sdk.media.audio.SoundManager;

public final class MediaDeviceSolverHandler implements PromiseSolver, ThenVoid<Boolean> {

    public final MediaDevice device;

    public MediaDeviceSolverHandler(MediaDevice mediaDevice, int i) {
        this.device = mediaDevice;
    }

    @Override
    public void onCall(Solver solver) {
        MediaDeviceConnectionWrapper.invokeSolve(this.device, solver);
    }

    @Override
    public void call(Boolean bool) {
        SoundManager.onDeviceResult(this.device, bool);
    }
}

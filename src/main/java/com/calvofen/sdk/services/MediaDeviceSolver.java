/*
 * Lets a MediaDeviceService serve two promise styles. onCall with a Solver runs
 * performReleaseMedia, and onCall with a separate Resolve and Reject runs performSwitchCamera. The
 * overload the caller uses decides which routine runs.
 */
package com.calvofen.sdk.services;

import com.calvofen.promise.solve.PromiseSolver;
import com.calvofen.promise.solve.ResolveReject;
import com.calvofen.promise.solve.Solver;
import com.calvofen.promise.solve.params.Reject;
import com.calvofen.promise.solve.params.Resolve;

public final class MediaDeviceSolver implements ResolveReject, PromiseSolver {

    public final MediaDeviceService mediaDeviceService;

    public MediaDeviceSolver(MediaDeviceService mediaDeviceService, int kind) {
        this.mediaDeviceService = mediaDeviceService;
    }

    @Override
    public void onCall(Solver solver) {
        MediaDeviceService.performReleaseMedia(mediaDeviceService, solver);
    }

    @Override
    public void onCall(Resolve resolve, Reject reject) {
        MediaDeviceService.performSwitchCamera(mediaDeviceService, resolve, reject);
    }
}

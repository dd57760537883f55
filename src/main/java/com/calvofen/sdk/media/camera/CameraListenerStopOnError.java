/*
 * Camera event handler that stops the conference's local video when the camera reports an error,
 * and only logs every other camera event.
 */
package com.calvofen.sdk.media.camera;

import android.util.Log;

import com.calvofen.CalvofenSDK;

import org.webrtc.CameraVideoCapturer;

public class CameraListenerStopOnError implements CameraVideoCapturer.CameraEventsHandler {
    private static final String TAG = CameraListenerStopOnError.class.getSimpleName();

    @Override
    public void onCameraError(String error) {
        // The error text is not logged; stopVideo completes asynchronously, its result is logged
        // by logStoppedVideo and any failure is printed.
        Log.d(TAG, "onCameraError: error...");
        // stop the local video once the camera failed
        CalvofenSDK.conference().stopVideo()
                .then(CameraListenerStopOnError::logStoppedVideo)
                .error(Throwable::printStackTrace);
    }

    /**
     * Receives the Boolean that the stopVideo promise resolves with.
     */
    private static void logStoppedVideo(Boolean result) {
        Log.d(TAG, "onCall: stopped video after camera issue " + result);
    }

    @Override
    public void onCameraDisconnected() {
        Log.d(TAG, "onCameraDisconnected");
    }

    @Override
    public void onCameraFreezed(String errorMessage) {
        Log.d(TAG, "onCameraFreezed: " + errorMessage);
    }

    @Override
    public void onCameraOpening(String s) {
        Log.d(TAG, "onCameraOpening: " + s);
    }

    @Override
    public void onFirstFrameAvailable() {
        Log.d(TAG, "onFirstFrameAvailable");
    }

    @Override
    public void onCameraClosed() {
        Log.d(TAG, "onCameraClosed");
    }
}

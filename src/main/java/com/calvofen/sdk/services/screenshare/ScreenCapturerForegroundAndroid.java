package com.calvofen.sdk.services.screenshare;

import android.content.Intent;
import android.media.projection.MediaProjection;

import com.calvofen.promise.Promise;

import app.calvofen.mapping.ConferenceValueMapper;

import app.videocall.LeaveErrorCallback;

import org.greenrobot.eventbus.EventBus;

import org.webrtc.ScreenCapturerAndroid;

public class ScreenCapturerForegroundAndroid extends ScreenCapturerAndroid {

    /**
     * Constructs a new ScreenCapturer. Creating an intent for the MediaProjection can be done with
     * MediaProjectionManager.createScreenCaptureIntent.
     *
     * @param mediaProjectionPermissionResultData the result data of MediaProjection permission
     *                                            activity; the calling app must validate that result code is Activity.RESULT_OK before
     *                                            calling this method.
     * @param mediaProjectionCallback             MediaProjection callback to implement application specific
     *                                            logic in events such as when the user revokes a previously granted capture permission.
     */
    public ScreenCapturerForegroundAndroid(Intent mediaProjectionPermissionResultData, MediaProjection.Callback mediaProjectionCallback) {
        super(mediaProjectionPermissionResultData, mediaProjectionCallback);
    }

    @Override
    public synchronized void startCapture(final int width, final int height, final int framerate) {
        new Promise<Boolean>(ConferenceValueMapper.PROVIDER_MAPPER)
                .then((Boolean result) -> {
                    ScreenCapturerForegroundAndroid.super.startCapture(width, height, framerate);
                }).error(LeaveErrorCallback.ON_ERROR);
    }

    @Override
    public synchronized void stopCapture() {
        // Capture is stopped before the foreground service, so the service is never gone while
        // frames are still captured.
        super.stopCapture();

        ScreenCapturerService.stopService();
    }

    /**
     * Any subscriber for Throwable on the default bus receives the error, and the foreground
     * service is stopped as well.
     */
    public static void reportError(Throwable throwable) {
        throwable.printStackTrace();

        EventBus.getDefault().post(throwable);

        ScreenCapturerService.stopService();
    }
}

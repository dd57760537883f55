// Video SDK camera enumerator (missing from the SDK copy) over WebRTC's Camera2 enumerator.
package com.calvofen.sdk.media.camera;

import android.content.Context;

import org.webrtc.CameraVideoCapturer;

public class Camera2Enumerator implements CameraEnumeratorInterface {
    private final org.webrtc.Camera2Enumerator enumerator;

    public Camera2Enumerator(Context context) {
        enumerator = new org.webrtc.Camera2Enumerator(context);
    }

    private String first(boolean front) {
        for (String name : enumerator.getDeviceNames())
            if (front == enumerator.isFrontFacing(name)) return name;
        return null;
    }

    @Override
    public String getNameOfFrontFacingDevice() {
        return first(true);
    }

    @Override
    public String getNameOfBackFacingDevice() {
        return first(false);
    }

    @Override
    public CameraVideoCapturer createCapturer(String deviceName, CameraVideoCapturer.CameraEventsHandler eventsHandler) {
        return null == deviceName ? null : enumerator.createCapturer(deviceName, eventsHandler);
    }
}

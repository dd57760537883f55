// Video SDK camera context (missing from the SDK copy): the device's front and back cameras through WebRTC's Camera2
// enumerator.
package com.calvofen.sdk.media.camera;

import android.content.Context;

import org.webrtc.Camera2Enumerator;

public class CameraEnumeratorLollipopWrapper extends CameraContext<Camera2Enumerator> {
    public CameraEnumeratorLollipopWrapper(Context context) {
        super(new Camera2Enumerator(context));
    }

    private String first(boolean front) {
        for (String name : getEnumerator().getDeviceNames())
            if (front == getEnumerator().isFrontFacing(name)) return name;
        return null;
    }

    @Override
    public String getFrontCameraName() {
        return first(true);
    }

    @Override
    public String getBackCameraName() {
        return first(false);
    }
}

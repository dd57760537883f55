// Video SDK camera enumerator (missing from the SDK copy): names the device's cameras and makes a capturer for one.
package com.calvofen.sdk.media.camera;

import org.webrtc.CameraVideoCapturer;

public interface CameraEnumeratorInterface {
    String getNameOfFrontFacingDevice();

    String getNameOfBackFacingDevice();

    CameraVideoCapturer createCapturer(String deviceName, CameraVideoCapturer.CameraEventsHandler eventsHandler);
}

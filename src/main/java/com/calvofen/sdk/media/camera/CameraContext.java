/*
 * Holds a WebRTC camera enumerator and chooses a default camera name, with subclasses deciding
 * which names count as front and back. The constructor sets the enumerator first and then tries
 * the front camera, the back camera and finally the first enumerated device. setDefaultCameraFront
 * can change the default later and keeps the old value when no camera is found.
 */
package com.calvofen.sdk.media.camera;

import com.calvofen.sdk.utils.NoDocumentation;

import org.webrtc.CameraEnumerator;

public abstract class CameraContext<ENUMERATOR extends CameraEnumerator> {
    private String defaultName = null;
    private ENUMERATOR enumerator;

    public abstract String getFrontCameraName();
    public abstract String getBackCameraName();

    public final String getDefaultName() {
        return defaultName;
    }

    /**
     * Returns an empty array instead of null when the enumerator yields null or throws an Error,
     * so callers can always read length.
     */
    public final String[] getDevicesName() {
        try {
            String[] devices = enumerator.getDeviceNames();
            if (null != devices) return devices;
        } catch (Error e) {
            e.printStackTrace();
        }

        return new String[0];
    }

    public final ENUMERATOR getEnumerator() {
        return enumerator;
    }

    public final boolean isDefaultFrontFacing() {
        return isFrontFacing(defaultName);
    }

    /**
     * Any Throwable, for example from an unknown or null name, is reported as not front facing.
     */
    public final boolean isFrontFacing(String deviceName) {
        try {
            return enumerator.isFrontFacing(deviceName);
        } catch (Throwable error) {
            error.printStackTrace();
            return false;
        }
    }

    public void setDefaultCameraFront(boolean front) {
        String name;
        if (front) {
            name = getFrontCameraName();
        } else {
            name = getBackCameraName();
        }

        // A front request with no front camera falls back to back here; a back request with no
        // back camera repeats this lookup and then tries front below.
        if (null == name) {
            //if front not found, attempt back
            name = getBackCameraName();
        }

        if (null == name) {
            //if back not found, attempt front
            name = getFrontCameraName();
        }

        // If neither camera is found, the previous default stays in place.
        if (null != name) {
            defaultName = name;
        }
    }

    @NoDocumentation
    public CameraContext(ENUMERATOR enumerator) {
        this();
        // The enumerator is assigned before the abstract name lookups below run, because they may
        // read getEnumerator().
        this.enumerator = enumerator;

        //attempt front
        defaultName = getFrontCameraName();
        if (null == defaultName) {
            //fall back to the back camera
            defaultName = getBackCameraName();
        }
        if (null == defaultName) {
            //attempt classic fallback
            String[] names = getDevicesName();
            // Example: no front or back match and devices ["cam0","cam1"] gives "cam0"; with no
            // devices the default stays null.
            defaultName = names.length > 0 ? names[0] : null;
        }
    }

    private CameraContext() {
    }
}

/*
 * Mutable holder that pairs a video capturer with the width, height and frame rate it was created
 * for.
 */
package com.calvofen.android.media.utils;

import org.webrtc.CameraVideoCapturer;
import org.webrtc.VideoCapturer;

@Annotate
public final class VideoCapturerBundle {
    public int frameRate;
    public int height;
    public VideoCapturer videoCapturer;
    public int width;

    public VideoCapturerBundle(CameraVideoCapturer cameraVideoCapturer, int width, int height, int frameRate) {
        // The field has the general VideoCapturer type, so later assignments need not be camera
        // capturers.
        this.videoCapturer = cameraVideoCapturer;
        this.width = width;
        this.height = height;
        this.frameRate = frameRate;
    }
}

/*
 * Abstract source of video capturers: subclasses build a capturer bundle for a named device,
 * change the capture format, react when a capturer is disposed, and clear their state, all sharing
 * one mutable set of default constraints.
 */
package com.calvofen.android.media.utils;

import org.webrtc.VideoCapturer;

@Annotate
public abstract class VideoCapturerProvider {
    /**
     * Defaults are width 1080, height 720 and 25 frames per second; the field is public and not
     * final, so callers may replace it.
     */
    public Constraints constraints = new Constraints(1080, 720, 25);

    public abstract boolean changeCaptureFormat(int width, int height, int frameRate);

    public abstract void clear();

    public abstract VideoCapturerBundle createVideoCapturer(String deviceName);

    public abstract void onVideoCapturerDisposed(VideoCapturer videoCapturer);

    public static class Constraints {
        public int frameRate;
        public int height;
        public int width;

        public Constraints(int width, int height, int frameRate) {
            this.width = width;
            this.height = height;
            this.frameRate = frameRate;
        }
    }
}

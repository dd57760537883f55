/*
 * Supplies WebRTC camera capturers made by a Camera2 enumerator and keeps a list of the ones it
 * created, so that later format changes and front/back switches reach them. createVideoCapturer
 * adds each non-null capturer to the list, and onVideoCapturerDisposed and clear remove them.
 * changeCaptureFormat and switchCamera act only when that list is non-empty. Every capturer shares
 * one event handler that stops the conference's local video when the camera reports an error.
 */
package com.calvofen.sdk.media.camera;

import android.content.Context;
import android.util.Log;

import com.calvofen.android.media.utils.VideoCapturerBundle;
import com.calvofen.android.media.utils.VideoCapturerProvider;
import com.calvofen.sdk.services.media.DefaultVideoAdapter;

import java.util.ArrayList;

import org.webrtc.CameraVideoCapturer;
import org.webrtc.VideoCapturer;

public class CameraCapturerProvider extends VideoCapturerProvider {
    private static final String TAG = CameraCapturerProvider.class.getSimpleName();
    private CameraEnumeratorInterface cameraEnumerator;
    private ArrayList<VideoCapturer> videoCapturers = new ArrayList<>();
    /**
     * One handler instance is passed to every capturer this provider creates.
     */
    private CameraVideoCapturer.CameraEventsHandler cameraListener = new CameraListenerStopOnError();

    public CameraCapturerProvider(Context context) {
        super();
        DefaultVideoAdapter.VideoFormat format = DefaultVideoAdapter.DEFAULT;
        // These default width, height and fps go into every bundle that createVideoCapturer
        // returns.
        constraints = new Constraints(format.width, format.height, format.fps);
        cameraEnumerator = new Camera2Enumerator(context);
    }

    @Override
    public boolean changeCaptureFormat(int width, int height, int fps) {
        // The format change goes through only when exactly one capturer is tracked: zero or
        // several return false and change nothing.
        if (videoCapturers.size() == 0) return false;

        if (videoCapturers.size() > 1) {
            Log.d(TAG, "switchCamera: error, expected size = 1");
            return false;
        }
        for (VideoCapturer cap : videoCapturers)
            if (cap instanceof CameraVideoCapturer) {
                ((CameraVideoCapturer) cap).changeCaptureFormat(width, height, fps);
            }

        // Returns true even when the single tracked capturer is not a CameraVideoCapturer and so
        // received no change.
        return true;
    }

    @Override
    public void clear() {
        videoCapturers.clear();
    }

    @Override
    public VideoCapturerBundle createVideoCapturer(String deviceName) {
        if (null == deviceName) {
            // Attempt front, every-time
            deviceName = cameraEnumerator.getNameOfFrontFacingDevice();
        }

        // Reached when no front camera exists: it falls back to the back camera, and if that is
        // null too, createCapturer receives a null name.
        if (null == deviceName) {
            deviceName = cameraEnumerator.getNameOfBackFacingDevice();
        }

        CameraVideoCapturer videoCapturer = cameraEnumerator.createCapturer(deviceName, cameraListener);
        VideoCapturerBundle bundle = new VideoCapturerBundle(videoCapturer, constraints.width, constraints.height, constraints.frameRate);
        // Only capturers that were actually created are tracked, so a failed creation never counts
        // toward the size checks.
        if (null != bundle.videoCapturer) {
            videoCapturers.add(bundle.videoCapturer);
        }

        return bundle;
    }

    @Override
    public void onVideoCapturerDisposed(VideoCapturer videoCapturer) {
        videoCapturers.remove(videoCapturer);
    }

    /**
     * Switch between back and front camera
     *
     * @param switchCameraHandler
     */
    public void switchCamera(CameraVideoCapturer.CameraSwitchHandler switchCameraHandler) {
        if (videoCapturers.size() == 0) {
            if (switchCameraHandler != null)
                switchCameraHandler.onCameraSwitchError("No known capturer");
            return;
        }

        // Several capturers are only logged here, not refused, and every camera capturer in the
        // list is switched.
        if (videoCapturers.size() > 1)
            Log.d(TAG, "switchCamera: error, expected size = 1");
        for (VideoCapturer cap : videoCapturers)
            if (cap instanceof CameraVideoCapturer) {
                ((CameraVideoCapturer) cap).switchCamera(switchCameraHandler);
                // The handler is cleared after its first use, so only the first camera capturer
                // reports success or error and the rest switch silently.
                switchCameraHandler = null;
            }
    }
}

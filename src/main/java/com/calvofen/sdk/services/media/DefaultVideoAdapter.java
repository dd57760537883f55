/*
 * Reads an SDP text for its first line starting with b=AS:, parses the number after it as a
 * bandwidth limit, and picks a VideoFormat that fits that limit. It then asks the camera capturer
 * provider from CalvofenSDK to switch to that format's size and frame rate. Without such a line,
 * or when parsing or the switch throws, the capture format is left unchanged.
 */
package com.calvofen.sdk.services.media;

import android.util.Log;

import com.calvofen.CalvofenSDK;
import com.calvofen.android.media.stream.MediaStreamType;
import com.calvofen.sdk.media.camera.CameraCapturerProvider;

public class DefaultVideoAdapter implements VideoAdapter {
    private static final String TAG = DefaultVideoAdapter.class.getSimpleName();
    private static final String PATTERN = "AS:([0-9]+)";

    /**
     * Static, so one switch enables the Log.d trace for every instance.
     */
    public static boolean log = false;

    public static class VideoFormat {
        public int bitrate;
        public int width;
        public int height;
        public int fps;

        public VideoFormat(int bitrate, int width, int height, int fps) {
            this.bitrate = bitrate;
            this.width = width;
            this.height = height;
            this.fps = fps;
        }
    }

    public static final VideoFormat DEFAULT = new VideoFormat(384, 480, 360, 25);

    /**
     * Scanned in array order by getHighest, so entries must be sorted highest bitrate first.
     */
    private VideoFormat[] list = new VideoFormat[]{

    };

    @Override
    public void updateSDP(String sdp) {
        log("updating SDP");
        log(sdp);
        String ok = found_bitrate(sdp);

        log("found : " + ok);

        if (null != ok) {
            try {
                int limit = bitrate(ok);
                VideoFormat format = getHighest(limit);

                log("found highest " + format.bitrate + " " + format.width + " " + format.height);

                CameraCapturerProvider capturerProvider = getVideoCapturerProvider();
                if (null != capturerProvider) {
                    log("updating provider");
                    capturerProvider.changeCaptureFormat(format.width, format.height, format.fps);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            log("not found");
        }
    }

    private CameraCapturerProvider getVideoCapturerProvider() {
        return CalvofenSDK.mediaDevice().getVideoCapturerProvider(MediaStreamType.Camera);
    }

    /**
     * Strips the five-character prefix and parses the rest, so b=AS:512 gives 512; anything after
     * the digits throws NumberFormatException, which updateSDP catches.
     */
    private int bitrate(String string) {
        String sub = string.substring("b=AS:".length());
        return Integer.parseInt(sub);
    }

    private String found_bitrate(String sdp) {
        String[] arrays = split(sdp);
        for (String line : arrays) {
            if (find(line))
                return line;
        }
        return null;
    }

    private boolean find(String line) {
        return line.indexOf("b=AS:") == 0;
    }

    /**
     * Trimming drops the trailing carriage return of CRLF lines and any leading spaces, so the
     * position-zero prefix test in find works.
     */
    private String[] split(String sdp) {
        String[] arrays = sdp.split("\n");

        //removing potential invisible part
        for (int i = 0; i < arrays.length; i++) {
            arrays[i] = arrays[i].trim();
        }

        return arrays;
    }

    /**
     * Returns the first entry whose bitrate is at most the limit, else DEFAULT.
     */
    private VideoFormat getHighest(int bandwidth) {
        for (VideoFormat format : list) {
            if (format.bitrate <= bandwidth) {
                return format;
            }
        }

        return DEFAULT;
    }

    @Override
    public void reset() {
    }

    private void log(String message) {
        if (log)
            Log.d(TAG, "log: " + message);
    }
}

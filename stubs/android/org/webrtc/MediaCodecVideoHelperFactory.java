// Stand-in for the WebRTC build's codec helper that stream-webrtc-android (the org.webrtc the build takes) lacks: the
// device's video codecs, as Android's codec list gives them, and the slot for the listener of hardware encoder failures.
package org.webrtc;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

public final class MediaCodecVideoHelperFactory {
    public static IOnHardwareEncoderFailedInitListener hardwareEncoderFailedInitListener;

    private MediaCodecVideoHelperFactory() {
    }

    public static MediaCodecInfo[] getCodecs() {
        return new MediaCodecList(MediaCodecList.ALL_CODECS).getCodecInfos();
    }

    public interface IOnHardwareEncoderFailedInitListener {
        void onHardwareEncoderInitFailed(Throwable exception);
    }
}

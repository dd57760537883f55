// Video SDK session description (missing from the SDK copy): a description's type and SDP, with the streams it
// carries (ssrc bit pack).
package com.calvofen.sdk.media.peer;

public class SdpDescription {
    public final String type;
    public final String sdp;
    public long ssrc;

    public SdpDescription(String type, String sdp) {
        this.type = type;
        this.sdp = sdp;
    }
}

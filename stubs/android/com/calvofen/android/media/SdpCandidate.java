// Video SDK ICE candidate (missing from the SDK copy): a candidate's media id, line index and SDP.
package com.calvofen.android.media;

public class SdpCandidate {
    public final String sdpMid;
    public final int sdpMLineIndex;
    public final String sdp;

    public SdpCandidate(String sdpMid, int sdpMLineIndex, String sdp) {
        this.sdpMid = sdpMid;
        this.sdpMLineIndex = sdpMLineIndex;
        this.sdp = sdp;
    }
}

// Video SDK peer answer callback (missing from the SDK copy): receives the local description made for a peer.
package com.calvofen.sdk.media.peer;

public interface PendingPeerCallback {
    void onMessage(SdpMessage message);
}

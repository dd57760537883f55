// Video SDK video adapter (missing from the SDK copy): adapts the local video's format to the session description.
package com.calvofen.sdk.services.media;

public interface VideoAdapter {
    void updateSDP(String sdp);

    void reset();
}

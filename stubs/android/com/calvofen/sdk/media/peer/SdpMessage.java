// Video SDK local answer (missing from the SDK copy): the description the engine made, with its candidates.
package com.calvofen.sdk.media.peer;

import java.util.List;

public class SdpMessage {
    private final SdpDescription description;
    public final List<?> candidates;

    public SdpMessage(SdpDescription description, List<?> candidates) {
        this.description = description;
        this.candidates = candidates;
    }

    public SdpDescription getDescription() {
        return description;
    }
}

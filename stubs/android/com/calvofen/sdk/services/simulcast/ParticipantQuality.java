// Video SDK simulcast request (missing from the SDK copy): the quality wanted for a participant's video.
package com.calvofen.sdk.services.simulcast;

public class ParticipantQuality {
    public final String participantId;
    public final Quality quality;

    public ParticipantQuality(String participantId, Quality quality) {
        this.participantId = participantId;
        this.quality = quality;
    }
}

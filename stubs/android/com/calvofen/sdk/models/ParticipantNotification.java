// Video SDK model (missing from the SDK copy): a participant as a notification names it.
package com.calvofen.sdk.models;

import com.calvofen.sdk.json.ParticipantInfo;
import com.calvofen.sdk.models.v1.ConferenceParticipantStatus;

public class ParticipantNotification {
    public final String id;
    public final ParticipantInfo info;
    public final ConferenceParticipantStatus status;

    public ParticipantNotification(String id, ParticipantInfo info, ConferenceParticipantStatus status) {
        this.id = id;
        this.info = info;
        this.status = status;
    }
}

// Video SDK model (missing from the SDK copy): a participant and the conference permissions it is given.
package com.calvofen.sdk.models;

import com.calvofen.sdk.json.ConferencePermission;

import java.util.Set;

public class ParticipantPermissions {
    public final Participant participant;
    public final Set<ConferencePermission> permissions;

    public ParticipantPermissions(Participant participant, Set<ConferencePermission> permissions) {
        this.participant = participant;
        this.permissions = permissions;
    }
}

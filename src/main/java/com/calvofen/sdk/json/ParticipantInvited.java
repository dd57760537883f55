/*
 * Pairs a participant's info with a set of conference permissions. It is not an Event and has no
 * type name.
 */
package com.calvofen.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvofen.sdk.utils.Annotate;

import java.util.Set;

@JsonIgnoreProperties(ignoreUnknown = true)
@Annotate
public class ParticipantInvited {

    private ParticipantInfo participant;
    /**
     * Stays null until setPermissions is called, because the constructor sets only the
     * participant.
     */
    private Set<ConferencePermission> permissions;

    /**
     * Keeps the given reference; a null argument leaves the participant null.
     */
    public ParticipantInvited(ParticipantInfo participant_info) {
        this.participant = participant_info;
    }

    public ParticipantInfo getParticipant() {
        return participant;
    }

    public Set<ConferencePermission> getPermissions() {
        return permissions;
    }

    public void setParticipant(ParticipantInfo participant) {
        this.participant = participant;
    }

    public void setPermissions(Set<ConferencePermission> permissions) {
        this.permissions = permissions;
    }
}

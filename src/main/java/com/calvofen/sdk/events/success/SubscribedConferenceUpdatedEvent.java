/*
 * Deprecated websocket message, read by Jackson under type name ConferenceStatusUpdated, with SDK
 * participants, conference alias and id, a live flag and a start timestamp. asParticipants turns
 * the participant list into ConferenceUser objects.
 */
package com.calvofen.sdk.events.success;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.calvofen.sdk.json.Event;
import com.calvofen.sdk.json.ParticipantInfo;
import com.calvofen.sdk.models.v1.ConferenceUser;
import com.calvofen.sdk.models.v1.SdkParticipant;
import com.calvofen.sdk.utils.FromWebsocket;
import com.calvofen.sdk.utils.NoDocumentation;

import java.util.ArrayList;
import java.util.List;

/**
 * Event only available as deprecated
 */
@Deprecated
@FromWebsocket
@JsonTypeName("ConferenceStatusUpdated")
@JsonIgnoreProperties(ignoreUnknown = true)
public class SubscribedConferenceUpdatedEvent extends Event {

    public List<SdkParticipant> participants;
    public String conferenceAlias;
    public String conferenceId;
    public boolean isLive;
    public long startTimestamp;

    /**
     * Builds a fresh list on each call, with one ConferenceUser per SdkParticipant in the same
     * order; a null participants list yields an empty list.
     */
    public List<ConferenceUser> asParticipants() {
        List<ConferenceUser> users = new ArrayList<>();
        if (null != participants) {
            for (SdkParticipant participant : participants) {
                // Each participant's metadata must be non-null, or the getMetadata() chains throw
                // NullPointerException.
                ParticipantInfo info = new ParticipantInfo(
                        participant.getMetadata().getExternalName(),
                        participant.getMetadata().getExternalId(),
                        participant.getMetadata().getExternalPhotoUrl());

                // Passes null as the second argument; only the user id and the built info come
                // from the participant.
                ConferenceUser participant1 = new ConferenceUser(participant.getUserId(), null, info);

                participant1.setStatus(participant.getStatus());
                users.add(participant1);
            }
        }

        return users;
    }

    @NoDocumentation
    @Override
    public String getType() {
        // Matches the @JsonTypeName value, so the type name is the same on both paths.
        return "ConferenceStatusUpdated";
    }
}

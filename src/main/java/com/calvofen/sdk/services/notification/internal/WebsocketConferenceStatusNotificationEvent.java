/*
 * Jackson-mapped websocket snapshot of a conference: its id, alias, start timestamp, live flag and
 * participant list. asParticipants converts each listed participant into a
 * ParticipantNotification, taking the status from the payload rather than fixing it.
 */
package com.calvofen.sdk.services.notification.internal;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.calvofen.sdk.json.Event;
import com.calvofen.sdk.json.ParticipantInfo;
import com.calvofen.sdk.models.ParticipantNotification;
import com.calvofen.sdk.models.v1.ConferenceParticipantStatus;
import com.calvofen.sdk.utils.FromWebsocket;
import com.calvofen.sdk.utils.Map;
import com.calvofen.sdk.utils.NoDocumentation;
import com.calvofen.sdk.utils.Opt;

import java.util.ArrayList;
import java.util.List;

/**
 * Unknown JSON fields are ignored, and the type name is the string getType returns.
 */
@JsonTypeName("ConferenceStatusNotification")
@JsonIgnoreProperties(ignoreUnknown = true)
@FromWebsocket
public class WebsocketConferenceStatusNotificationEvent extends Event {

    @NoDocumentation
    @Override
    public String getType() {
        return "ConferenceStatusNotification";
    }

    /**
     * The JSON keys confId, confAlias and live map onto these differently named fields.
     */
    @JsonProperty("confId") public String conferenceId;
    @JsonProperty("confAlias") public String conferenceAlias;
    @JsonProperty("startTimestamp") public long startTimestamp;
    @JsonProperty("live") public boolean isLive;
    /**
     * Stays null when the payload has no participants key.
     */
    public List<EventParticipant> participants;

    /**
     * Opt substitutes a new empty list as the or() fallback for participants, and each element is
     * mapped through toParticipantNotification.
     */
    public List<ParticipantNotification> asParticipants() {
        return Map.map(Opt.of(participants).or(new ArrayList<>()), WebsocketConferenceStatusNotificationEvent::toParticipantNotification);
    }

    /**
     * Each field goes through Opt with "" as the or() fallback, and the resulting status string is
     * handed to ConferenceParticipantStatus.fromString to become the status value.
     */
    private static ParticipantNotification toParticipantNotification(EventParticipant participant) {
        return new ParticipantNotification(
                Opt.of(participant).then(WebsocketConferenceStatusNotificationEvent::extractUserId).or(""),
                new ParticipantInfo(
                        Opt.of(participant).then(WebsocketConferenceStatusNotificationEvent::extractExternalName).or(""),
                        Opt.of(participant).then(WebsocketConferenceStatusNotificationEvent::extractExternalId).or(""),
                        Opt.of(participant).then(WebsocketConferenceStatusNotificationEvent::extractExternalAvatarUrl).or("")
                ),
                ConferenceParticipantStatus.fromString(Opt.of(participant).then(WebsocketConferenceStatusNotificationEvent::extractStatus).or(""))
        );
    }


    private static String extractExternalAvatarUrl(EventParticipant participant) {
        return participant.externalAvatarUrl;
    }


    private static String extractExternalId(EventParticipant participant) {
        return participant.externalId;
    }


    /**
     * The raw status text from the payload; turning it into a status is left to fromString.
     */
    private static String extractStatus(EventParticipant participant) {
        return participant.status;
    }

    private static String extractExternalName(EventParticipant participant) {
        return participant.externalName;
    }

    private static String extractUserId(EventParticipant participant) {
        return participant.userId;
    }


}

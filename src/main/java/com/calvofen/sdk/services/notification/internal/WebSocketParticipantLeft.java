/*
 * Jackson-mapped websocket payload announcing that a participant left a conference. to() builds a
 * ParticipantLeftNotificationEvent from the conference id and alias plus a ParticipantNotification
 * whose status is always LEFT, independent of the payload. Each string passes through Opt with ""
 * as the or() fallback.
 */
package com.calvofen.sdk.services.notification.internal;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.calvofen.sdk.json.Event;
import com.calvofen.sdk.json.ParticipantInfo;
import com.calvofen.sdk.models.ParticipantNotification;
import com.calvofen.sdk.models.v1.ConferenceParticipantStatus;
import com.calvofen.sdk.push.center.subscription.event.ParticipantLeftNotificationEvent;
import com.calvofen.sdk.utils.FromWebsocket;
import com.calvofen.sdk.utils.InternalEvent;
import com.calvofen.sdk.utils.Opt;

/**
 * The type name equals the string returned by getType; JSON fields with no matching member are
 * ignored.
 */
@JsonTypeName("ParticipantLeftNotification")
@JsonIgnoreProperties(ignoreUnknown = true)
@FromWebsocket
@InternalEvent
public class WebSocketParticipantLeft extends Event {

    @Override
    public String getType() { return "ParticipantLeftNotification"; }

    //Specifics
    public EventConference conference;
    /**
     * Only the extractors in to() read it; its status field plays no part here.
     */
    public EventParticipant participant;



    /**
     * The ParticipantInfo arguments are external name, external id and avatar URL, in that order,
     * all taken from the same participant.
     */
    public ParticipantLeftNotificationEvent to() {
        return new ParticipantLeftNotificationEvent(
                Opt.of(conference).then(WebSocketParticipantLeft::extractConferenceId).or(""),
                Opt.of(conference).then(WebSocketParticipantLeft::extractConferenceAlias).or(""),
                new ParticipantNotification(
                        Opt.of(participant).then(WebSocketParticipantLeft::extractUserId).or(""),
                        new ParticipantInfo(
                                Opt.of(participant).then(WebSocketParticipantLeft::extractExternalName).or(""),
                                Opt.of(participant).then(WebSocketParticipantLeft::extractExternalId).or(""),
                                Opt.of(participant).then(WebSocketParticipantLeft::extractExternalAvatarUrl).or("")
                        ),
                        ConferenceParticipantStatus.LEFT
                )
        );
    }


    /**
     * Static extractors used as then() mappings on Opt, so each field is read in a single place.
     */
    private static String extractConferenceId(EventConference conference) {
        return conference.conferenceId;
    }


    private static String extractUserId(EventParticipant participant) {
        return participant.userId;
    }

    private static String extractConferenceAlias(EventConference conference) {
        return conference.conferenceAlias;
    }


    private static String extractExternalId(EventParticipant participant) {
        return participant.externalId;
    }


    private static String extractExternalAvatarUrl(EventParticipant participant) {
        return participant.externalAvatarUrl;
    }


    private static String extractExternalName(EventParticipant participant) {
        return participant.externalName;
    }
}

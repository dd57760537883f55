/*
 * Jackson-mapped websocket payload announcing that a participant joined a conference. to()
 * flattens the conference and participant parts into a ParticipantJoinedNotificationEvent whose
 * ParticipantNotification always carries the ON_AIR status, whatever the payload holds. Every
 * string goes through Opt with "" given to or() as the fallback.
 */
package com.calvofen.sdk.services.notification.internal;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.calvofen.sdk.json.Event;
import com.calvofen.sdk.json.ParticipantInfo;
import com.calvofen.sdk.models.ParticipantNotification;
import com.calvofen.sdk.models.v1.ConferenceParticipantStatus;
import com.calvofen.sdk.push.center.subscription.event.ParticipantJoinedNotificationEvent;
import com.calvofen.sdk.utils.FromWebsocket;
import com.calvofen.sdk.utils.InternalEvent;
import com.calvofen.sdk.utils.Opt;

/**
 * The type name is the same string getType returns; unknown JSON fields are ignored.
 */
@JsonTypeName("ParticipantJoinedNotification")
@JsonIgnoreProperties(ignoreUnknown = true)
@FromWebsocket
@InternalEvent
public class WebSocketParticipantJoined extends Event {

    @Override
    public String getType() { return "ParticipantJoinedNotification"; }

    //Specifics
    public EventConference conference;
    /**
     * Read only through the extractors in to(); its status field is not used here.
     */
    public EventParticipant participant;

     /**
      * ParticipantInfo receives the external name, external id and avatar URL in that order, each
      * read from the same participant.
      */
     public ParticipantJoinedNotificationEvent to() {
        return new ParticipantJoinedNotificationEvent(
                Opt.of(conference).then(WebSocketParticipantJoined::extractConferenceId).or(""),
                Opt.of(conference).then(WebSocketParticipantJoined::extractConferenceAlias).or(""),
                new ParticipantNotification(
                        Opt.of(participant).then(WebSocketParticipantJoined::extractUserId).or(""),
                        new ParticipantInfo(
                                Opt.of(participant).then(WebSocketParticipantJoined::extractExternalName).or(""),
                                Opt.of(participant).then(WebSocketParticipantJoined::extractExternalId).or(""),
                                Opt.of(participant).then(WebSocketParticipantJoined::extractExternalAvatarUrl).or("")
                        ),
                        ConferenceParticipantStatus.ON_AIR
                )
        );
    }


    /**
     * These static extractors serve as method references for Opt.then, keeping each field read in
     * one place.
     */
    private static String extractConferenceId(EventConference conference) {
        return conference.conferenceId;
    }


    private static String extractConferenceAlias(EventConference conference) {
        return conference.conferenceAlias;
    }


    private static String extractUserId(EventParticipant participant) {
        return participant.userId;
    }


    private static String extractExternalName(EventParticipant participant) {
        return participant.externalName;
    }


    private static String extractExternalId(EventParticipant participant) {
        return participant.externalId;
    }


    private static String extractExternalAvatarUrl(EventParticipant participant) {
        return participant.externalAvatarUrl;
    }

}

/*
 * Jackson-mapped websocket payload for a ConferenceEndedNotification, turned by to() into a
 * ConferenceEndedNotificationEvent with the conference id and alias.
 */
package com.calvofen.sdk.services.notification.internal;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.calvofen.sdk.json.Event;
import com.calvofen.sdk.push.center.subscription.event.ConferenceEndedNotificationEvent;
import com.calvofen.sdk.utils.FromWebsocket;
import com.calvofen.sdk.utils.InternalEvent;
import com.calvofen.sdk.utils.Opt;

/**
 * The type name is the same string getType returns, and unknown JSON fields are ignored.
 */
@JsonTypeName("ConferenceEndedNotification")
@JsonIgnoreProperties(ignoreUnknown = true)
@FromWebsocket
@InternalEvent
public class WebSocketConferenceEnded extends Event {



    @Override
    public String getType() { return "ConferenceEndedNotification"; }

    //Specifics
    public EventConference conference;

    /**
     * Passes the id and then the alias, each read through Opt with "" as the fallback given to
     * or().
     */
    public ConferenceEndedNotificationEvent to() {
        return new ConferenceEndedNotificationEvent(
                Opt.of(conference).then(WebSocketConferenceEnded::extractConferenceId).or(""),
                Opt.of(conference).then(WebSocketConferenceEnded::extractConferenceAlias).or("")
        );
    }

    /**
     * Used only as a then() mapping inside to().
     */
    private static String extractConferenceAlias(EventConference conference) {
        return conference.conferenceAlias;
    }


    private static String extractConferenceId(EventConference conference) {
        return conference.conferenceId;
    }

}

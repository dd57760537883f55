/*
 * Jackson-mapped websocket payload for a ConferenceCreatedNotification, turned by to() into a
 * ConferenceCreatedNotificationEvent carrying the conference id and alias.
 */
package com.calvofen.sdk.services.notification.internal;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.calvofen.sdk.json.Event;
import com.calvofen.sdk.push.center.subscription.event.ConferenceCreatedNotificationEvent;
import com.calvofen.sdk.utils.FromWebsocket;
import com.calvofen.sdk.utils.InternalEvent;
import com.calvofen.sdk.utils.Opt;

/**
 * The type name is the same string getType returns, and unknown JSON fields are ignored.
 */
@JsonTypeName("ConferenceCreatedNotification")
@JsonIgnoreProperties(ignoreUnknown = true)
@FromWebsocket
@InternalEvent
public class WebSocketConferenceCreated extends Event {



    @Override
    public String getType() {
        return "ConferenceCreatedNotification";
    }

    //Specifics
    public EventConference conference;

     /**
      * Each value goes through Opt with "" as the fallback given to or(), and the static
      * extractors below serve as the then() mappings.
      */
     public ConferenceCreatedNotificationEvent to() {
        return new ConferenceCreatedNotificationEvent(
                Opt.of(conference).then(WebSocketConferenceCreated::extractConferenceId).or(""),
                Opt.of(conference).then(WebSocketConferenceCreated::extractConferenceAlias).or("")
        );
    }


    private static String extractConferenceId(EventConference conference) {
        return conference.conferenceId;
    }

    private static String extractConferenceAlias(EventConference conference) {
        return conference.conferenceAlias;
    }

}

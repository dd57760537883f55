// Video SDK notification event (missing from the SDK copy): someone left a subscribed conference.
package com.calvofen.sdk.push.center.subscription.event;

import com.calvofen.sdk.models.ParticipantNotification;

public class ParticipantLeftNotificationEvent implements BaseNotificationEvent {
    public final String conferenceId;
    public final String conferenceAlias;
    public final ParticipantNotification participant;

    public ParticipantLeftNotificationEvent(String conferenceId, String conferenceAlias, ParticipantNotification participant) {
        this.conferenceId = conferenceId;
        this.conferenceAlias = conferenceAlias;
        this.participant = participant;
    }
}

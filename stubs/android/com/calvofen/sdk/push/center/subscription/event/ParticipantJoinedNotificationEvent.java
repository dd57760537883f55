// Video SDK notification event (missing from the SDK copy): someone joined a subscribed conference.
package com.calvofen.sdk.push.center.subscription.event;

import com.calvofen.sdk.models.ParticipantNotification;

public class ParticipantJoinedNotificationEvent implements BaseNotificationEvent {
    public final String conferenceId;
    public final String conferenceAlias;
    public final ParticipantNotification participant;

    public ParticipantJoinedNotificationEvent(String conferenceId, String conferenceAlias, ParticipantNotification participant) {
        this.conferenceId = conferenceId;
        this.conferenceAlias = conferenceAlias;
        this.participant = participant;
    }
}

// Video SDK event (missing from the SDK copy): the status of a conference the participant subscribed to.
package com.calvofen.sdk.services.notification.events;

import com.calvofen.sdk.models.ParticipantNotification;

import java.util.List;

public class ConferenceStatusNotificationEvent {
    public final String conferenceId;
    public final String conferenceAlias;
    public final boolean isLive;
    public final long startTimestamp;
    public final List<ParticipantNotification> participants;

    public ConferenceStatusNotificationEvent(String conferenceId, String conferenceAlias, boolean isLive,
                                             long startTimestamp, List<ParticipantNotification> participants) {
        this.conferenceId = conferenceId;
        this.conferenceAlias = conferenceAlias;
        this.isLive = isLive;
        this.startTimestamp = startTimestamp;
        this.participants = participants;
    }
}

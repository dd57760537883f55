// Video SDK notification event (missing from the SDK copy): a subscribed conference was created.
package com.calvofen.sdk.push.center.subscription.event;

public class ConferenceCreatedNotificationEvent implements BaseNotificationEvent {
    public final String conferenceId;
    public final String conferenceAlias;

    public ConferenceCreatedNotificationEvent(String conferenceId, String conferenceAlias) {
        this.conferenceId = conferenceId;
        this.conferenceAlias = conferenceAlias;
    }
}

// Video SDK notification event (missing from the SDK copy): a subscribed conference ended.
package com.calvofen.sdk.push.center.subscription.event;

public class ConferenceEndedNotificationEvent implements BaseNotificationEvent {
    public final String conferenceId;
    public final String conferenceAlias;

    public ConferenceEndedNotificationEvent(String conferenceId, String conferenceAlias) {
        this.conferenceId = conferenceId;
        this.conferenceAlias = conferenceAlias;
    }
}

// Video SDK push event (missing from the SDK copy): a push message said a conference was cancelled.
package com.calvofen.sdk.push.center.management;

public class PushConferenceDestroyed {
    public final String conferenceId;

    public PushConferenceDestroyed(String conferenceId) {
        this.conferenceId = conferenceId;
    }
}

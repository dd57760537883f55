// Video SDK event (missing from the SDK copy): a subscribed conference's state changed.
package com.calvofen.sdk.events.success;

import com.calvofen.sdk.models.v1.ConferenceUser;

import java.util.List;

public class ConferenceUpdated {
    public final String conferenceId;
    public final String conferenceAlias;
    public final boolean isLive;
    public final long startTimestamp;
    public final List<ConferenceUser> participants;

    public ConferenceUpdated(String conferenceId, String conferenceAlias, boolean isLive, long startTimestamp,
                             List<ConferenceUser> participants) {
        this.conferenceId = conferenceId;
        this.conferenceAlias = conferenceAlias;
        this.isLive = isLive;
        this.startTimestamp = startTimestamp;
        this.participants = participants;
    }
}

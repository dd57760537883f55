// Video SDK socket event (missing from the SDK copy): the server destroyed a conference.
package com.calvofen.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeName;

@JsonTypeName("ConferenceDestroyedPush")
@JsonIgnoreProperties(ignoreUnknown = true)
public class ConferenceDestroyedPush extends Event {
    public String conferenceId;

    public ConferenceDestroyedPush() {
    }

    public ConferenceDestroyedPush(String conferenceId) {
        this.conferenceId = conferenceId;
    }

    @Override
    public String getType() {
        return "ConferenceDestroyedPush";
    }
}

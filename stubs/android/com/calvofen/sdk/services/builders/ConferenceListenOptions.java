// Video SDK listen options (missing from the SDK copy): the conference to listen to, with its forwarding limit and
// access token.
package com.calvofen.sdk.services.builders;

import com.calvofen.sdk.models.Conference;

public class ConferenceListenOptions {
    private final Conference conference;
    private Integer maxVideoForwarding;
    private String accessToken;

    public ConferenceListenOptions(Conference conference) {
        this.conference = conference;
    }

    public Conference getConference() {
        return conference;
    }

    public Integer getMaxVideoForwarding() {
        return maxVideoForwarding;
    }

    public String getAccessToken() {
        return accessToken;
    }
}

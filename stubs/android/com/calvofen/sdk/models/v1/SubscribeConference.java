// Video SDK REST model (missing from the SDK copy): the server's answer to a subscription to a conference's events.
package com.calvofen.sdk.models.v1;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SubscribeConference {
    public String conferenceId;
    public String conferenceAlias;
}

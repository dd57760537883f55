// Video SDK notification model (missing from the SDK copy): the conference a server notification is about.
package com.calvofen.sdk.services.notification.internal;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class EventConference {
    public String conferenceId;
    public String conferenceAlias;
}

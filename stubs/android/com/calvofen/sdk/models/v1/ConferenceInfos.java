// Video SDK REST model (missing from the SDK copy): the ids of a conference the server created.
package com.calvofen.sdk.models.v1;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ConferenceInfos {
    public String conferenceId;
    public String conferenceAlias;

    public String getConferenceId() {
        return conferenceId;
    }
}

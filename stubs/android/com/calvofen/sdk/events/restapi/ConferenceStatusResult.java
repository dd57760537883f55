// Video SDK REST model (missing from the SDK copy): a conference's status with its users.
package com.calvofen.sdk.events.restapi;

import com.calvofen.sdk.models.v1.ConferenceUser;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ConferenceStatusResult {
    public List<ConferenceUser> conferenceUsers = new ArrayList<>();

    public List<ConferenceUser> getConferenceUsers() {
        return conferenceUsers;
    }
}

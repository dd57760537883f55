/*
 * Deprecated event that lists the guest profiles invited to a conference. Its conferenceInfos
 * field is read from the conference key.
 */
package com.calvofen.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.calvofen.sdk.models.v1.ConferenceInfos;
import com.calvofen.sdk.models.v1.UserProfile;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeName("OwnUserInvitedEvent")
@Deprecated
public class OwnUserInvited extends Event {

    public String userId;
    public List<UserProfile> guests;
    @JsonProperty("conference")
    public ConferenceInfos conferenceInfos;

    /**
     * Returns the bound list reference, which is null when no guests key was sent.
     */
    public List<UserProfile> getGuests() {
        return guests;
    }

    @Override
    public String getType() {
        return "OwnUserInvitedEvent";
    }
}

/*
 * Deprecated event pairing conference information with a list of user profiles.
 */
package com.calvofen.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.calvofen.sdk.models.v1.ConferenceInfos;
import com.calvofen.sdk.models.v1.UserProfile;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeName(UserInvited.EVENT)
@Deprecated
public class UserInvited extends Event {
    public static final String EVENT = "UserInvited";

    /**
     * The JSON key "conference" fills this field, keeping the wire name separate from the Java
     * name; a missing key leaves it null.
     */
    @JsonProperty("conference")
    public ConferenceInfos conferenceInfos;

    public List<UserProfile> participants;

    @Override
    public String getType() {
        return EVENT;
    }
}

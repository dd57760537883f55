/*
 * Pairs an invited external contact's profile, read from the "externalContact" JSON key, with a
 * timestamp.
 */
package com.calvofen.sdk.models.v1;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class InvitedContact
{
    /**
     * The field is public and also has accessors; both reach the same value.
     */
    @JsonProperty("externalContact")
    public InviteProfile profile;
    private     long          timestamp;

    public InviteProfile getProfile()
    {
        return profile;
    }

    public long getTimestamp()
    {
        return timestamp;
    }

    public void setProfile(InviteProfile profile)
    {
        this.profile = profile;
    }

    public void setTimestamp(long timestamp)
    {
        this.timestamp = timestamp;
    }
}

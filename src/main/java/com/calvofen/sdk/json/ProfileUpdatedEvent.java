/*
 * Carries an updated user profile as a Jackson-bound event whose type name and getType value both
 * come from EVENT.
 */
package com.calvofen.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.calvofen.sdk.models.v1.UserProfile;
import com.calvofen.sdk.utils.Annotate;
import com.calvofen.sdk.utils.FromWebsocket;
import com.calvofen.sdk.utils.ToDelete;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeName(ProfileUpdatedEvent.EVENT)
@Annotate
@FromWebsocket
@ToDelete
public class ProfileUpdatedEvent extends Event {
    public static final String EVENT = "ProfileUpdatedEvent";

    /**
     * Bound by field name from the JSON key "profile"; it stays null when that key is absent.
     */
    public UserProfile profile;

    @Override
    public String getType() {
        return EVENT;
    }
}

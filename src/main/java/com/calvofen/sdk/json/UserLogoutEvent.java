/*
 * Event reporting a user id together with that user's presence, both bound by field name from the
 * JSON.
 */
package com.calvofen.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.calvofen.sdk.models.v1.Presence;
import com.calvofen.sdk.utils.FromWebsocket;
import com.calvofen.sdk.utils.NoDocumentation;
import com.calvofen.sdk.utils.ToDelete;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeName(UserLogoutEvent.EVENT)
@FromWebsocket
@ToDelete
public class UserLogoutEvent extends Event {
    /**
     * Both the Jackson type name and getType read this constant, so the two cannot drift apart.
     */
    public static final String EVENT = "UserLogoutEvent";

    public Presence presence;
    public String userId;

    @Override
    @NoDocumentation
    public String getType() {
        return EVENT;
    }
}

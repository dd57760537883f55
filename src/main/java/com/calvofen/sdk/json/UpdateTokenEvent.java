/*
 * Carries an access token for a conference, nested under a "content" object.
 */
package com.calvofen.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.calvofen.sdk.utils.FromWebsocket;
import com.calvofen.sdk.utils.InternalEvent;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeName(UpdateTokenEvent.EVENT)
@FromWebsocket
@InternalEvent
public class UpdateTokenEvent extends Event {
    public static final String EVENT = "UpdateToken";

    public String conferenceId;
    public String amu;
    public String userId;
    public String conferenceAlias;

    public Content content;

    @Override
    public String getType() {
        return EVENT;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Content {
        public String access_token;
    }
}

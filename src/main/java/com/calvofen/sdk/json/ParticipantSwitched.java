/*
 * Reports a participant switch received over the websocket. It holds a user id and a conference id
 * read from the snake_case keys user_id and conference_id.
 */
package com.calvofen.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.calvofen.sdk.utils.FromWebsocket;
import com.calvofen.sdk.utils.NoDocumentation;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeName("ParticipantSwitched")
@FromWebsocket
public class ParticipantSwitched extends Event {
    @JsonProperty("user_id")
    public String userId;
    @JsonProperty("conference_id")
    public String conferenceId;

    @Override
    @NoDocumentation
    public String getType() {
        return "ParticipantSwitched";
    }
}

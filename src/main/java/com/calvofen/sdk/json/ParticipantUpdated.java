/*
 * Reports a participant's changed status, role or audio state in a conference, received over the
 * websocket. The conference and user ids come from snake_case keys.
 */
package com.calvofen.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.calvofen.sdk.utils.Annotate;
import com.calvofen.sdk.utils.FromWebsocket;
import com.calvofen.sdk.utils.InternalEvent;
import com.calvofen.sdk.utils.NoDocumentation;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeName("ParticipantUpdated")
@Annotate
@FromWebsocket
@InternalEvent
public class ParticipantUpdated extends Event {

    @JsonProperty("conference_id")
    public String conferenceId;

    @JsonProperty("user_id")
    public String participantId;

    @JsonProperty("status")
    public String status;

    @JsonProperty("participantType")
    public String participantType;

    /**
     * Boxed, so an absent audio key stays null instead of false.
     */
    @JsonProperty("audio")
    public Boolean audio;

    /**
     * Null counts as false. For example, {"audio":null} and a payload without the key both give
     * false.
     */
    public boolean isAudio() {
        return null != audio && audio;
    }

    @Override
    @NoDocumentation
    public String getType() {
        return "ParticipantUpdated";
    }
}

/*
 * Reports a participant added to a conference over the websocket. It carries ids, identity,
 * status, role and audio state. The conference and user ids use snake_case keys, and the other
 * fields use their own names.
 */
package com.calvofen.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.calvofen.sdk.models.v1.MetaData;
import com.calvofen.sdk.utils.Annotate;
import com.calvofen.sdk.utils.FromWebsocket;
import com.calvofen.sdk.utils.InternalEvent;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeName("ParticipantAdded")
@Annotate
@FromWebsocket
@InternalEvent
public class ParticipantAdded extends Event {
    @JsonProperty("conference_alias")
    public String conferenceAlias;
    @JsonProperty("conference_id")
    public String conferenceId;
    @JsonProperty("user_id")
    public String participantId;
    public String externalId;
    public String avatarUrl;
    public MetaData metadata;
    public String name;
    public String status;
    @JsonProperty("participantType")
    public String participantType;
    /**
     * Boxed so that a missing key stays null instead of defaulting to false.
     */
    @JsonProperty("audio")
    public Boolean audio;


    /**
     * Treats both null and false as no audio. For example, a payload without an audio key gives
     * false.
     */
    public boolean isAudio() { return null != audio && audio; }

    @Override
    public String getType() {
        return "ParticipantAdded";
    }
}

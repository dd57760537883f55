/*
 * Reports over the websocket that a participant was removed from a conference. It carries
 * identity, role, audio state and the conference id and alias.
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
@JsonTypeName("ParticipantKicked")
@Annotate
@FromWebsocket
@InternalEvent
public class ParticipantKicked extends Event {

    public MetaData metadata;
    public String name;
    public String externalId;
    public String dolbyVoiceId;
    public String avatarUrl;
    public String participantType;
    /**
     * Boxed and without an isAudio helper, so callers must handle a null value themselves.
     */
    public Boolean audio;

    /**
     * Bound from the userId key rather than from the field name.
     */
    @JsonProperty("userId")
    public String participantId;

    public String conferenceId;
    public String conferenceAlias;

    @Override
    public String getType() {
        return "ParticipantKicked";
    }

}

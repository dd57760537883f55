/*
 * Reports a conference created by the current user, received over the websocket. It holds the
 * conference details from the conferenceInfo key and a participant id.
 */
package com.calvofen.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.calvofen.sdk.models.v1.ConferenceInfos;
import com.calvofen.sdk.utils.Annotate;
import com.calvofen.sdk.utils.FromWebsocket;
import com.calvofen.sdk.utils.InternalEvent;
import com.calvofen.sdk.utils.NoDocumentation;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeName("OwnConferenceCreatedEvent")
@Annotate
@FromWebsocket
@InternalEvent
public class OwnConferenceCreated extends Event {

    /**
     * Bound from the conferenceInfo key, not from the field name.
     */
    @JsonProperty("conferenceInfo")
    public ConferenceInfos conferenceInfos;

    public String participantId;

    @Override
    @NoDocumentation
    public String getType() {
        return "OwnConferenceCreatedEvent";
    }
}

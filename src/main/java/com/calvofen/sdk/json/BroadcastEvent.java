/*
 * Message text tied to a participant, decoded from a BroadcastEvent JSON object whose from key
 * fills participantId. The one-argument constructor builds an instance with only the message set.
 */
package com.calvofen.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.calvofen.sdk.utils.Annotate;
import com.calvofen.sdk.utils.FromWebsocket;
import com.calvofen.sdk.utils.NoDocumentation;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeName(value = "BroadcastEvent")
@Annotate
@FromWebsocket
public class BroadcastEvent extends Event {
    @JsonProperty(value = "message")
    public String message;

    /**
     * The wire key is from, not participantId.
     */
    @JsonProperty(value = "from")
    public String participantId;

    /**
     * Jackson needs this no-argument constructor to create the object before filling its fields.
     */
    @NoDocumentation
    public BroadcastEvent() {
    }

    @NoDocumentation
    public BroadcastEvent(String message) {
        this.message = message;
    }

    @NoDocumentation
    @Override
    public String getType() {
        return "BroadcastEvent";
    }
}

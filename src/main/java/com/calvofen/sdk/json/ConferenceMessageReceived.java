/*
 * Decoded from ConferenceMessageReceived objects. It carries a message with its type, the
 * conference it belongs to, an external id and an optional sender id.
 */
package com.calvofen.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.calvofen.sdk.utils.FromWebsocket;
import com.calvofen.sdk.utils.InternalEvent;
import com.calvofen.sdk.utils.NoDocumentation;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeName(value = "ConferenceMessageReceived")
@FromWebsocket
@InternalEvent
public class ConferenceMessageReceived extends Event {
    /**
     * Only conference_id, message_type and user_id use snake_case keys. externalId and message are
     * read under their field names.
     */
    @JsonProperty(value="conference_id")
    public String conferenceId;
    public String externalId;
    public String message;
    @JsonProperty(value="message_type")
    public String messageType;

    /**
     * May be null or a valid participant identifier
     */
    @JsonProperty(value="user_id")
    public String userId;

    @NoDocumentation
    @Override
    public String getType() {
        return "ConferenceMessageReceived";
    }
}

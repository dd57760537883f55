/*
 * Decoded from ConferenceEndedEvent objects and carrying only the id of the conference. The type
 * name differs from the class name, and getType returns the type name.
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
@JsonTypeName(value = "ConferenceEndedEvent")
@Annotate
@FromWebsocket
@InternalEvent
public class ConferenceEnded extends Event {

    /**
     * Read from the snake_case key conference_id. The field stays null if that key is absent.
     */
    @JsonProperty(value = "conference_id")
    public String conferenceId;

    /**
     * Required so Jackson can instantiate the class before setting conferenceId.
     */
    @NoDocumentation
    public ConferenceEnded() {
    }

    @NoDocumentation
    @Override
    public String getType() {
        return "ConferenceEndedEvent";
    }
}

/*
 * Reports a started video presentation, adding a url to the participant id, key, timestamp and
 * conference id shared by the other presentation events.
 */
package com.calvofen.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.calvofen.sdk.utils.Annotate;
import com.calvofen.sdk.utils.FromWebsocket;
import com.calvofen.sdk.utils.NoDocumentation;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeName(VideoPresentationStarted.EVENT)
@Annotate
@FromWebsocket
public class VideoPresentationStarted extends Event {

    public static final String EVENT = "VideoPresentationStarted";

    /**
     * The "userId" JSON key fills this field through the explicit mapping.
     */
    @JsonProperty("userId")
    public String participantId;

    /**
     * Bound by name from "url", and null if the message has none.
     */
    public String url;

    public String key;

    public long timestamp;

    public String conferenceId;

    @NoDocumentation
    public VideoPresentationStarted() {
    }

    @Override
    @NoDocumentation
    public String getType() {
        return EVENT;
    }
}

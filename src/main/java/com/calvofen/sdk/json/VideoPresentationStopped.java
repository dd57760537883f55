/*
 * Reports a stopped video presentation with only a conference id, participant id and key; unlike
 * the other presentation events, it has no timestamp.
 */
package com.calvofen.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.calvofen.sdk.utils.Annotate;
import com.calvofen.sdk.utils.FromWebsocket;
import com.calvofen.sdk.utils.NoDocumentation;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeName(VideoPresentationStopped.EVENT)
@Annotate
@FromWebsocket
public class VideoPresentationStopped extends Event {

    public static final String EVENT = "VideoPresentationStopped";

    public String conferenceId;

    /**
     * Filled from the JSON key "userId" through the explicit mapping.
     */
    @JsonProperty("userId")
    public String participantId;

    public String key;

    /**
     * Explicit no-argument constructor that Jackson uses to create the instance before filling its
     * fields.
     */
    @NoDocumentation
    public VideoPresentationStopped() {
    }

    @Override
    @NoDocumentation
    public String getType() {
        return EVENT;
    }
}

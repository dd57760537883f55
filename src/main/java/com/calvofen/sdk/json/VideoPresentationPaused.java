/*
 * Reports a video presentation pause with a participant id, key, timestamp and conference id read
 * from JSON.
 */
package com.calvofen.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.calvofen.sdk.utils.Annotate;
import com.calvofen.sdk.utils.FromWebsocket;
import com.calvofen.sdk.utils.NoDocumentation;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeName(VideoPresentationPaused.EVENT)
@Annotate
@FromWebsocket
public class VideoPresentationPaused extends Event {

    public static final String EVENT = "VideoPresentationPause";

    /**
     * The JSON key "userId" is mapped explicitly so the Java field can be named participantId.
     */
    @JsonProperty("userId")
    public String participantId;

    public String key;

    /**
     * A primitive, so it is 0 when the message omits "timestamp".
     */
    public long timestamp;

    public String conferenceId;

    @NoDocumentation
    public VideoPresentationPaused() {
    }

    @Override
    @NoDocumentation
    public String getType() {
        return EVENT;
    }
}

/*
 * Reports a seek in a video presentation with a conference id, participant id, key and timestamp
 * read from JSON.
 */
package com.calvofen.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.calvofen.sdk.utils.Annotate;
import com.calvofen.sdk.utils.FromWebsocket;
import com.calvofen.sdk.utils.NoDocumentation;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeName(VideoPresentationSeek.EVENT)
@Annotate
@FromWebsocket
public class VideoPresentationSeek extends Event {

    public static final String EVENT = "VideoPresentationSeek";

    public String conferenceId;

    /**
     * The explicit mapping lets the wire key "userId" differ from the field name.
     */
    @JsonProperty("userId")
    public String participantId;

    public String key;

    /**
     * Zero when the message lacks "timestamp", because the field is primitive.
     */
    public long timestamp;

    @NoDocumentation
    public VideoPresentationSeek() {
    }

    @Override
    @NoDocumentation
    public String getType() {
        return EVENT;
    }
}

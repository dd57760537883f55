/*
 * Binds a recording status message to four snake_case JSON keys, with EVENT serving as both the
 * Jackson type name and the getType value.
 */
package com.calvofen.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.calvofen.sdk.utils.Annotate;
import com.calvofen.sdk.utils.FromWebsocket;
import com.calvofen.sdk.utils.NoDocumentation;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeName(RecordingStatusUpdatedEvent.EVENT)
@Annotate
@FromWebsocket
public class RecordingStatusUpdatedEvent extends Event {
    /**
     * Type identity rests on this string rather than on the class name.
     */
    public static final String EVENT = "RecordingStatusUpdated";

    @JsonProperty("conference_id")
    public String conferenceId;

    @JsonProperty("user_id")
    public String participantId;

    @JsonProperty("recording_status")
    public String recordingStatus;

    /**
     * A primitive long, so a message without "start_record_timestamp" leaves it 0 rather than
     * null.
     */
    @JsonProperty("start_record_timestamp")
    public long timeStamp;

    @NoDocumentation
    public RecordingStatusUpdatedEvent() {
    }

    @Override
    @NoDocumentation
    public String getType() {
        return EVENT;
    }
}

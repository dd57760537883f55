/*
 * Maps a quality update message onto a conference id and a list of per-user entries, skipping
 * unknown JSON keys.
 */
package com.calvofen.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.calvofen.sdk.models.v1.ConferenceUser;
import com.calvofen.sdk.utils.Annotate;
import com.calvofen.sdk.utils.FromWebsocket;
import com.calvofen.sdk.utils.NoDocumentation;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeName(QualityUpdated.EVENT)
@Annotate
@FromWebsocket
public class QualityUpdated extends Event {
    public static final String EVENT = "QualityUpdated";

    @JsonProperty("conference_id")
    public String conferenceId;

    /**
     * The JSON key "quality_indicators" fills this list, so renaming the field does not change the
     * wire format; a missing key leaves it null.
     */
    @JsonProperty("quality_indicators")
    public List<ConferenceUser> participants;

    @NoDocumentation
    public QualityUpdated() {
    }

    @Override
    @NoDocumentation
    public String getType() {
        return EVENT;
    }
}

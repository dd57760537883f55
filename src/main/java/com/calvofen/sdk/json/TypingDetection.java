/*
 * Event with a single typing flag, with EVENT serving as both the Jackson type name and the
 * getType value.
 */
package com.calvofen.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.calvofen.sdk.utils.Annotate;
import com.calvofen.sdk.utils.FromWebsocket;
import com.calvofen.sdk.utils.NoDocumentation;
import com.calvofen.sdk.utils.ToDelete;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeName(TypingDetection.EVENT)
@Annotate
@FromWebsocket
@ToDelete
public class TypingDetection extends Event {
    public static final String EVENT = "TypingDetection";

    /**
     * A primitive boolean, so a message without "typing" reads as false rather than unknown.
     */
    public boolean typing;

    @NoDocumentation
    @Override
    public String getType() {
        return EVENT;
    }
}

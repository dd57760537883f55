/*
 * Request body holding a replay offset and a conference type in public fields.
 */
package com.calvofen.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvofen.sdk.utils.Annotate;
import com.calvofen.sdk.utils.FromRestAPI;
import com.calvofen.sdk.utils.InternalEvent;

@JsonIgnoreProperties(ignoreUnknown = true)
@Annotate
@FromRestAPI
@InternalEvent
public class SdkConferenceReplayBody {

    /**
     * The constructor does not set it, so it stays null until a caller assigns it.
     */
    public String conferenceType;

    public long offset;

    public SdkConferenceReplayBody(long offset) {
        this.offset = offset;
    }

}

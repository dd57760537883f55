/*
 * Holds the id of a created conference behind a getter and setter, which Jackson uses for the
 * "conferenceId" property.
 */
package com.calvofen.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.calvofen.sdk.utils.Annotate;
import com.calvofen.sdk.utils.ToDelete;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeName(SdkConferenceCreated.EVENT)
@Annotate
@ToDelete
public class SdkConferenceCreated extends Event {
    public static final String EVENT = "SdkConferenceCreated";

    private String conferenceId;

    /**
     * Needed because declaring the one-argument constructor removes the implicit default one, and
     * Jackson needs a no-argument constructor to create the instance.
     */
    public SdkConferenceCreated() {
    }

    public String getConferenceId() {
        return conferenceId;
    }

    public void setConferenceId(String id) {
        this.conferenceId = id;
    }

    public SdkConferenceCreated(String conferenceId) {
        this.conferenceId = conferenceId;
    }

    @Override
    public String getType() {
        return EVENT;
    }

}

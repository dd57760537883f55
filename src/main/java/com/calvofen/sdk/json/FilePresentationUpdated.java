/*
 * Holds one presentation update for a file in a conference, with the acting user and a position.
 * Jackson binds each value straight into a public field.
 */
package com.calvofen.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.calvofen.sdk.utils.Annotate;
import com.calvofen.sdk.utils.FromWebsocket;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeName("FilePresentationUpdated")
@Annotate
@FromWebsocket
public class FilePresentationUpdated extends Event {

    public String conferenceId;
    public String fileId;
    public String userId;
    /**
     * This is a primitive int, so a missing position key leaves it at 0 rather than null.
     */
    public int position;

    @Override
    public String getType() {
        return "FilePresentationUpdated";
    }
}

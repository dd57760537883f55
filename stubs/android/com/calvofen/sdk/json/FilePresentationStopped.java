// Video SDK socket event (missing from the SDK copy): a file presentation stopped.
package com.calvofen.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeName;

@JsonTypeName("FilePresentationStopped")
@JsonIgnoreProperties(ignoreUnknown = true)
public class FilePresentationStopped extends Event {
    public String conferenceId;
    public String fileId;

    @Override
    public String getType() {
        return "FilePresentationStopped";
    }
}

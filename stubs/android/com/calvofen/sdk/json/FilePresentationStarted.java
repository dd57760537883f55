// Video SDK socket event (missing from the SDK copy): a file presentation started in the conference.
package com.calvofen.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeName;

@JsonTypeName("FilePresentationStarted")
@JsonIgnoreProperties(ignoreUnknown = true)
public class FilePresentationStarted extends Event {
    public String conferenceId;
    public String fileId;
    public String userId;
    public int position;

    @Override
    public String getType() {
        return "FilePresentationStarted";
    }
}

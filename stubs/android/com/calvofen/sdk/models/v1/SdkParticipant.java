// Video SDK REST model (missing from the SDK copy): a participant of a subscribed conference.
package com.calvofen.sdk.models.v1;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SdkParticipant {
    public String userId;
    public String status;
    public MetaData metadata;

    public String getUserId() {
        return userId;
    }

    public String getStatus() {
        return status;
    }

    public MetaData getMetadata() {
        return metadata;
    }
}

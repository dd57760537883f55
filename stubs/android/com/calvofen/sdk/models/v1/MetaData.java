// Video SDK REST model (missing from the SDK copy): who a participant is outside the conference (name, id, photo).
package com.calvofen.sdk.models.v1;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MetaData {
    public String externalName;
    public String externalId;
    public String externalPhotoUrl;

    public String getExternalName() {
        return externalName;
    }

    public String getExternalId() {
        return externalId;
    }

    public String getExternalPhotoUrl() {
        return externalPhotoUrl;
    }
}

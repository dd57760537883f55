// Video SDK REST model (missing from the SDK copy): a remote session description (its type and SDP).
package com.calvofen.sdk.models.v1;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OfferDescription {
    public String type;
    public String sdp;
}

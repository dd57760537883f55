// Video SDK REST model (missing from the SDK copy): an ICE candidate of a remote offer.
package com.calvofen.sdk.models.v1;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OfferCandidate {
    public String mid;
    public String mLine;
    public String sdp;

    public String getMid() {
        return mid;
    }

    public String getmLine() {
        return mLine;
    }

    public String getSdp() {
        return sdp;
    }
}

// Video SDK REST model (missing from the SDK copy): the server's answer to a media change (start or stop audio,
// video or screen share): the participant and, when the media must be renegotiated, its description and candidates.
package com.calvofen.sdk.json;

import com.calvofen.sdk.models.v1.OfferCandidate;
import com.calvofen.sdk.models.v1.OfferDescription;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MediaResponse {
    public String participantId;
    public OfferDescription description;
    public List<OfferCandidate> candidates;
}

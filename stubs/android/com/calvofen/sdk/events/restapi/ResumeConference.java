// Video SDK REST model (missing from the SDK copy): the server's answer to a join: the conference's id and alias,
// metadata, participants and, for the media, the remote description and candidates.
package com.calvofen.sdk.events.restapi;

import com.calvofen.sdk.models.v1.OfferCandidate;
import com.calvofen.sdk.models.v1.OfferDescription;
import com.calvofen.sdk.models.v1.RestParticipant;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;
import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ResumeConference {
    public String conferenceId;
    public String conferenceAlias;
    public Map<String, String> metadata;
    public List<RestParticipant> participants;
    public OfferDescription description;
    public List<OfferCandidate> candidates;

    public String getConferenceId() {
        return conferenceId;
    }

    public String getConferenceAlias() {
        return conferenceAlias;
    }

    public Map<String, String> getMetadata() {
        return metadata;
    }

    public List<RestParticipant> getParticipants() {
        return participants;
    }

    public OfferDescription getDescription() {
        return description;
    }

    public List<OfferCandidate> getCandidates() {
        return candidates;
    }
}

/*
 * Receives an offer sent over the websocket for one participant in a conference. The offer holds a
 * description, a list of candidates, and the sender's device, name, external id, avatar and master
 * flag. Jackson binds the private fields through the setters or the field annotations. Callers
 * read them back through plain getters that return the stored references.
 */
package com.calvofen.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.calvofen.sdk.models.v1.OfferCandidate;
import com.calvofen.sdk.models.v1.OfferDescription;
import com.calvofen.sdk.utils.Annotate;
import com.calvofen.sdk.utils.FromWebsocket;
import com.calvofen.sdk.utils.InternalEvent;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeName("OfferCreated")
@Annotate
@FromWebsocket
@InternalEvent
public class OfferCreated extends Event {
    /**
     * These annotations map the snake_case keys conference_id, user_id and device_type onto
     * camelCase fields. The remaining fields use their own names as JSON keys.
     */
    @JsonProperty("conference_id")
    private String conferenceId;
    @JsonProperty("user_id")
    private String participantId;
    @JsonProperty("device_type")
    private String device;
    private OfferDescription description;
    private List<OfferCandidate> candidates;
    /**
     * This is a primitive, so an absent master key reads as false.
     */
    private boolean master;
    private String name;
    private String externalId;
    private String avatarUrl;


    public String getAvatarUrl() {
        return avatarUrl;
    }

    /**
     * Returns the stored list itself, so changes made by a caller show up in this event; it is
     * null when the key was absent.
     */
    public List<OfferCandidate> getCandidates() {
        return candidates;
    }

    public String getConferenceId() {
        return conferenceId;
    }

    public OfferDescription getDescription() {
        return description;
    }

    public String getDevice() {
        return device;
    }

    public String getExternalId() {
        return externalId;
    }

    public String getName() {
        return name;
    }

    public String getParticipantId() {
        return participantId;
    }

    public boolean isMaster() {
        return master;
    }

    /**
     * Plain setters store the argument as given, so null is accepted and replaces any earlier
     * value.
     */
    public void setAvatarUrl(String avatar_url) {
        this.avatarUrl = avatar_url;
    }

    public void setCandidates(List<OfferCandidate> candidates) {
        this.candidates = candidates;
    }

    public void setConferenceId(String conference_id) {
        this.conferenceId = conference_id;
    }

    public void setDescription(OfferDescription description) {
        this.description = description;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setExternalId(String external_id) {
        this.externalId = external_id;
    }

    public void setMaster(boolean isMaster) {
        this.master = isMaster;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParticipantId(String participant_id) {
        this.participantId = participant_id;
    }

    @Override
    public String getType() {
        return "OfferCreated";
    }
}

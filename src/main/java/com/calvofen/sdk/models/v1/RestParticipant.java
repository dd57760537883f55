/*
 * Maps a participant as sent by the REST API, with snake_case keys for the id, conference and
 * device type and plain keys for the rest. Conference.updateParticipantToConferenceUsers reads it.
 * The id selects or creates a ConferenceUser, the name, external id and avatar feed its
 * ParticipantInfo, and the status string sets its conference status.
 */
package com.calvofen.sdk.models.v1;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.calvofen.sdk.json.ParticipantInfo;

/**
 * Rest object describing a participant
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RestParticipant {
    @JsonProperty("participant_id")
    private String participantId;
    private String externalId;
    /**
     * There is no setter for this field, so only JSON fills it, through the annotated private
     * field.
     */
    @JsonProperty("participantType")
    private String participantType;

    @JsonProperty("conference_id")
    private String conferenceId;

    @JsonProperty("device_type")
    private String deviceType;

    private String status;

    private String name;

    private String avatarUrl;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getConferenceId() {
        return conferenceId;
    }

    public String getDeviceType() {
        return deviceType;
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

    /**
     * Builds a new ParticipantInfo on each call from the current name, external id and avatar, so
     * changes to the returned object do not reach this participant.
     */
    public ParticipantInfo getParticipantInfo() {
        return new ParticipantInfo(getName(), getExternalId(), getAvatarUrl());
    }

    public String getParticipantType() {
        return participantType;
    }

    public String getStatus() {
        return status;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParticipantId(String participantId) {
        this.participantId = participantId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Lists all eight fields by name and value; a null field prints as 'null' in quotes, for
     * example participantId='null'.
     */
    @Override
    public String toString() {
        return "RestParticipant{" +
                "participantId='" + participantId + '\'' +
                ", externalId='" + externalId + '\'' +
                ", participantType='" + participantType + '\'' +
                ", conferenceId='" + conferenceId + '\'' +
                ", deviceType='" + deviceType + '\'' +
                ", status='" + status + '\'' +
                ", name='" + name + '\'' +
                ", avatarUrl='" + avatarUrl + '\'' +
                '}';
    }
}

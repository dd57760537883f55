/*
 * Represents one participant in a conference, built from a UserProfile, from a bare id and device
 * type, or from a ParticipantInfo. The status is held twice: as an enum that JSON skips and as a
 * string that JSON reads. getConferenceStatus falls back from the enum to the string, while
 * setConferenceStatus writes both. Identity in equals is the user id alone. updateIfNeeded and the
 * third constructor keep participantInfo in step with the name and avatar data that Conference
 * passes in from a RestParticipant.
 */
package com.calvofen.sdk.models.v1;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.calvofen.sdk.json.ParticipantInfo;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ConferenceUser
{
    private           String                   TAG           = ConferenceUser.class.getSimpleName();
    @JsonIgnore
    private boolean isMuted      = false;
    private boolean isRecordingOwner      = false;
    private boolean isWhispering = false;
    private boolean isOwner;
    @JsonIgnore
    private String status;
    /**
     * Filled from JSON; getConferenceStatus parses it whenever the enum below is null.
     */
    private String         conferenceStatusToString;
    @JsonIgnore
    private ConferenceParticipantStatus conferenceStatus;
    private String         quality;
    @JsonIgnore
    private UserProfile    profile;
    @JsonProperty("user_id")
    private String         userId;
    @JsonIgnore
    private ParticipantInfo participantInfo = null; // lazy initialization
    @JsonIgnore
    private String         deviceType;


    public ConferenceUser()
    {

    }

    /**
     * profile must not be null, as its id is read at once; the user starts IN_PROGRESS at
     * ULTRA_HIGH quality.
     */
    public ConferenceUser(UserProfile profile)
    {
        this.profile = profile;
        this.userId = profile.getUserId();
        setConferenceStatus(ConferenceParticipantStatus.IN_PROGRESS);
        setQuality(ConferenceQuality.ULTRA_HIGH.StringValue());
    }

    /**
     * Sets the enum to ON_AIR directly, so conferenceStatusToString stays null here, unlike after
     * setConferenceStatus.
     */
    public ConferenceUser(String userId, String deviceType)
    {
        this.userId = userId;
        this.deviceType = deviceType;
        conferenceStatus = ConferenceParticipantStatus.ON_AIR;
        participantInfo = null;
        isMuted = false;
        setQuality(ConferenceQuality.ULTRA_HIGH.StringValue());
    }

    /**
     * participantInfo must not be null. A new profile is built whose first, last and nick names
     * all take the participant's single name, and whose photo id takes the avatar URL. No status
     * is set, so getConferenceStatus returns null until one is.
     */
    public ConferenceUser(String userId, String deviceType, ParticipantInfo participantInfo)
    {
        this.userId = userId;
        this.deviceType = deviceType;
        this.profile = new UserProfile();
        profile.setUserId(userId);
        profile.setPhotoId(participantInfo.getAvatarUrl());
        profile.setFirstName(participantInfo.getName());
        profile.setLastName(participantInfo.getName());
        profile.setNickName(participantInfo.getName());
        setWhispering(false);
        setQuality(ConferenceQuality.ULTRA_HIGH.StringValue());
        this.participantInfo = participantInfo;
        isMuted = false;
    }

    /**
     * Two users are equal when the other's user id is non-null and equals this one's, whatever
     * their profiles; a null id on the other side gives false.
     */
    @Override
    public boolean equals(Object object)
    {
        if (object == null)
        {
            return false;
        }

        if (object instanceof ConferenceUser)
        {
            ConferenceUser user = (ConferenceUser) object;
            return user.getUserId() != null && user.getUserId().equals(this.getUserId());
        }
        else
        {
            // Falls to Object's identity check, which cannot match an object of another type.
            return super.equals(object);
        }
    }

    /**
     * The enum wins when set; otherwise it is parsed from the string through fromString, like
     * ParticipantAdded and ParticipantUpdated.
     */
    public ConferenceParticipantStatus getConferenceStatus() {
        ConferenceParticipantStatus status = conferenceStatus;
        // The enum field is skipped by JSON, so a user read from JSON has only the string. The
        // string is parsed on each call and the result is not cached.
        if (null == status && null != conferenceStatusToString) {
            status = ConferenceParticipantStatus.fromString(conferenceStatusToString);
        }
        return status;
    }

    public String getConferenceStatusToString()
    {
        return conferenceStatusToString;
    }

    public String getDeviceType()
    {
        return deviceType;
    }

    public ParticipantInfo getParticipantInfo() {
        return participantInfo;
    }

    public UserProfile getProfile()
    {
        return profile;
    }

    public String getQuality()
    {
        return quality;
    }

    @Deprecated
    public String getStatus()
    {
        return getConferenceStatusToString();
    }

    public String getUserId() {
        return userId;
    }

    public boolean isMuted()
    {
        return isMuted;
    }

    public boolean isOwner()
    {
        return isOwner;
    }

    public boolean isRecordingOwner()
    {
        return isRecordingOwner;
    }

    public boolean isWhispering()
    {
        return isWhispering;
    }

    /**
     * The argument must not be null, because its toString is called. Setting both forms keeps the
     * enum and the JSON string in agreement. Returns this so calls can be chained.
     */
    public ConferenceUser setConferenceStatus(ConferenceParticipantStatus conferenceParticipantStatus) {
        this.conferenceStatus = conferenceParticipantStatus;
        this.conferenceStatusToString = conferenceParticipantStatus.toString();
        return this;
    }

    public void setConferenceStatusToString(String conferenceStatusToString)
    {
        this.conferenceStatusToString = conferenceStatusToString;
    }

    public void setDeviceType(String deviceType)
    {
        this.deviceType = deviceType;
    }

    /**
     * Same effect as setOwner, but returns this so calls can be chained.
     */
    public ConferenceUser setIsOwner(boolean isOwner) {
        this.isOwner = isOwner;
        return this;
    }

    public void setIsRecordingOwner(boolean isRecordingOwner)
    {
        this.isRecordingOwner = isRecordingOwner;
    }

    public void setMuted(boolean muted)
    {
        isMuted = muted;
    }

    public void setOwner(boolean owner)
    {
        isOwner = owner;
    }

    public void setParticipantInfo(ParticipantInfo participantInfo) {
        this.participantInfo = participantInfo;
    }

    public void setProfile(UserProfile profile)
    {
        this.profile = profile;
    }

    public void setQuality(String quality)
    {
        this.quality = quality;
    }

    public void setRecordingOwner(boolean recordingOwner)
    {
        isRecordingOwner = recordingOwner;
    }

    public void setStatus(String status)
    {
        this.status = status;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWhispering(boolean whispering)
    {
        isWhispering = whispering;
    }

    /**
     * Prints the user id under the label participantId.
     */
    @Override
    public String toString() {
        return "ConferenceUser{" +
                "participantInfo=" + participantInfo +
                ", participantId='" + userId + '\'' +
                '}';
    }

    /**
     * create the participant info if it is {@code null}, then update its name and avatar url
     */
    public void updateIfNeeded(String name, String avatarUrl) {
        // name and avatarUrl are written even when null, so a null argument clears the stored
        // value.
        if (null == participantInfo) {
            participantInfo = new ParticipantInfo();
        }

        participantInfo.setName(name);
        participantInfo.setAvatarUrl(avatarUrl);
    }
}

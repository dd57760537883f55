/*
 * Holds one conference's state as read from JSON plus local flags, and keeps its participant list
 * current. Jackson fills the plain fields, while the fields marked JsonIgnore (demo, offline,
 * guest, recording and creation flags) are set only through setters. The participant list,
 * conferenceUsers, is the shared state. Lookups go through ConferenceUtils.findConferenceUserById,
 * the on-air checks scan each user's status, and updateParticipantToConferenceUsers inserts or
 * refreshes a user from a RestParticipant and then sets its status. The list can become null
 * through setConferenceUsers, so every reader checks for null first.
 */
package com.calvofen.sdk.models.v1;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.calvofen.sdk.json.ParticipantInfo;
import com.calvofen.sdk.utils.ConferenceUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Conference
{
    private String    conferenceId;
    private String    conferenceAlias;
    private String    pstnPinCode;
    private String    fallBackNumber;
    private String    location;
    private String    description;
    private String    conferenceType;
    private String    title;
    private String    securityToken;
    private String    meetingId;
    @JsonIgnore
    private String    TAG              = Conference.class.getSimpleName();
    @JsonIgnore
    private boolean   isDemo           = false;
    @JsonIgnore
    private boolean   hasBeenCreated   = false;
    /**
     * The JSON key "conference" is read into this field instead of a key named after it.
     */
    @JsonProperty("conference")
    private ConferenceInfos conferenceInfos;
    @JsonIgnore
    private boolean   isOffline        = false;
    private UserProfile ownerProfile;

    @JsonIgnore
    private boolean   isGuestAccess;
    @JsonIgnore
    private boolean         isRecorded        = false;
    @JsonIgnore
    private RecordingStatus recordingStatus   = RecordingStatus.NOT_RECORDING;
    @JsonIgnore
    private Date            startRecordTimestamp;
    @JsonIgnore
    private String          recordingUser;
    /**
     * The JSON key "nodes" is read into this list.
     */
    @JsonProperty("nodes")
    private List<PSTNItem> pstnItems;
    /**
     * Starts empty, but setConferenceUsers can store null, which is why each method that reads
     * this field tests for null.
     */
    private List<ConferenceUser> conferenceUsers = new ArrayList<>();

    /**
     * Passes the list through getConferenceUsers, so a null list is searched as an empty one.
     * Compare getUserById, which returns null itself in that case without calling ConferenceUtils.
     */
    public ConferenceUser findUserById(String id)
    {
        return ConferenceUtils.findConferenceUserById(id, getConferenceUsers());
    }

    public String               getConferenceAlias()
    {
        return conferenceAlias;
    }

    public String               getConferenceId()
    {
        return conferenceId;
    }

    public ConferenceInfos getConferenceInfos()
    {
        return conferenceInfos;
    }

    /**
     * Counts every stored user whatever their status; a null list counts as 0.
     */
    public int                  getConferenceRoomSize()
    {
        if (null != conferenceUsers)
        {
            return conferenceUsers.size();
        }

        return 0;
    }
    public String               getConferenceType()
    {
        return conferenceType;
    }
    /**
     * When the field is null, a fresh empty list is returned and not stored, so anything added to
     * it is lost. updateParticipantToConferenceUsers creates the stored list first for that
     * reason.
     */
    public List<ConferenceUser> getConferenceUsers()
    {
        if (conferenceUsers != null)
        {
            return conferenceUsers;
        }
        else
        {
            return new ArrayList<>();
        }
    }
    public String               getDescription()
    {
        return description;
    }
    public String               getFallBackNumber()
    {
        return fallBackNumber;
    }
    public String               getLocation()
    {
        return location;
    }
    public String               getMeetingId()
    {
        return meetingId;
    }
    public UserProfile          getOwnerProfile()
    {
        return ownerProfile;
    }
    public List<PSTNItem> getPstnItems()
    {
        return pstnItems;
    }
    public String getPstnPinCode()
    {
        return pstnPinCode;
    }
    public RecordingStatus getRecordingStatus()
    {
        return recordingStatus;
    }
    public String               getRecordingUser()
    {
        return recordingUser;
    }
    public String getSecurityToken()
    {
        return securityToken;
    }
    public Date                 getStartRecordTimestamp()
    {
        return startRecordTimestamp;
    }

    public String               getTitle()
    {
        return title;
    }
    public ConferenceUser getUserById(String userId)
    {
        if(null != conferenceUsers)
        {
            ConferenceUser user = ConferenceUtils.findConferenceUserById(userId,
                                                                         conferenceUsers);

            return user;
        }

        return null;
    }
    public boolean              hasBeenCreated()
    {
        return hasBeenCreated;
    }
    /**
     * True unless some user is ON_AIR, so a null list, an empty list, or users whose statuses are
     * all other values or null all count as empty. For users [IN_PROGRESS, ON_AIR] the loop stops
     * at the second and returns false. In every case the result is the opposite of isUsersOnAir.
     */
    public boolean              isConferenceEmpty()
    {
        boolean empty = true;

        if (null == conferenceUsers)
        {
            return empty;
        }

        for (ConferenceUser user : conferenceUsers)
        {
            if (ConferenceParticipantStatus.ON_AIR == user.getConferenceStatus())
            {
                empty = false;
                break;
            }
        }

        return empty;
    }
    public boolean              isDemo()
    {
        return isDemo;
    }
    public boolean              isGuestAccess()
    {
        return isGuestAccess;
    }
    public boolean              isOffline()
    {
        return isOffline;
    }
    public boolean              isRecorded()
    {
        return isRecorded;
    }

    /**
     * Stops at the first ON_AIR user; a null list, or no user ON_AIR, gives false.
     */
    public boolean              isUsersOnAir()
    {
        if (null == conferenceUsers)
        {
            return false;
        }
        boolean noUsers = false;

        for (ConferenceUser user : conferenceUsers)
        {
            if (ConferenceParticipantStatus.ON_AIR == user.getConferenceStatus())
            {
                noUsers = true;
                break;
            }
        }

        return noUsers;
    }
    public void setConferenceAlias(String conferenceAlias)
    {
        this.conferenceAlias = conferenceAlias;
    }
    public void setConferenceId(String conferenceId)
    {
        this.conferenceId = conferenceId;
    }

    public void setConferenceInfos(ConferenceInfos conferenceInfos)
    {
        this.conferenceInfos = conferenceInfos;
    }

    public void setConferenceType(String conferenceType)
    {
        this.conferenceType = conferenceType;
    }

    /**
     * Stores the given list itself, null included, and later inserts add to that same list.
     */
    public void setConferenceUsers(List<ConferenceUser> conferenceUsers)
    {
        this.conferenceUsers = conferenceUsers;
    }
    public void setDemo(boolean demo)
    {
        isDemo = demo;
    }
    public void setDescription(String description)
    {
        this.description = description;
    }
    public void setFallBackNumber(String fallBackNumber)
    {
        this.fallBackNumber = fallBackNumber;
    }
    public void setGuestAccess(boolean guestAccess)
    {
        isGuestAccess = guestAccess;
    }
    public void setHasBeenCreated(boolean hasBeenCreated)
    {
        this.hasBeenCreated = hasBeenCreated;
    }
    public void setLocation(String location)
    {
        this.location = location;
    }
    public void setMeetingId(String meetingId)
    {
        this.meetingId = meetingId;
    }
    public void setOffline(boolean offline)
    {
        isOffline = offline;
    }
    public void setOwnerProfile(UserProfile ownerProfile)
    {
        this.ownerProfile = ownerProfile;
    }
    public void setPstnItems(List<PSTNItem> pstnItems)
    {
        this.pstnItems = pstnItems;
    }
    public void setPstnPinCode(String pstnPinCode)
    {
        this.pstnPinCode = pstnPinCode;
    }
    public void setRecorded(boolean recorded)
    {
        isRecorded = recorded;
    }
    public void setRecordingStatus(RecordingStatus recordingStatus)
    {
        this.recordingStatus = recordingStatus;
    }
    public void setRecordingUser(String recordingUser)
    {
        this.recordingUser = recordingUser;
    }
    public void setSecurityToken(String securityToken)
    {
        this.securityToken = securityToken;
    }
    public void setStartRecordTimestamp(Date startRecordTimestamp)
    {
        this.startRecordTimestamp = startRecordTimestamp;
    }
    public void setTitle(String title)
    {
        this.title = title;
    }

    /**
     * Add or update a rest participant, then set its conference status
     *
     * @param participant the participant
     *
     * @return true if added
     */
    public boolean updateParticipantToConferenceUsers(RestParticipant participant) {
        // Lookup is by participant id; an id that matches no stored user leads to the insert
        // branch.
        ConferenceUser user = findUserById(participant.getParticipantId());

        // found becomes false only on the insert path, so the method returns true for a new user
        // and false for an update, including a repeated call with the same id.
        boolean found = true;
        if (user == null) {
            //add
            user = new ConferenceUser(participant.getParticipantId(), participant.getDeviceType(),
                    new ParticipantInfo(participant.getName(), participant.getExternalId(), participant.getAvatarUrl()));
            // Creating the list here makes getConferenceUsers return this stored list, so the add
            // on the next line is kept instead of going into a throwaway list.
            if (conferenceUsers == null) {
                conferenceUsers = new ArrayList<>();
            }
            getConferenceUsers().add(user);
            found = false;
        } else {
            // An existing user gets only its name and avatar refreshed; its device type and
            // external id stay as first stored.
            user.updateIfNeeded(participant.getName(), participant.getAvatarUrl());
        }

        // Runs on both paths. The constructor used for new users sets no status, so without this
        // step a newly added user would have none and would never count as on air.
        user.setConferenceStatus(ConferenceParticipantStatus.fromString(participant.getStatus()));

        return !found;
    }
}

/*
 * Describes an ended conference: owner, start time, duration and a list of user metadata, all
 * reached through getters and setters that Jackson uses as properties. Either constructor leaves
 * the unset fields at null or zero, except the users list.
 */
package com.calvofen.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.calvofen.sdk.models.v1.MetaData;
import com.calvofen.sdk.utils.Annotate;
import com.calvofen.sdk.utils.ToDelete;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeName(SdkConferenceEnded.EVENT)
@Annotate
@ToDelete
public class SdkConferenceEnded extends Event {
    public static final String EVENT = "SdkConferenceEnded";

    private String conferenceId;

    private String ownerId;

    private long startTime;

    private long duration;

    /**
     * Starts as an empty list, so getUsers returns a non-null list when no users were set; a JSON
     * null or setUsers(null) replaces it with null.
     */
    private List<MetaData> users = new ArrayList<>();

    public SdkConferenceEnded() {
    }

    public String getConferenceId() {
        return conferenceId;
    }

    public long getDuration() {
        return duration;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public long getStartTime() {
        return startTime;
    }

    /**
     * Returns the stored list itself, so changes the caller makes show up in this event, and
     * setUsers keeps the passed reference in the same way.
     */
    public List<MetaData> getUsers() {
        return users;
    }

    public void setConferenceId(String id) {
        this.conferenceId = id;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setUsers(List<MetaData> users) {
        this.users = users;
    }

    public SdkConferenceEnded(String conferenceId) {
        this.conferenceId = conferenceId;
    }

    @Override
    public String getType() {
        return EVENT;
    }

}

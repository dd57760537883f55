// Video SDK conference model (missing from the SDK copy): a conference's id, alias and participants; its state and
// kind are those of the ConferenceInformation that holds it.
package com.calvofen.sdk.models;

import com.calvofen.sdk.preferences.CalvofenPreferences;
import com.calvofen.sdk.models.v1.ConferenceInfos;
import com.calvofen.sdk.models.v1.ConferenceParticipantStatus;
import com.calvofen.sdk.models.v1.RestParticipant;
import com.calvofen.sdk.services.conference.information.ConferenceInformation;
import com.calvofen.sdk.services.conference.information.ConferenceStatus;
import com.calvofen.sdk.services.conference.information.LocalConferenceType;

import com.calvofen.sdk.models.v1.RecordingStatus;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class Conference {
    private final ConferenceInformation information;
    private String id;
    private String alias;
    private boolean isNew;
    private boolean dolbyVoice;
    private Map<String, String> metadata;
    private ConferenceInfos conferenceInfos;
    private final List<Participant> participants = new CopyOnWriteArrayList<>();
    private final List<Participant> mixers = new CopyOnWriteArrayList<>();
    private RecordingInformation recordingInformation;

    public Conference(ConferenceInformation information) {
        this.information = information;
    }

    public String getId() {
        return id;
    }

    public Conference setConferenceId(String id) {
        this.id = id;
        return this;
    }

    public String getAlias() {
        return alias;
    }

    public Conference setConferenceAlias(String alias) {
        this.alias = alias;
        return this;
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }

    public boolean isDolbyVoice() {
        return dolbyVoice;
    }

    public void setMetadata(Map<String, String> metadata) {
        this.metadata = metadata;
    }

    public void setConferenceInfos(ConferenceInfos conferenceInfos) {
        this.conferenceInfos = conferenceInfos;
    }

    public ConferenceStatus getState() {
        return information.getConferenceState();
    }

    public LocalConferenceType getConferenceType() {
        return information.getConferenceType();
    }

    public List<Participant> getParticipants() {
        return participants;
    }

    public List<Participant> getMixers() {
        return mixers;
    }

    public Participant findParticipantById(String participantId) {
        if (null == participantId) return null;
        for (Participant participant : participants) if (participantId.equals(participant.getId())) return participant;
        return null;
    }

    /** Adds the participant, or takes its info and status into the one already known by that id. */
    public void updateParticipant(Participant participant) {
        Participant known = findParticipantById(participant.getId());
        if (null == known) {
            participants.add(participant);
        } else if (known != participant) {
            known.setParticipantInfo(participant.getInfo());
            known.updateStatus(participant.getStatus());
        }
    }

    /** Takes the participants the server lists, by id, with their status. */
    public void updateRestParticipants(List<RestParticipant> restParticipants) {
        for (RestParticipant rest : restParticipants) {
            Participant participant = findParticipantById(rest.getParticipantId());
            if (null == participant) {
                participant = new Participant(rest.getParticipantId(), null);
                participants.add(participant);
            }
            participant.updateIfNeeded(rest.getName(), rest.getAvatarUrl());
            participant.updateStatus(ConferenceParticipantStatus.fromString(rest.getStatus()));
        }
    }

    /** Whether a participant is in the status given; the local one only counts when asked. */
    public boolean hasAny(ConferenceParticipantStatus status, boolean countLocal) {
        for (Participant participant : participants)
            if (status == participant.getStatus() && (countLocal || !isLocal(participant))) return true;
        return false;
    }

    /** Whether a participant holds a stream; the local one only counts when asked. */
    public boolean hasLocalStreams(boolean countLocal) {
        for (Participant participant : participants)
            if (!participant.streams().isEmpty() && (countLocal || !isLocal(participant))) return true;
        return false;
    }

    public RecordingInformation getRecordingInformation() {
        return recordingInformation;
    }

    public void setRecordingInformation(RecordingInformation recordingInformation) {
        this.recordingInformation = recordingInformation;
    }

    /** Whether the conference is recorded, since when and by whom. */
    public static class RecordingInformation {
        private Date startRecordTimestamp;
        private RecordingStatus recordingStatus;
        private String recordingParticipant;

        public Date getStartRecordTimestamp() {
            return startRecordTimestamp;
        }

        public void setStartRecordTimestamp(Date startRecordTimestamp) {
            this.startRecordTimestamp = startRecordTimestamp;
        }

        public RecordingStatus getRecordingStatus() {
            return recordingStatus;
        }

        public void setRecordingStatus(RecordingStatus recordingStatus) {
            this.recordingStatus = recordingStatus;
        }

        public String getRecordingParticipant() {
            return recordingParticipant;
        }

        public void setRecordingParticipant(String recordingParticipant) {
            this.recordingParticipant = recordingParticipant;
        }
    }

    private static boolean isLocal(Participant participant) {
        return null != participant.getId() && participant.getId().equals(CalvofenPreferences.id());
    }
}

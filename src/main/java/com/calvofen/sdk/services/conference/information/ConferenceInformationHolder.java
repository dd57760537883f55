/*
 * Keeps one ConferenceInformation per conference id in a concurrent map and routes state changes
 * through it. getInformation creates entries on demand, and moveConference rekeys an entry when
 * its conference id changes. The two state setters update an entry and post an EventBus event only
 * when the state actually changes.
 */
package com.calvofen.sdk.services.conference.information;

import android.util.Log;

import com.calvofen.CalvofenSDK;
import com.calvofen.sdk.events.v2.AudioStateEvent;
import com.calvofen.sdk.events.v2.VideoStateEvent;
import com.calvofen.sdk.json.ParticipantInfo;
import com.calvofen.sdk.models.Participant;
import com.calvofen.sdk.services.CalvofenHttp;
import com.calvofen.sdk.services.media.MediaState;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ConferenceInformationHolder {
    private final ConcurrentHashMap<String, ConferenceInformation> mConferenceInformations = new ConcurrentHashMap<>();

    public void clearConferencesInformation() {
        Log.d("ConferenceService", "clearConferencesInformation: need consensus to what must be done when logging out...");
        synchronized (mConferenceInformations) {
            // Each entry is cleaned before the map is emptied, so entries still held elsewhere
            // also lose their participants and positions.
            for (Map.Entry<String, ConferenceInformation> entry : mConferenceInformations.entrySet()) {
                entry.getValue().clean();
            }
            mConferenceInformations.clear();
        }
    }

    public ConferenceInformation getInformation(String conferenceId) {
        // When absent, a new entry is built for the session participant, or for a placeholder
        // participant if the session has none. putIfAbsent makes racing callers all get the same
        // instance, and a caller that lost the race discards its own.
        ConferenceInformation information = mConferenceInformations.containsKey(conferenceId) ?
                mConferenceInformations.get(conferenceId) : null;

        if (null == information) {
            Participant participant = CalvofenSDK.session().getParticipant();
            if (null == participant) participant = new Participant(new ParticipantInfo());

            information = new ConferenceInformation(participant, conferenceId);
            ConferenceInformation existing = mConferenceInformations.putIfAbsent(conferenceId, information);
            if (null != existing) information = existing;
        }

        return information;
    }

    public <TYPE> TYPE getService(CalvofenHttp calvofenHttp, ConferenceInformation conferenceInformation, Class<TYPE> aClass) {
        return conferenceInformation.getService(calvofenHttp, aClass);
    }

    public void moveConference(String toConferenceId, ConferenceInformation conferenceInformation) {
        String fromConferenceId = conferenceInformation.getConference().getId();

        // The model's id is updated first so the entry stored under the new key already reports
        // it; removing before putting keeps the entry when both ids are equal.
        conferenceInformation.getConference().setConferenceId(toConferenceId);
        mConferenceInformations.remove(fromConferenceId);
        mConferenceInformations.put(toConferenceId, conferenceInformation);
    }

    public void setAudioState(ConferenceInformation information, MediaState state, EventBus bus) {
        MediaState oldState = information.getAudioState();
        information.setAudioState(state);

        // For example, STOPPED to STARTED posts an AudioStateEvent, while STARTED to STARTED only
        // stores the value.
        if (!oldState.equals(state)) bus.post(new AudioStateEvent(information.getConference(), state));
    }

    public void setVideoState(ConferenceInformation information, MediaState state, EventBus bus) {
        MediaState oldState = information.getVideoState();
        information.setVideoState(state);

        if (!oldState.equals(state)) bus.post(new VideoStateEvent(information.getConference(), state));
    }
}

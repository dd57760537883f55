// Video SDK stream listener (missing from the SDK copy): takes the streams the media engine reports into the
// participants of the current conference and tells the app through the event bus (stream added, updated, removed).
package com.calvofen.sdk.services;

import android.util.Log;

import com.calvofen.android.media.MediaEngine;
import com.calvofen.android.media.MediaStream;
import com.calvofen.android.media.SdpCandidate;
import com.calvofen.android.media.stream.MediaStreamType;
import com.calvofen.sdk.events.v2.StreamAddedEvent;
import com.calvofen.sdk.events.v2.StreamUpdatedEvent;
import com.calvofen.sdk.models.Conference;
import com.calvofen.sdk.models.Participant;

public class ConferenceHideListener implements MediaEngine.StreamListener {
    private static final String TAG = ConferenceHideListener.class.getSimpleName();
    private final ConferenceService service;

    public ConferenceHideListener(ConferenceService service) {
        this.service = service;
    }

    /** The participant of the current conference with that id, made when the stream comes first. */
    private Participant participant(Conference conference, String peerId) {
        Participant participant = conference.findParticipantById(peerId);
        if (null == participant) {
            participant = new Participant(peerId, null);
            conference.updateParticipant(participant);
        }
        return participant;
    }

    private void put(String peerId, MediaStream stream, boolean added) {
        Conference conference = service.getConference();
        if (null == conference) {
            Log.d(TAG, "stream of " + peerId + " outside of a conference");
            return;
        }
        Participant participant = participant(conference, peerId);
        MediaStream previous = participant.streamsHandler().getFirst(stream.getType());
        if (previous != stream) {
            participant.streamsHandler().remove(stream.getType());
            participant.streams().add(stream);
        }
        service.getEventBus().post(added
                ? new StreamAddedEvent(conference, participant, stream)
                : new StreamUpdatedEvent(conference, participant, stream));
    }

    @Override
    public void onShutdown() {
        Log.d(TAG, "media engine shut down");
    }

    @Override
    public void onStreamAdded(String peerId, MediaStream stream) {
        put(peerId, stream, true);
    }

    @Override
    public void onStreamUpdated(String peerId, MediaStream stream) {
        put(peerId, stream, false);
    }

    @Override
    public void onStreamRemoved(String peerId) {
        service.removeStreamForParticipant(peerId, MediaStreamType.Camera);
    }

    @Override
    public void onScreenStreamAdded(String peerId, MediaStream stream) {
        put(peerId, stream, true);
    }

    @Override
    public void onScreenStreamRemoved(String peerId) {
        service.removeStreamForParticipant(peerId, MediaStreamType.ScreenShare);
    }

    @Override
    public void onDvcError(String errorName, String jsonDesc) {
        service.postMediaStreamError(errorName);
    }

    @Override
    public void onPeerConnectionError(String peerId, Throwable throwable) {
        service.postMediaStreamError(String.valueOf(throwable));
    }

    @Override
    public void onIceCandidateDiscovered(String peerId, SdpCandidate[] candidates) {
    }
}

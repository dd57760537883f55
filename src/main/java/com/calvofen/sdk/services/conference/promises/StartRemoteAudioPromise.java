/*
 * Asks the server to start audio for a given participant in the current conference and completes
 * the media negotiation from the reply. The call rejects without sending a request when conference
 * information is missing, when the parent reports not being in a conference, or when the
 * conference flag checked below is set. Unlike the local audio start, it changes no audio state
 * and does not touch the local media engine.
 */
package com.calvofen.sdk.services.conference.promises;

import org.greenrobot.eventbus.EventBus;

import android.util.Log;

import com.calvofen.promise.Promise;
import com.calvofen.promise.solve.Solver;
import com.calvofen.promise.solve.ThenPromise;
import com.calvofen.sdk.events.promises.InDolbyVoiceConferenceException;
import com.calvofen.sdk.events.promises.NotInConferenceException;
import com.calvofen.sdk.json.MediaResponse;
import com.calvofen.sdk.models.Participant;
import com.calvofen.sdk.models.v2.ServerErrorOrigin;
import com.calvofen.sdk.network.endpoints.IRestApiAudioVideo;
import com.calvofen.sdk.services.AbstractPromiseable;
import com.calvofen.sdk.services.ConferenceService;
import com.calvofen.sdk.services.MediaDeviceService;
import com.calvofen.sdk.services.conference.information.ConferenceInformation;
import com.calvofen.sdk.services.conference.information.ConferenceInformationHolder;
import com.calvofen.sdk.utils.HttpHelper;

public class StartRemoteAudioPromise extends AbstractPromiseable<Boolean, IRestApiAudioVideo> {
    private static final String TAG = StartRemoteAudioPromise.class.getSimpleName();

    /**
     * The participant whose id goes into the start request, in place of the session's own
     * participant id.
     */
    private final Participant participant;

    private final ConferenceInformationHolder conferenceInformationHolder;

    public StartRemoteAudioPromise(
            ConferenceService conferenceService,
            MediaDeviceService mediaDeviceService,
            IRestApiAudioVideo param,
            ConferenceInformation conferenceInformation,
            EventBus eventBus,
            ConferenceInformationHolder conferenceInformationHolder,
            Participant participant) {
        super(conferenceService, mediaDeviceService, param, conferenceInformation, eventBus);
        this.conferenceInformationHolder = conferenceInformationHolder;
        this.participant = participant;
    }

    @Override
    public Promise<Boolean> createPromise(IRestApiAudioVideo param) {
        return new Promise<>(solver -> startRemoteAudioFlow(param, solver));
    }

    private void startRemoteAudioFlow(IRestApiAudioVideo param, final Solver<Boolean> solver) {
        ConferenceInformation conferenceInformation = getInformation();

        // A missing information object and a false isInConference() both reject with the same
        // NotInConferenceException.
        if (null == conferenceInformation || !getParent().isInConference()) {
            Log.d(TAG, "start remote audio: not in conf");
            Promise.reject(solver, new NotInConferenceException());
            return;
        }

        // This conference flag rules out starting remote audio, so the call rejects with its own
        // exception before any request is made.
        if (conferenceInformation.getConference().isDolbyVoice()) {
            Log.d(TAG, "startAudio: in dolby voice conference");
            Promise.reject(solver, new InDolbyVoiceConferenceException());
            return;
        }

        // Uses the same body flags and START_AUDIO error origin as the local audio start. The
        // reply feeds createAnswer, and any failure rejects the solver with the same throwable.
        HttpHelper.promise(param.startMedia(conferenceInformation.getConference().getId(),
                participant.getId(),
                new IRestApiAudioVideo.MediaBody(false, true)), ServerErrorOrigin.START_AUDIO)
                .then((ThenPromise<HttpHelper.HttpAnswer<MediaResponse>, Boolean>) this::createAnswer)
                .then(value -> {
                    onRemoteAudioStarted(solver, value);
                })
                .error(solver::reject);

    }

    /**
     * Casts the answer body to MediaResponse and starts the negotiation from the reply's
     * participant id, description and candidates.
     */
    private Promise<Boolean> createAnswer(HttpHelper.HttpAnswer answer) {
        MediaResponse mediaResponse = (MediaResponse) answer.object;
        return createMediaAnswer(mediaResponse.participantId, mediaResponse.description, mediaResponse.candidates);
    }

    /**
     * The negotiation's value is ignored; reaching this step always resolves true.
     */
    private static void onRemoteAudioStarted(Solver<Boolean> solver, Boolean value) {
        solver.resolve(true);
    }
}

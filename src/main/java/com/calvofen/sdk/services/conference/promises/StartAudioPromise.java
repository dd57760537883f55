/*
 * Starts sending local audio in the current conference. The flow checks media, conference
 * information and audio state, marks audio as STARTING, and starts the local audio engine. It then
 * asks the server to start audio for the session's own participant and completes the media
 * negotiation from the reply. The audio state kept through ConferenceInformationHolder is shared
 * state: STARTING during the flow, STARTED on success, and set back to STOPPED by error when the
 * engine or the request chain fails. A listener resolves false and leaves the state unchanged.
 */
package com.calvofen.sdk.services.conference.promises;

import org.greenrobot.eventbus.EventBus;

import android.util.Log;

import com.calvofen.CalvofenSDK;
import com.calvofen.android.media.errors.MediaEngineException;
import com.calvofen.promise.Promise;
import com.calvofen.promise.solve.Solver;
import com.calvofen.promise.solve.ThenPromise;
import com.calvofen.promise.solve.ThenVoid;
import com.calvofen.sdk.exceptions.ConferencePermissionException;
import com.calvofen.sdk.json.ConferencePermission;
import com.calvofen.sdk.json.MediaResponse;
import com.calvofen.sdk.media.MediaSDK;
import com.calvofen.sdk.models.v2.ServerErrorOrigin;
import com.calvofen.sdk.network.endpoints.IRestApiAudioVideo;
import com.calvofen.sdk.services.AbstractPromiseable;
import com.calvofen.sdk.services.ConferenceService;
import com.calvofen.sdk.services.MediaDeviceService;
import com.calvofen.sdk.services.conference.information.ConferenceInformation;
import com.calvofen.sdk.services.conference.information.ConferenceInformationHolder;
import com.calvofen.sdk.services.conference.information.ConferenceParticipantType;
import com.calvofen.sdk.services.media.MediaState;
import com.calvofen.sdk.utils.HttpHelper;
import com.calvofen.sdk.utils.Opt;

public class StartAudioPromise extends AbstractPromiseable<Boolean, IRestApiAudioVideo> {

    private static final String TAG = StartAudioPromise.class.getSimpleName();

    /**
     * Every audio state change in this flow goes through this holder, and each call also receives
     * the event bus.
     */
    private final ConferenceInformationHolder conferenceInformationHolder;

    public StartAudioPromise(
            ConferenceService conferenceService,
            MediaDeviceService mediaDeviceService,
            IRestApiAudioVideo param,
            ConferenceInformation conferenceInformation,
            EventBus eventBus,
            ConferenceInformationHolder conferenceInformationHolder
    ) {
        super(conferenceService, mediaDeviceService, param, conferenceInformation, eventBus);
        this.conferenceInformationHolder = conferenceInformationHolder;
    }

    @Override
    public Promise<Boolean> createPromise(IRestApiAudioVideo param) {
        return new Promise<>(solver -> startAudioFlow(param, solver));
    }

    private void startAudioFlow(IRestApiAudioVideo param, final Solver<Boolean> solver) {
        ConferenceInformation information = getInformation();
        MediaSDK media = getMedia();

        log("starting audio");

        if (null == media) {
            Log.d(TAG, "startAudio: media is null");
            Promise.reject(solver, new MediaEngineException("Media is null, invalid state"));
            return;
        }

        if (null == information) {
            Log.d(TAG, "startAudio: information is null");
            Promise.reject(solver, new MediaEngineException("ConferenceInformation is null, invalid state"));
            return;
        }

        // Only STOPPED allows a start. STARTING or STARTED, for example from a call still in
        // progress, rejects with IllegalStateException and leaves the state as it is.
        if (!MediaState.STOPPED.equals(information.getAudioState())) {
            log("starting audio failed : maybe already in some...");
            Promise.reject(solver, new IllegalStateException("can not start audio, pending ?"));
            return;
        }

        //expected behaviour
        if (ConferenceParticipantType.LISTENER.equals(information.getConferenceParticipantType())) {
            // A listener gets a normal false result rather than a rejection, and the state stays
            // STOPPED.
            Log.d(TAG, "startAudio: you are a listener, you can't start the audio");
            solver.resolve(false);
            return;
        }

        // STARTING is set before the engine starts, so a second call made meanwhile fails the
        // STOPPED check above. onAudioStarted later requires the state to still be STARTING.
        conferenceInformationHolder.setAudioState(information, MediaState.STARTING, getEventBus());

        try {
            // An engine failure goes through error, which resets the state to STOPPED and stops
            // audio before rejecting.
            media.startAudio();
        } catch (MediaEngineException e) {
            error(e, information, media, solver);
            return;
        }


        // The conference id is read again, falling back to an empty string. The participant id
        // comes from the SDK session, so the request targets the local participant.
        final String conferenceId = Opt.of(getInformation()).then(info -> info.getConference()).then(conference -> conference.getId()).or("");
        final String participantId = CalvofenSDK.session().getParticipantId();

        // The reply is turned into a negotiation promise by createAnswer, and its value reaches
        // onAudioStarted. A rejection anywhere in this chain runs error with the media and
        // information captured above.
        HttpHelper.promise(param.startMedia(conferenceId, participantId, new IRestApiAudioVideo.MediaBody(false, true)), ServerErrorOrigin.START_AUDIO)
                .then((ThenPromise<HttpHelper.HttpAnswer<MediaResponse>, Boolean>) this::createAnswer)
                .then((ThenVoid<Boolean>) value -> onAudioStarted(information, solver, value))
                .error(throwable -> error(throwable, information, media, solver));
    }

    /**
     * Casts the answer body to MediaResponse and passes the remote participant id, description and
     * candidates to createMediaAnswer. The promise it returns supplies the value for the next
     * step.
     */
    private Promise<Boolean> createAnswer(HttpHelper.HttpAnswer answer) {
        MediaResponse mediaResponse = (MediaResponse) answer.object;
        return createMediaAnswer(mediaResponse.participantId, mediaResponse.description, mediaResponse.candidates);
    }

    /**
     * If the state is no longer STARTING when the server reply arrives, the start is not marked
     * STARTED. Instead, ConferencePermissionException for SEND_AUDIO is thrown.
     */
    private void onAudioStarted(ConferenceInformation information, Solver<Boolean> solver, Boolean value) {
        //state is still starting
        if (!information.getAudioState().equals(MediaState.STARTING))
            throw new ConferencePermissionException(ConferencePermission.SEND_AUDIO);

        conferenceInformationHolder.setAudioState(information, MediaState.STARTED, getEventBus());
        solver.resolve(value);
    }

    private void error(
            Throwable throwable,
            ConferenceInformation information,
            MediaSDK media, Solver<Boolean> solver
    ) {
        // The state is reset to STOPPED before the engine is stopped. A failure to stop is only
        // printed, so the throwable that started the cleanup is still the one rejected.
        conferenceInformationHolder.setAudioState(information, MediaState.STOPPED, getEventBus());

        try {
            media.stopAudio();
        } catch (MediaEngineException e) {
            //list all reasons ?
            e.printStackTrace();
        }
        solver.reject(throwable);
    }
}

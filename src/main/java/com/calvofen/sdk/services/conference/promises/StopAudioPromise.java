/*
 * Builds a promise that stops the local audio in the current conference. It checks the media
 * session, the conference and that audio is STARTED, stops audio in the media engine, marks the
 * state STOPPING and then asks the server to stop media for the local participant. The server's
 * media response goes through createMediaAnswer, after which onAudioStopped sets STOPPED and
 * resolves with the returned Boolean. Any failure, local or in that chain, goes through error(),
 * which forces STOPPED, tries stopAudio again and rejects.
 */
package com.calvofen.sdk.services.conference.promises;

import org.greenrobot.eventbus.EventBus;

import android.util.Log;

import com.calvofen.android.media.errors.MediaEngineException;
import com.calvofen.promise.Promise;
import com.calvofen.promise.PromiseInOut;
import com.calvofen.promise.solve.Solver;
import com.calvofen.promise.solve.ThenPromise;
import com.calvofen.promise.solve.ThenVoid;
import com.calvofen.sdk.events.promises.NotInConferenceException;
import com.calvofen.sdk.json.MediaResponse;
import com.calvofen.sdk.media.MediaSDK;
import com.calvofen.sdk.models.v2.ServerErrorOrigin;
import com.calvofen.sdk.network.endpoints.IRestApiAudioVideo;
import com.calvofen.sdk.preferences.CalvofenPreferences;
import com.calvofen.sdk.services.AbstractPromiseable;
import com.calvofen.sdk.services.ConferenceService;
import com.calvofen.sdk.services.MediaDeviceService;
import com.calvofen.sdk.services.conference.information.ConferenceInformation;
import com.calvofen.sdk.services.conference.information.ConferenceInformationHolder;
import com.calvofen.sdk.services.media.MediaState;
import com.calvofen.sdk.utils.HttpHelper;

public class StopAudioPromise extends AbstractPromiseable<Boolean, IRestApiAudioVideo> {
    private static final String TAG = StopAudioPromise.class.getSimpleName();

    private final ConferenceInformationHolder conferenceInformationHolder;

    public StopAudioPromise(ConferenceService parent, MediaDeviceService mediaDeviceService, IRestApiAudioVideo service, ConferenceInformation information, EventBus eventBus, final ConferenceInformationHolder conferenceInformationHolder) {
        super(parent, mediaDeviceService, service, information, eventBus);
        this.conferenceInformationHolder = conferenceInformationHolder;
    }

    @Override
    public Promise<Boolean> createPromise(IRestApiAudioVideo ressources) {
        return new Promise<>(solver -> requestAudioStop(ressources, solver));
    }

    /**
     * The state is forced to STOPPED even on failure; an exception from this second stopAudio is
     * only printed, so the rejection still carries the original throwable.
     */
    private void error(Throwable throwable, final ConferenceInformation information, final MediaSDK media, Solver<Boolean> solver) {
        conferenceInformationHolder.setAudioState(information, MediaState.STOPPED, getEventBus());
        try {
            media.stopAudio();
        } catch (MediaEngineException mee) {
            mee.printStackTrace();
        }

        solver.reject(throwable);
    }

    //region requestAudioStop
    private void requestAudioStop(final IRestApiAudioVideo service, Solver solver) {
        log("stoppping audio");
        final MediaSDK media = getMedia();
        final ConferenceInformation information = getInformation();
        if (null == media) {
            Log.d(TAG, "stopAudio: media is null");
            Promise.reject(solver, new MediaEngineException("media is null"));
            return;
        }

        //making sure to be in a conference
        if (null == information || !getParent().isInConference()) {
            Log.d(TAG, "stopAudio: not in conf");
            Promise.reject(solver, new NotInConferenceException());
            return;
        }

        // Only STARTED audio can be stopped; STARTING, STOPPING or STOPPED rejects without
        // touching the engine.
        if (!MediaState.STARTED.equals(information.getAudioState())) {
            log("stopping audio failed : maybe already in some...");
            Promise.reject(solver, new IllegalStateException("can not stop audio, pending ?"));
            return;
        }

        // The engine is stopped before the server is told; if that throws, error() marks the state
        // STOPPED and no request is sent.
        try {
            media.stopAudio();
        } catch (MediaEngineException mee) {
            error(mee, information, media, solver);
            return;
        }

        // STOPPING is set only after the local stop succeeded, and it stays until the server
        // answer is processed.
        conferenceInformationHolder.setAudioState(information, MediaState.STOPPING, getEventBus());

        //request an answer
        final Promise<HttpHelper.HttpAnswer> network_answer = (Promise) HttpHelper.promise(service.stopMedia(
                information.getConference().getId(),
                CalvofenPreferences.id(),
                new IRestApiAudioVideo.MediaBody(false, true)), ServerErrorOrigin.STOP_AUDIO);

        //process the initial answer and create a stap for it response :
        //stap 1 is starting the media engine answer
        final PromiseInOut start_answer =
                network_answer
                        .then((ThenPromise<HttpHelper.HttpAnswer, Boolean>) this::toMediaAnswer)
                        .then((ThenVoid<Boolean>) success -> onAudioStopped(information, solver, success));

        //any failure resets the audio state
        start_answer.error(error -> forwardAudioError(information, media, solver, error));
    }
    //endregion

    private Promise toMediaAnswer(HttpHelper.HttpAnswer httpAnswer) {
        // Casts the HTTP answer's payload to MediaResponse and passes its participant id,
        // description and candidates to createMediaAnswer; the resulting Boolean reaches
        // onAudioStopped.
        MediaResponse media_response = (MediaResponse) httpAnswer.object;
        return createMediaAnswer(media_response.participantId, media_response.description, media_response.candidates);
    }

    //region onMediaEngine
    private void onAudioStopped(final ConferenceInformation information, Solver solver, Boolean success) {
        // Unlike the start paths, no state check is done here: the state always becomes STOPPED
        // and the media answer's Boolean is returned.
        conferenceInformationHolder.setAudioState(information, MediaState.STOPPED, getEventBus());
        solver.resolve(success);
    }

    private void forwardAudioError(final ConferenceInformation information, final MediaSDK media, Solver solver, Throwable error) {
        error(error, information, media, solver);
    }
    //endregion

}

/*
 * Asks the server to stop the audio of one given participant in the current conference. It rejects
 * before any request when there is no conference or the conference is Dolby Voice. Otherwise it
 * sends stopMedia with that participant's id, passes the server's media response through
 * createMediaAnswer and resolves true once that completes; any failure rejects. Unlike the local
 * stop, it does not call the media engine or change any audio state.
 */
package com.calvofen.sdk.services.conference.promises;

import org.greenrobot.eventbus.EventBus;

import android.util.Log;

import com.calvofen.promise.Promise;
import com.calvofen.promise.solve.Solver;
import com.calvofen.promise.solve.ThenPromise;
import com.calvofen.promise.solve.ThenVoid;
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

public class StopRemoteAudioPromise extends AbstractPromiseable<Boolean, IRestApiAudioVideo> {
    private static final String TAG = StopRemoteAudioPromise.class.getSimpleName();

    /**
     * The participant whose audio is stopped; its id, not the local user's, goes into the request.
     */
    private final Participant participant;
    private final ConferenceInformationHolder conferenceInformationHolder;

    public StopRemoteAudioPromise(ConferenceService parent,
                                  MediaDeviceService mediaDeviceService,
                                  IRestApiAudioVideo service,
                                  ConferenceInformation information,
                                  EventBus eventBus,
                                  final ConferenceInformationHolder conferenceInformationHolder,
                                  Participant participant) {
        super(parent, mediaDeviceService, service, information, eventBus);
        this.conferenceInformationHolder = conferenceInformationHolder;
        this.participant = participant;
    }

    @Override
    public Promise<Boolean> createPromise(IRestApiAudioVideo ressources) {
        return new Promise<>(solver -> requestRemoteAudioStop(ressources, solver));
    }

    private void requestRemoteAudioStop(IRestApiAudioVideo service, Solver solver) {
        final ConferenceInformation information = getInformation();
        //making sure to be in a conference
        if (null == information || !getParent().isInConference()) {
            Log.d(TAG, "stop remote audio: not in conf");
            Promise.reject(solver, new NotInConferenceException());
            return;
        }

        // Dolby Voice conferences reject this operation with InDolbyVoiceConferenceException
        // before anything is sent.
        if (information.getConference().isDolbyVoice()) {
            Log.d(TAG, "startAudio: in dolby voice conference");
            Promise.reject(solver, new InDolbyVoiceConferenceException());
            return;
        }

        //request an answer
        final Promise<HttpHelper.HttpAnswer> network_answer = (Promise) HttpHelper.promise(service.stopMedia(
                information.getConference().getId(),
                participant.getId(),
                new IRestApiAudioVideo.MediaBody(false, true)), ServerErrorOrigin.STOP_AUDIO);

        //process the initial answer and create a stap for it response :
        //stap 1 is starting the media engine answer
        network_answer
                .then((ThenPromise<HttpHelper.HttpAnswer, Boolean>) this::toMediaAnswer)
                .then((ThenVoid<Boolean>) result -> resolveTrue(solver, result))
                .error(solver::reject);
    }

    private Promise toMediaAnswer(HttpHelper.HttpAnswer httpAnswer) {
        // Casts the HTTP answer's payload to MediaResponse and passes its participant id,
        // description and candidates to createMediaAnswer.
        MediaResponse media_response = (MediaResponse) httpAnswer.object;
        return createMediaAnswer(media_response.participantId, media_response.description, media_response.candidates);
    }

    /**
     * The parameter is unused, so the promise resolves true whether the media answer yielded true
     * or false.
     */
    private static void resolveTrue(Solver solver, Boolean boo) {
        solver.resolve(true);
    }
}

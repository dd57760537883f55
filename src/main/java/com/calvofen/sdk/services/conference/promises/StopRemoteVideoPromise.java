/*
 * Asks the server to stop one remote participant's video in the current conference, and settles a
 * Boolean promise. createPromise runs stopRemoteVideo, which rejects with NotInConferenceException
 * unless there is conference information and the parent is in a conference. Otherwise it calls
 * stopMedia for the participant given at construction, turns the response into a media-answer
 * promise, and resolves true once that promise settles.
 */
package com.calvofen.sdk.services.conference.promises;

import org.greenrobot.eventbus.EventBus;

import android.util.Log;

import com.calvofen.promise.Promise;
import com.calvofen.promise.solve.Solver;
import com.calvofen.promise.solve.ThenPromise;
import com.calvofen.promise.solve.ThenVoid;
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

public class StopRemoteVideoPromise extends AbstractPromiseable<Boolean, IRestApiAudioVideo> {
    private static final String TAG = StopRemoteVideoPromise.class.getSimpleName();
    private final ConferenceInformationHolder conferenceInformationHolder;
    /**
     * The participant whose video is stopped; only its id is sent to the server.
     */
    private final Participant participant;

    public StopRemoteVideoPromise(ConferenceService service, MediaDeviceService parent, IRestApiAudioVideo endPoint, ConferenceInformation information, EventBus eventBus, ConferenceInformationHolder conferenceInformationHolder, Participant participant) {
        super(service, parent, endPoint, information, eventBus);
        this.conferenceInformationHolder = conferenceInformationHolder;
        this.participant = participant;
    }

    private void stopRemoteVideo(IRestApiAudioVideo endPoint, Solver<Boolean> solver) {
        ConferenceInformation information = getInformation();

        // Both checks run before information is dereferenced, so getConference below is reached
        // only with non-null information.
        if (null == information || !getParent().isInConference()) {
            Log.d(TAG, "stopVideo: not in conf");
            Promise.reject(solver, new NotInConferenceException());
            return;
        }

        String conferenceId = information.getConference().getId();

        // The chain has two steps: first it maps the HTTP answer to the media-answer promise, then
        // it resolves. The error handler forwards a rejection from either step to the solver
        // unchanged.
        HttpHelper.promise(endPoint.stopMedia(conferenceId, participant.getId(), new IRestApiAudioVideo.MediaBody(true, false)), ServerErrorOrigin.STOP_VIDEO)
                .then((ThenPromise<HttpHelper.HttpAnswer<MediaResponse>, Boolean>) answer -> mapStopMediaAnswer(answer))
                .then((ThenVoid<Boolean>) value -> resolveTrue(solver, value))
                .error(solver::reject);
    }

    /**
     * Casts the payload to MediaResponse and passes its participant id, description and candidates
     * to createMediaAnswer. The promise it returns becomes the next step of the chain.
     */
    private Promise mapStopMediaAnswer(HttpHelper.HttpAnswer<MediaResponse> answer) {
        MediaResponse content = (MediaResponse) answer.object;

        return createMediaAnswer(content.participantId, content.description, content.candidates);
    }

    /**
     * The value from the media-answer step is ignored, so callers always receive true once the
     * chain gets here.
     */
    private static void resolveTrue(Solver<Boolean> solver, Boolean value) {
        solver.resolve(true);
    }

    @Override
    public Promise<Boolean> createPromise(IRestApiAudioVideo endPoint) {
        return new Promise<>(solver -> stopRemoteVideo(endPoint, solver));
    }
}

/*
 * Asks the server to start video for a given participant in the current conference, using the
 * START_VIDEO error origin, then completes the media negotiation from the reply. Without
 * conference information, or outside a conference, it rejects with NotInConferenceException before
 * any request. Request or negotiation failures reject the promise with the same throwable, and
 * success resolves true.
 */
package com.calvofen.sdk.services.conference.promises;

import org.greenrobot.eventbus.EventBus;

import android.util.Log;

import com.calvofen.promise.Promise;
import com.calvofen.promise.solve.Solver;
import com.calvofen.promise.solve.ThenPromise;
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

public class StartRemoteVideoPromise extends AbstractPromiseable<Boolean, IRestApiAudioVideo> {
    private static final String TAG = StartRemoteVideoPromise.class.getSimpleName();

    /**
     * The participant whose id goes into the start request.
     */
    private final Participant participant;
    private final ConferenceInformationHolder conferenceInformationHolder;

    public StartRemoteVideoPromise(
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
        return new Promise<>(solver -> startRemoteVideoFlow(param, solver));
    }

    private void startRemoteVideoFlow(IRestApiAudioVideo param, final Solver<Boolean> solver) {
        ConferenceInformation conferenceInformation = getInformation();

        // A missing information object and a false isInConference() both reject before any request
        // is sent.
        if (null == conferenceInformation || !getParent().isInConference()) {
            Log.d(TAG, "stopVideo: not in conf");
            Promise.reject(solver, new NotInConferenceException());
            return;
        }

        // MediaBody(true, false) reverses the flag pair that both audio starts send, and the error
        // origin is START_VIDEO.
        HttpHelper.promise(param.startMedia(conferenceInformation.getConference().getId(),
                participant.getId(),
                new IRestApiAudioVideo.MediaBody(true, false)), ServerErrorOrigin.START_VIDEO)
                .then((ThenPromise<HttpHelper.HttpAnswer<MediaResponse>, Boolean>) this::createAnswer)
                .then(value -> {
                    onRemoteVideoStarted(solver, value);
                })
                .error(solver::reject);

    }

    /**
     * The negotiation's value is ignored; reaching this step always resolves true.
     */
    private static void onRemoteVideoStarted(Solver<Boolean> solver, Boolean value) {
        solver.resolve(true);
    }

    /**
     * Casts the answer body to MediaResponse and starts the negotiation from the reply's
     * participant id, description and candidates. A rejection of that negotiation reaches
     * solver::reject.
     */
    private Promise<Boolean> createAnswer(HttpHelper.HttpAnswer answer) {
        MediaResponse mediaResponse = (MediaResponse) answer.object;
        return createMediaAnswer(mediaResponse.participantId, mediaResponse.description, mediaResponse.candidates);
    }
}

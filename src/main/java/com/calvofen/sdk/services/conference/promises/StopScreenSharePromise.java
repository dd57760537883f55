/*
 * Stops the local screen share by halting the screen capturer and then telling the server. The
 * result is reported both as a Boolean promise and as a StopScreenShareAnswerEvent on the event
 * bus. stopScreenShare runs three guards in order, and each one rejects and returns before any
 * network call. Both the answer handler and the error handler clear the screen-share flag on the
 * shared ConferenceInformation, so the flag ends false whether the server call succeeds or fails.
 */
package com.calvofen.sdk.services.conference.promises;

import org.greenrobot.eventbus.EventBus;

import android.util.Log;

import com.calvofen.android.media.errors.MediaEngineException;
import com.calvofen.promise.Promise;
import com.calvofen.promise.solve.Solver;
import com.calvofen.sdk.events.promises.NotInConferenceException;
import com.calvofen.sdk.events.sdk.StopScreenShareAnswerEvent;
import com.calvofen.sdk.json.MediaResponse;
import com.calvofen.sdk.media.MediaSDK;
import com.calvofen.sdk.models.v2.ServerErrorOrigin;
import com.calvofen.sdk.network.endpoints.IRestApiScreenShare;
import com.calvofen.sdk.services.AbstractPromiseable;
import com.calvofen.sdk.services.ConferenceService;
import com.calvofen.sdk.services.MediaDeviceService;
import com.calvofen.sdk.services.conference.information.ConferenceInformation;
import com.calvofen.sdk.utils.HttpHelper;

public class StopScreenSharePromise extends AbstractPromiseable<Boolean, IRestApiScreenShare> {

    private static final String TAG = StopScreenSharePromise.class.getSimpleName();

    public StopScreenSharePromise(ConferenceService service, MediaDeviceService parent, IRestApiScreenShare endPoint,
                                  ConferenceInformation information, EventBus eventBus) {
        super(service, parent, endPoint, information, eventBus);
    }

    private void stopScreenShare(final IRestApiScreenShare endPoint, Solver<Boolean> solver) {
        final ConferenceInformation information = getInformation();
        final MediaSDK media = getMedia();
        // If conference information is missing or the parent is not in a conference, local video
        // is stopped before rejecting with NotInConferenceException.
        if (null == information || !getParent().isInConference()) {
            Log.d(TAG, "stopVideo: not in conf");
            if (null != media) media.stopVideo();
            Promise.reject(solver, new NotInConferenceException());
            return;
        }

        String conferenceId = information.getConference().getId();

        // This second check uses this object's own isInConference. On failure it stops the screen
        // capturer rather than the video.
        if (!isInConference()) {
            Log.d(TAG, "stopScreenShare: not in conf");
            if (null != media) media.stopScreenCapturer();

            Promise.reject(solver, new NotInConferenceException());
            return;
        }

        // Without media the promise rejects with MediaEngineException and no server request is
        // made.
        if (!hasMedia()) {
            Log.d(TAG, "stopScreenShare: media is null");
            Promise.reject(solver, new MediaEngineException("media is null"));
            return;
        }

        // The capturer is stopped locally before the request is sent, so capture has already ended
        // even if the server call fails.
        if (null != media) media.stopScreenCapturer();

        HttpHelper.promise(endPoint.stopScreenShare(conferenceId), ServerErrorOrigin.STOP_RECORDING)
                .then(answer -> {
                    onStopScreenShareAnswer(media, information, solver, answer);
                })
                .error(error -> onStopScreenShareError(information, solver, error));
    }

    /**
     * On success this stops the capturer again, clears the screen-share flag and posts an event
     * carrying true. It then resolves the solver with the promise that createMediaAnswer builds
     * from the response's participant id, description and candidates.
     */
    private void onStopScreenShareAnswer(MediaSDK sdk, ConferenceInformation information, Solver<Boolean> solver, HttpHelper.HttpAnswer<MediaResponse> answer) {
        MediaResponse content = (MediaResponse) answer.object;

        if (null != sdk) sdk.stopScreenCapturer();
        information.setScreenShareOn(false);
        StopScreenShareAnswerEvent event = new StopScreenShareAnswerEvent(true);
        getEventBus().post(event);

        solver.resolve(createMediaAnswer(content.participantId, content.description, content.candidates));
    }

    /**
     * On failure this still marks screen share off and posts an event carrying false, then rejects
     * with the original throwable. Listeners therefore hear about both outcomes.
     */
    private void onStopScreenShareError(ConferenceInformation information, Solver<Boolean> solver, Throwable payload) {
        information.setScreenShareOn(false);
        StopScreenShareAnswerEvent event = new StopScreenShareAnswerEvent(false);
        getEventBus().post(event);

        solver.reject(payload);
    }

    @Override
    public Promise<Boolean> createPromise(IRestApiScreenShare endPoint) {
        return new Promise<>(solver -> stopScreenShare(endPoint, solver));
    }
}

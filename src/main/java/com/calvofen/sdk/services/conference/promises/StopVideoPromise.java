/*
 * Stops the local camera video in a conference and tells the server. The shared video state moves
 * from STARTED through STOPPING to STOPPED, each change going through ConferenceInformationHolder
 * together with the event bus. stopVideo checks, in this order, that media exists, that the video
 * state is STARTED and that the parent is in a conference, and it rejects early on any failure.
 * The server answer becomes a media-answer promise; when it resolves, the state becomes STOPPED
 * and the solver receives its value. Any error in the chain also stops video, sets STOPPED and
 * rejects.
 */
package com.calvofen.sdk.services.conference.promises;

import org.greenrobot.eventbus.EventBus;

import android.util.Log;

import com.calvofen.android.media.errors.MediaEngineException;
import com.calvofen.promise.Promise;
import com.calvofen.promise.solve.Solver;
import com.calvofen.promise.solve.ThenPromise;
import com.calvofen.promise.solve.ThenVoid;
import com.calvofen.sdk.events.promises.NotInConferenceException;
import com.calvofen.sdk.events.sdk.StopVideoAnswerEvent;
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

public class StopVideoPromise extends AbstractPromiseable<Boolean, IRestApiAudioVideo> {
    private static final String TAG = StopVideoPromise.class.getSimpleName();
    /**
     * Applies each video-state change to the conference information and is given the event bus
     * with every change.
     */
    private final ConferenceInformationHolder conferenceInformationHolder;

    public StopVideoPromise(ConferenceService service, MediaDeviceService parent, IRestApiAudioVideo endPoint,
                            ConferenceInformation information, EventBus eventBus, ConferenceInformationHolder conferenceInformationHolder) {
        super(service, parent, endPoint, information, eventBus);
        this.conferenceInformationHolder = conferenceInformationHolder;
    }

    private void stopVideo(IRestApiAudioVideo endPoint, Solver<Boolean> solver) {
        log("stoppping video");
        MediaSDK media = getMedia();
        ConferenceInformation information = getInformation();

        // The next check reads information's video state, so information must be non-null when
        // this method runs.
        if (null == media) {
            Log.d(TAG, "stopVideo: media is null");
            Promise.reject(solver, new MediaEngineException("media is null"));
            return;
        }

        // Only STARTED can be stopped. STOPPING, STOPPED or any other state rejects with
        // IllegalStateException, so a second stop cannot start while one is still pending.
        if (!MediaState.STARTED.equals(information.getVideoState())) {
            log("stopping video failed : maybe already in some...");
            Promise.reject(solver, new IllegalStateException("can not stop video, pending ?"));

            return;
        }

        // Video is stopped locally before the conference check, so the camera is already off even
        // when the next check rejects.
        media.stopVideo();

        if (!getParent().isInConference()) {
            Log.d(TAG, "stopVideo: not in conf");
            Promise.reject(solver, new NotInConferenceException());
            return;
        }

        // Clears the own-video request flag and sets STOPPING before the request is sent. A
        // repeated call made now fails the STARTED check above.
        information.setRequestedOwnVideo(false);
        this.conferenceInformationHolder.setVideoState(information, MediaState.STOPPING, getEventBus());

        String conferenceId = information.getConference().getId();

        // Here the own id comes from CalvofenPreferences. StopRemoteVideoPromise instead passes the
        // target participant's id.
        HttpHelper.promise(endPoint.stopMedia(conferenceId, CalvofenPreferences.id(), new IRestApiAudioVideo.MediaBody(true, false)), ServerErrorOrigin.STOP_VIDEO)
                .then((ThenPromise<HttpHelper.HttpAnswer<MediaResponse>, Boolean>) answer -> onStopVideoAnswer(media, information, answer))
                .then((ThenVoid<Boolean>) value -> onStopVideoResolved(information, solver, value))
                .error(error -> onStopVideoError(media, information, solver, error));
    }

    /**
     * Stops video again, clears the request flag and posts an event carrying true. It then returns
     * createMediaAnswer's promise, and the chain waits on that promise before onStopVideoResolved
     * runs.
     */
    private Promise onStopVideoAnswer(MediaSDK sdk, ConferenceInformation information, HttpHelper.HttpAnswer<MediaResponse> answer) {
        MediaResponse content = (MediaResponse) answer.object;
        sdk.stopVideo();
        information.setRequestedOwnVideo(false);
        StopVideoAnswerEvent event = new StopVideoAnswerEvent(true);
        getEventBus().post(event);

        return createMediaAnswer(content.participantId, content.description, content.candidates);
    }

    /**
     * STOPPED is set only after the media-answer promise resolves. Its value is passed through
     * rather than a fixed true.
     */
    private void onStopVideoResolved(ConferenceInformation information, Solver<Boolean> solver, Boolean value) {
        this.conferenceInformationHolder.setVideoState(information, MediaState.STOPPED, getEventBus());
        solver.resolve(value);
    }

    /**
     * The error path also stops video and sets STOPPED, so a failed chain does not leave the state
     * at STOPPING. Unlike the success path, it posts no event.
     */
    private void onStopVideoError(MediaSDK sdk, ConferenceInformation information, Solver<Boolean> solver, Throwable payload) {
        sdk.stopVideo();
        this.conferenceInformationHolder.setVideoState(information, MediaState.STOPPED, getEventBus());
        solver.reject(payload);
    }

    @Override
    public Promise<Boolean> createPromise(IRestApiAudioVideo endPoint) {
        return new Promise<>(solver -> stopVideo(endPoint, solver));
    }
}

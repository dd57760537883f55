/*
 * Builds a promise that starts the local camera in the current conference. It sets the default
 * camera side, then checks the media session, camera permission, conference information, that
 * video is STOPPED and that the participant is not a listener. After that it picks the front or
 * back camera name, marks video STARTING, starts the camera locally and asks the server to start
 * media. The server's media response goes through createMediaAnswer, and onVideoStarted then moves
 * the state to STARTED and resolves with the returned Boolean. Any failure after the request goes
 * through error(), which sets STOPPED, stops video, clears the requested-own-video flag and
 * rejects; state changes go through ConferenceInformationHolder with the event bus.
 */
package com.calvofen.sdk.services.conference.promises;

import org.greenrobot.eventbus.EventBus;

import android.util.Log;

import com.calvofen.CalvofenSDK;
import com.calvofen.android.media.errors.MediaEngineException;
import com.calvofen.promise.Promise;
import com.calvofen.promise.PromiseInOut;
import com.calvofen.promise.solve.Solver;
import com.calvofen.promise.solve.ThenPromise;
import com.calvofen.promise.solve.ThenVoid;
import com.calvofen.sdk.events.error.PermissionRefusedEvent;
import com.calvofen.sdk.events.promises.PromisePermissionRefusedEventException;
import com.calvofen.sdk.json.MediaResponse;
import com.calvofen.sdk.media.MediaSDK;
import com.calvofen.sdk.media.camera.CameraContext;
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
import com.calvofen.sdk.utils.Validate;

public class StartVideoPromise extends AbstractPromiseable<Boolean, IRestApiAudioVideo> {
    private static final String TAG = StartVideoPromise.class.getSimpleName();
    /**
     * Decides both the camera context's default side and which camera name is passed to
     * startVideo.
     */
    private final boolean isDefaultFrontFacing;

    private final ConferenceInformationHolder conferenceInformationHolder;

    public StartVideoPromise(ConferenceService parent, MediaDeviceService mediaDeviceService, IRestApiAudioVideo service, ConferenceInformation information, EventBus eventBus, boolean defaultFrontFacing, ConferenceInformationHolder conferenceInformationHolder) {
        super(parent, mediaDeviceService, service, information, eventBus);
        isDefaultFrontFacing = defaultFrontFacing;
        this.conferenceInformationHolder = conferenceInformationHolder;
    }

    @Override
    public Promise<Boolean> createPromise(IRestApiAudioVideo ressources) {
        return new Promise<>(solver -> requestVideoStart(ressources, solver));
    }

    /**
     * Rolls back everything requestVideoStart set before the request (state, local video,
     * requested flag) and then rejects with the given throwable.
     */
    private void error(Throwable throwable, final ConferenceInformation information, final MediaSDK media, Solver<Boolean> solver) {
        conferenceInformationHolder.setVideoState(information, MediaState.STOPPED, getEventBus());

        media.stopVideo();
        information.setRequestedOwnVideo(false);

        solver.reject(throwable);
    }

    //region requestVideoStart
    private void requestVideoStart(final IRestApiAudioVideo service, Solver solver) {
        final ConferenceInformation information = getInformation();
        final MediaSDK media = getMedia();
        CameraContext context = getMediaService().getCameraContext();
        // The default side is written before any check, so even a rejected call updates the camera
        // context.
        context.setDefaultCameraFront(isDefaultFrontFacing);

        log("starting video");
        if (null == media) {
            Log.d(TAG, "startVideo: media is null");
            Promise.reject(solver, new MediaEngineException("Media is null, invalid state"));
            return;
        }

        //making sure we have the permission to capture video
        if (!Validate.hasCameraPermissions(getParent().getContext())) {
            final PermissionRefusedEvent event = new PermissionRefusedEvent(PermissionRefusedEvent.Permission.CAMERA);
            getEventBus().post(event);
            postMediaStreamError("No camera permission granted");
            Promise.reject(solver, new PromisePermissionRefusedEventException(event));
            return;
        }

        if (information == null) {
            Log.d(TAG, "startVideo: information is null");
            Promise.reject(solver, new MediaEngineException("ConferenceInformation is null, invalid state"));
            return;
        }

        // Only a STOPPED video can be started; STARTING, STARTED or any other state rejects, so
        // two starts cannot overlap.
        if (!MediaState.STOPPED.equals(information.getVideoState()))  {
            log("starting video failed : maybe already in some...");
            Promise.reject(solver, new IllegalStateException("can not start video, pending ?"));
            return;
        }

        // a listener can't send video
        if (ConferenceParticipantType.LISTENER.equals(information.getConferenceParticipantType())) {
            Log.d(TAG, "startVideo: you are a listener, you can't start the video");
            solver.resolve(false);
            return;
        }

        String camName = isDefaultFrontFacing ? context.getFrontCameraName() : context.getBackCameraName();
        // A null name means the context has no camera for the chosen side.
        if (null == camName) {
            Promise.reject(solver, new MediaEngineException("DefaultCamera is null, invalid state"));
            return;
        }

        // STARTING is set before startVideo, so a second call made meanwhile fails the STOPPED
        // check above.
        conferenceInformationHolder.setVideoState(information, MediaState.STARTING, getEventBus());
        information.setRequestedOwnVideo(true);
        boolean started = media.startVideo(camName);
        // A local start failure rolls back the state and flag and resolves false without sending
        // any request.
        if (!started) {
            Log.d(TAG, "startVideo: unable to start the video, aborting");
            conferenceInformationHolder.setVideoState(information, MediaState.STOPPED, getEventBus());
            information.setRequestedOwnVideo(false);
            solver.resolve(false);
            return;
        }

        //request an answer
        final Promise<HttpHelper.HttpAnswer> network_answer = (Promise) HttpHelper.promise(service.startMedia(
                Opt.of(getInformation()).then(ConferenceInformation::getConference).then(conference -> conference.getId()).or(""),
                CalvofenSDK.session().getParticipantId(),
                new IRestApiAudioVideo.MediaBody(true, false)), ServerErrorOrigin.START_VIDEO);

        //process the initial answer and create a stap for it response :
        //stap 1 is starting the media engine answer
        final PromiseInOut start_answer =
                network_answer
                        .then((ThenPromise<HttpHelper.HttpAnswer, Boolean>) this::toMediaAnswer)
                        .then((ThenVoid<Boolean>) has_renderer -> onVideoStarted(information, media, solver, has_renderer));

        //any failure stops the video
        start_answer.error(error -> forwardVideoError(information, media, solver, error));
    }
    //endregion

    private Promise toMediaAnswer(HttpHelper.HttpAnswer httpAnswer) {
        // Casts the HTTP answer's payload to MediaResponse and passes its participant id,
        // description and candidates to createMediaAnswer; the resulting Boolean reaches
        // onVideoStarted.
        MediaResponse media_response = (MediaResponse) httpAnswer.object;
        return createMediaAnswer(media_response.participantId, media_response.description, media_response.candidates);
    }


    //region onMediaEngine
    private void onVideoStarted(final ConferenceInformation information, final MediaSDK media, Solver solver, Boolean has_renderer) {
        final MediaState stateContainer = information.getVideoState();

        // If video left STARTING/STARTED while the request was pending (for example it was
        // stopped), the start is treated as aborted and rolled back by error().
        if (!stateContainer.equals(MediaState.STARTING) && !stateContainer.equals(MediaState.STARTED)) {
            error(new Throwable("Video start operation aborted"), information, media, solver);
            return;
        }

        // Success only: state becomes STARTED and the promise resolves with the media answer's
        // Boolean.
        conferenceInformationHolder.setVideoState(information, MediaState.STARTED, getEventBus());
        solver.resolve(has_renderer);
    }

    private void forwardVideoError(final ConferenceInformation information, final MediaSDK media, Solver solver, Throwable error) {
        error(error, information, media, solver);
    }
    //endregion

}

/*
 * Builds a promise that starts local screen sharing in the current conference. It checks the media
 * session and conference, and resolves true at once if sharing is already on. Otherwise it creates
 * a screen capturer from the projection intent, hands it to the media engine, marks sharing on and
 * asks the server to start screenshare. The server's media response goes through
 * createMediaAnswer, and the promise resolves only if sharing is still flagged on at that point.
 * Any failure in that chain goes through error(), which undoes the capture and the flag, posts a
 * negative StartScreenShareAnswerEvent and rejects; the canceled field is shared with the
 * capturer's projection stop callbacks.
 */
package com.calvofen.sdk.services.conference.promises;

import org.greenrobot.eventbus.EventBus;

import android.content.Intent;
import android.media.projection.MediaProjection;
import android.os.Build;

import com.calvofen.android.media.MediaEngine;
import com.calvofen.android.media.errors.MediaEngineException;
import com.calvofen.promise.Promise;
import com.calvofen.promise.PromiseInOut;
import com.calvofen.promise.solve.Solver;
import com.calvofen.promise.solve.ThenPromise;
import com.calvofen.promise.solve.ThenVoid;
import com.calvofen.sdk.events.promises.NotInConferenceException;
import com.calvofen.sdk.events.sdk.StartScreenShareAnswerEvent;
import com.calvofen.sdk.json.MediaResponse;
import com.calvofen.sdk.media.MediaSDK;
import com.calvofen.sdk.models.v2.ServerErrorOrigin;
import com.calvofen.sdk.network.endpoints.IRestApiScreenShare;
import com.calvofen.sdk.services.AbstractPromiseable;
import com.calvofen.sdk.services.ConferenceService;
import com.calvofen.sdk.services.MediaDeviceService;
import com.calvofen.sdk.services.conference.information.ConferenceInformation;
import com.calvofen.sdk.services.screenshare.ScreenCapturerForegroundAndroid;
import com.calvofen.sdk.utils.HttpHelper;

import org.webrtc.ScreenCapturerAndroid;
import org.webrtc.VideoCapturer;

public class StartScreensharePromise extends AbstractPromiseable<Boolean, IRestApiScreenShare> {
    private static final String TAG = StartScreensharePromise.class.getSimpleName();
    private final Intent intent;

    /**
     * Set to true only when the capturer could not be started; both MediaProjection onStop
     * callbacks read it and then skip stopping the engine's screen capturer.
     */
    private boolean canceled = false;
    private final int width;
    private final int height;

    public StartScreensharePromise(ConferenceService parent, MediaDeviceService mediaDeviceService, IRestApiScreenShare service, ConferenceInformation information, EventBus eventBus, final Intent intent, int width, int height) {
        super(parent, mediaDeviceService, service, information, eventBus);
        this.intent = intent;
        this.width = width;
        this.height = height;
    }

    @Override
    public Promise<Boolean> createPromise(IRestApiScreenShare ressources) {
        // Each promise created here runs requestScreenshare with the given endpoint and that
        // promise's own solver.
        return new Promise<>(solver -> requestScreenshare(ressources, solver));
    }

    /**
     * Shared failure path: it stops the capturer and clears the screenshare flag before rejecting,
     * so the early "already on" check lets a later call try again, and listeners receive a
     * StartScreenShareAnswerEvent carrying false.
     */
    private void error(Throwable throwable, final ConferenceInformation information, final MediaSDK media, Solver<Boolean> solver) {
        media.stopScreenCapturer();
        information.setScreenShareOn(false);
        getEventBus().post(new StartScreenShareAnswerEvent(false));
        solver.reject(throwable);
    }

    //region requestScreenshare
    private void requestScreenshare(final IRestApiScreenShare service, Solver solver) {
        final ConferenceInformation information = getInformation();
        final MediaSDK media = getMedia();
        if (null == media) {
            // Without a media session nothing has been started yet, so it rejects with no cleanup.
            Promise.reject(solver, new MediaEngineException("Invalid media session"));
            return;
        }

        //making sure to be in a conference
        if (null == information || !getParent().isInConference()) {
            // When not in a conference, both camera video and any screen capturer are stopped
            // before rejecting.
            media.stopVideo();
            media.stopScreenCapturer();
            Promise.reject(solver, new NotInConferenceException());
            return;
        }

        final String conferenceId = information.getConference().getId();

        // Already sharing: resolves true without creating a second capturer or sending another
        // request.
        if (information.isScreenShareOn()) {
            solver.resolve(true);
            return;
        }

        VideoCapturer capturer = startScreenCapturer(intent, width, height);
        // The capturer is kept only if it was created and the engine accepted it (at the requested
        // size and 20 fps); a null result here covers both a failed creation and a refused start.
        capturer = null == capturer || getMedia().startScreenCapturer(capturer, width, height, 20) ? capturer : null;
        if (null == capturer) {
            // Marks the start as canceled so that a later projection onStop does not call
            // stopScreenCapturer on the engine.
            canceled = true;
            Promise.reject(solver, new MediaEngineException("Could not initiate screenshare"));
            return;
        }

        //starting the screen share !
        information.setScreenShareOn(true);

        //request an answer
        final Promise<HttpHelper.HttpAnswer> network_answer = (Promise) HttpHelper.promise(service.startScreenShare(conferenceId), ServerErrorOrigin.START_SCREENSHARE);

        //process the initial answer and create a stap for it response :
        //stap 1 is starting the media engine answer
        final PromiseInOut start_answer = network_answer
                .then((ThenPromise<HttpHelper.HttpAnswer, Boolean>) this::toMediaAnswer)
                .then((ThenVoid<Boolean>) has_capturer -> resolveIfScreenshareOn(information, media, solver, has_capturer));

        //any failure aborts the screenshare
        start_answer.error(error -> forwardScreenshareError(information, media, solver, error));
    }
    //endregion

    private Promise toMediaAnswer(HttpHelper.HttpAnswer httpAnswer) {
        // Casts the HTTP answer's payload to MediaResponse and passes its participant id,
        // description and candidates to createMediaAnswer; the Boolean that promise yields is
        // handed to resolveIfScreenshareOn.
        MediaResponse media_response = (MediaResponse) httpAnswer.object;
        return createMediaAnswer(media_response.participantId, media_response.description, media_response.candidates);
    }

    //region onScreenshareMediaEngineAnswer
    private void resolveIfScreenshareOn(final ConferenceInformation information, final MediaSDK media, Solver solver, Boolean has_capturer) {
        // If the flag was cleared during the request, the start counts as aborted and error()
        // stops the capturer.
        if (!information.isScreenShareOn()) {
            error(new Throwable("start Screenshare operation aborted"), information, media, solver);
            return;
        }

        solver.resolve(has_capturer);
    }

    private void forwardScreenshareError(final ConferenceInformation information, final MediaSDK media, Solver solver, Throwable error) {
        error(error, information, media, solver);
    }
    //endregion

    private VideoCapturer startScreenCapturer(final Intent intent, int width, int height) {
        // From API level Q upward ScreenCapturerForegroundAndroid is used, below it WebRTC's
        // ScreenCapturerAndroid; both get an identical onStop callback.
        int sdk = Build.VERSION.SDK_INT;
        return sdk >= Build.VERSION_CODES.Q ? new ScreenCapturerForegroundAndroid(intent, new MediaProjection.Callback() {
            @Override
            public void onStop() {
                super.onStop();
                final MediaEngine engine = getMedia();
                // When the projection stops, the engine's screen capturer is stopped unless the
                // start was canceled or the media engine is gone.
                if (!canceled && null != engine) {
                    engine.stopScreenCapturer();
                }
            }
        }) :
                new ScreenCapturerAndroid(intent, new MediaProjection.Callback() {
                    @Override
                    public void onStop() {
                        super.onStop();
                        final MediaEngine engine = getMedia();
                        if (!canceled && null != engine) {
                            engine.stopScreenCapturer();
                        }
                    }
                });
    }
}

/*
 * Starts screen sharing with a capturer supplied by a VideoCapturerProvider, then asks the server
 * to start the share. runShare checks media and conference membership, and resolves true early
 * when sharing is already on. Otherwise it starts the screen capturer with the bundle's size and
 * frame rate, sets the screen-share flag on the conference information, and sends the request.
 * resolveAnswer turns the reply into a media negotiation, and cleanupShare undoes the start when
 * the request fails. Outside a conference, video and screen capture are stopped before rejecting.
 */
package com.calvofen.sdk.services.conference.promises;

import org.greenrobot.eventbus.EventBus;

import com.calvofen.android.media.errors.MediaEngineException;
import com.calvofen.android.media.utils.VideoCapturerBundle;
import com.calvofen.android.media.utils.VideoCapturerProvider;
import com.calvofen.promise.Promise;
import com.calvofen.promise.solve.Solver;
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
import com.calvofen.sdk.utils.HttpHelper;

public class StartCustomScreensharePromise extends AbstractPromiseable<Boolean, IRestApiScreenShare> {
    private static final String TAG = StartCustomScreensharePromise.class.getSimpleName();

    /**
     * Creates the capturer bundle for each start, and takes the capturer back through
     * onVideoCapturerDisposed when capture cannot begin.
     */
    private final VideoCapturerProvider videoCapturerProvider;

    public StartCustomScreensharePromise(
            final ConferenceService conferenceService,
            final MediaDeviceService mediaDeviceService,
            final IRestApiScreenShare param,
            final ConferenceInformation conferenceInformation,
            final EventBus eventBus,
            final VideoCapturerProvider videoCapturerProvider
    ) {
        super(conferenceService, mediaDeviceService, param, conferenceInformation, eventBus);
        this.videoCapturerProvider = videoCapturerProvider;
    }

    @Override
    public Promise<Boolean> createPromise(final IRestApiScreenShare param) {
        return new Promise<>(solver -> runShare(param, solver));
    }

    private void runShare(IRestApiScreenShare param, final Solver<Boolean> solver) {
        final ConferenceInformation conferenceInformation = getInformation();
        final MediaSDK media = getMedia();

        if (null != media) {
            if (null != conferenceInformation && getParent().isInConference()) {
                String conferenceId = conferenceInformation.getConference().getId();
                // Already sharing resolves true without creating a capturer or sending a request.
                if (conferenceInformation.isScreenShareOn()) {
                    solver.resolve(true);
                    return;
                }
                // The bundle carries the capturer together with the width, height and frame rate
                // passed to the screen capturer.
                VideoCapturerBundle bundle = videoCapturerProvider.createVideoCapturer(null);
                // When capture fails to start, the promise rejects and a non-null capturer is
                // handed back to the provider. The flag stays off and no request is sent.
                if (!getMedia().startScreenCapturer(bundle.videoCapturer, bundle.width, bundle.height, bundle.frameRate)) {
                    Promise.reject(solver, new MediaEngineException("Could not initiate screenshare"));
                    if (null != bundle.videoCapturer) {
                        videoCapturerProvider.onVideoCapturerDisposed(bundle.videoCapturer);
                    }
                    return;
                }
                // The flag is set before the request, so another call made meanwhile takes the
                // early-resolve path. cleanupShare clears the flag again if the request fails.
                conferenceInformation.setScreenShareOn(true);

                HttpHelper.promise(param.startScreenShare(conferenceId), ServerErrorOrigin.START_SCREENSHARE)
                        .then(answer -> {
                            resolveAnswer(solver, answer);
                        })
                        .error(exception -> cleanupShare(media, conferenceInformation, solver, exception));
                return;
            }

            // Reached when information is null or the parent reports not being in a conference.
            // Video and screen capture are stopped before rejecting with NotInConferenceException.
            media.stopVideo();
            media.stopScreenCapturer();

            Promise.reject(solver, new NotInConferenceException());
        } else {
            Promise.reject(solver, new MediaEngineException("Invalid media session"));
        }
    }

    /**
     * Casts the answer body to MediaResponse and hands the promise from createMediaAnswer to the
     * solver, so the outcome follows that negotiation.
     */
    private void resolveAnswer(Solver<Boolean> solver, HttpHelper.HttpAnswer answer) {
        MediaResponse mediaResponse = (MediaResponse) answer.object;
        solver.resolve(createMediaAnswer(mediaResponse.participantId, mediaResponse.description, mediaResponse.candidates));
    }

    /**
     * Reverses the start in order: stops the capturer, clears the flag, and posts
     * StartScreenShareAnswerEvent(false) on the bus. It then rejects with the request's error.
     */
    private void cleanupShare(MediaSDK media, ConferenceInformation conferenceInformation, Solver<Boolean> solver, Throwable exception) {
        media.stopScreenCapturer();
        conferenceInformation.setScreenShareOn(false);
        getEventBus().post(new StartScreenShareAnswerEvent(false));
        solver.reject(exception);
    }
}

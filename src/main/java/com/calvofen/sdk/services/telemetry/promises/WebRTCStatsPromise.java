/*
 * Uploads a single WebRTCStats as a JSON body under the "webrtc" type, addressed by that stat's
 * conference id, the session participant id and the current time. createPromise sends the solver
 * through a static helper to sendStats, whose queued HTTP call ends in handleStatsResponse. An
 * error rejects via HttpHelper.manageThrowableOrServerError with the telemetry origin, and any
 * other outcome resolves a TelemetryAnswer.
 */
package com.calvofen.sdk.services.telemetry.promises;

import com.calvofen.CalvofenSDK;
import com.calvofen.promise.Promise;
import com.calvofen.promise.solve.Solver;
import com.calvofen.sdk.models.v2.ServerErrorOrigin;
import com.calvofen.sdk.network.endpoints.IRestApiTelemetry;
import com.calvofen.sdk.services.AbstractPromiseable;
import com.calvofen.sdk.services.ConferenceService;
import com.calvofen.sdk.services.MediaDeviceService;
import com.calvofen.sdk.services.conference.information.ConferenceInformation;
import com.calvofen.sdk.services.telemetry.TelemetryAnswer;
import com.calvofen.sdk.telemetry.WebRTCStats;
import com.calvofen.sdk.utils.HttpHelper;
import com.calvofen.sdk.utils.Opt;

import org.greenrobot.eventbus.EventBus;

import okhttp3.ResponseBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;


/**
 * Send a {@link com.calvofen.sdk.telemetry.WebRTCStats}
 */
public class WebRTCStatsPromise extends AbstractPromiseable<TelemetryAnswer<Boolean>, IRestApiTelemetry> {
    private final WebRTCStats webRtcStats;

    public WebRTCStatsPromise(ConferenceService conferenceService, MediaDeviceService mediaDeviceService, IRestApiTelemetry restApi, ConferenceInformation currentConferenceInformation, EventBus eventBus, WebRTCStats webRtcStats) {
        super(conferenceService, mediaDeviceService, restApi, currentConferenceInformation, eventBus);
        this.webRtcStats = webRtcStats;
    }

    @Override
    public Promise<TelemetryAnswer<Boolean>> createPromise(IRestApiTelemetry restApiv2) {
        return new Promise<>(solver -> {
            uploadStats(this, restApiv2, solver);
        });
    }

    /**
     * Static bridge that lets the createPromise lambda pass this instance explicitly to sendStats.
     */
    private static void uploadStats(WebRTCStatsPromise promise, IRestApiTelemetry restApiv2, Solver solver) {
        promise.sendStats(restApiv2, solver);
    }

    /**
     * The stat's own conferenceId is sent as it is, so it must be set before the promise runs.
     */
    private void sendStats(IRestApiTelemetry restApiv2, Solver solver) {
        String user = CalvofenSDK.session().getParticipantId();
        // The time argument is the send time, not the stat's own timestamp field.
        retrofit2.Call<ResponseBody> restCall = restApiv2.upload(
                "webrtc",
                webRtcStats.conferenceId,
                user,
                System.currentTimeMillis(),
                RequestBody.create(
                        MediaType.parse("application/json"),
                        webRtcStats.toJson().toString()
                )
        );

        // Kept for the answer and captured before queueing, so it marks when the request started,
        // apart from the time sent in the request.
        final long startTime = System.currentTimeMillis();
        HttpHelper.enqueue(restCall, (context, param, error) ->
                handleStatsResponse(solver, startTime, context, param, error));
    }

    private static void handleStatsResponse(Solver solver, long startTime, retrofit2.Response context, ResponseBody param, Throwable error) {
        // Only a non-null error rejects; an HTTP failure status without an error still resolves.
        if (null != error) {
            solver.reject(HttpHelper.manageThrowableOrServerError(error, ServerErrorOrigin.TELEMETRY));
        } else {
            // Without a response the code falls back to 0.
            int code = Opt.of(context)
                    .then(retrofit2.Response::code)
                    .or(0);

            // Success means a status from 200 through 299. Example: 201 gives true and 500 gives
            // false; both still resolve, so callers must read the flag.
            TelemetryAnswer<Boolean> answer = new TelemetryAnswer<>(startTime, Opt.of(context).then(retrofit2.Response::headers).orNull(), code >= 200 && code < 300);

            solver.resolve(answer);
        }
    }
}

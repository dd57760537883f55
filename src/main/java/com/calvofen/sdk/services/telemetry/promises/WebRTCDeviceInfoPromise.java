/*
 * Uploads the DeviceStats given at construction to the telemetry endpoint under the "device" type,
 * tagged with the session's participant id and the current time. createPromise hands the solver to
 * the instance's sendDeviceInfo through a static helper. The HTTP result then reaches
 * handleDeviceInfoResponse, which rejects on an error and otherwise resolves a TelemetryAnswer
 * whose flag marks a 2xx status.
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
import com.calvofen.sdk.services.telemetry.device.DeviceStats;
import com.calvofen.sdk.utils.HttpHelper;
import com.calvofen.sdk.utils.Opt;

import org.greenrobot.eventbus.EventBus;

import okhttp3.ResponseBody;


public class WebRTCDeviceInfoPromise extends AbstractPromiseable<TelemetryAnswer<Boolean>, IRestApiTelemetry> {
    private final DeviceStats stats;

    public WebRTCDeviceInfoPromise(ConferenceService conferenceService, MediaDeviceService mediaDeviceService, IRestApiTelemetry restApi, ConferenceInformation currentConferenceInformation, EventBus eventBus, DeviceStats stats) {
        super(conferenceService, mediaDeviceService, restApi, currentConferenceInformation, eventBus);
        this.stats = stats;
    }

    @Override
    public Promise<TelemetryAnswer<Boolean>> createPromise(IRestApiTelemetry restApiv2) {
        return new Promise<>(solver -> {
            uploadDeviceInfo(this, restApiv2, solver);
        });
    }

    private static void uploadDeviceInfo(WebRTCDeviceInfoPromise promise, IRestApiTelemetry restApiv2, Solver solver) {
        promise.sendDeviceInfo(restApiv2, solver);
    }

    private void sendDeviceInfo(IRestApiTelemetry restApiv2, Solver solver) {
        // Read from the global session on each send, so it reflects the session at the moment the
        // promise runs.
        String user = CalvofenSDK.session().getParticipantId();

        retrofit2.Call<ResponseBody> restCall = restApiv2.upload(
                "device",
                user,
                System.currentTimeMillis(),
                stats
        );

        // Taken after the call is built and before it is queued. It is a separate reading from the
        // timestamp sent in the request and can differ from it by a few milliseconds.
        final long startTime = System.currentTimeMillis();
        HttpHelper.enqueue(restCall, (context, param, error) ->
                handleDeviceInfoResponse(solver, startTime, context, param, error));
    }

    private static void handleDeviceInfoResponse(Solver solver, long startTime, retrofit2.Response context, ResponseBody param, Throwable error) {
        // Errors go through HttpHelper with the telemetry origin, so they reject instead of
        // resolving a false answer.
        if (null != error) {
            solver.reject(HttpHelper.manageThrowableOrServerError(error, ServerErrorOrigin.TELEMETRY));
        } else {
            // A null response gives code 0, which counts as failure rather than a rejection.
            int code = Opt.of(context)
                    .then(retrofit2.Response::code)
                    .or(0);

            // Example: 204 resolves true and 404 resolves false; both resolve rather than reject,
            // and headers are null when there is no response.
            TelemetryAnswer<Boolean> answer = new TelemetryAnswer<>(startTime, Opt.of(context).then(retrofit2.Response::headers).orNull(), code >= 200 && code < 300);

            solver.resolve(answer);
        }
    }
}

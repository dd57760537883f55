/*
 * Sends a list of WebRTCStats in one upload. Each entry is added to a JSON object keyed by its
 * timestamp, and the object is posted as an application/json body under the "webrtc" type. The
 * request carries the first entry's conference id and the session participant id. createPromise
 * routes the solver to sendStatsBatch through a static helper, and handleStatsBatchResponse turns
 * the HTTP outcome into a rejection on error or a TelemetryAnswer flagged by a 2xx status.
 */
package com.calvofen.sdk.services.telemetry.promises;

import android.util.Log;

import com.google.gson.JsonObject;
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

import java.util.List;

import okhttp3.ResponseBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;


/**
 * Send batch of {@link com.calvofen.sdk.telemetry.WebRTCStats}
 */
public class WebRTCStatsBatchPromise extends AbstractPromiseable<TelemetryAnswer<Boolean>, IRestApiTelemetry> {
    /**
     * The list is kept as given; the request body is built from it only when the promise runs.
     */
    private final List<WebRTCStats> webRtcStats;

    public WebRTCStatsBatchPromise(ConferenceService conferenceService, MediaDeviceService mediaDeviceService, IRestApiTelemetry restApi, ConferenceInformation currentConferenceInformation, EventBus eventBus, List<WebRTCStats> webRtcStats) {
        super(conferenceService, mediaDeviceService, restApi, currentConferenceInformation, eventBus);
        this.webRtcStats = webRtcStats;
    }

    @Override
    public Promise<TelemetryAnswer<Boolean>> createPromise(IRestApiTelemetry restApiv2) {
        return new Promise<>(solver -> {
            uploadStatsBatch(this, restApiv2, solver);
        });
    }

    /**
     * Assumes the whole batch shares the first entry's conference; an empty list yields an empty
     * string.
     */
    private String conferenceId() {
        String conferenceId = "";
        if (webRtcStats.size() > 0) return webRtcStats.get(0).conferenceId;

        return conferenceId;
    }

    /**
     * Static bridge that lets the createPromise lambda pass this instance explicitly to
     * sendStatsBatch.
     */
    private static void uploadStatsBatch(WebRTCStatsBatchPromise promise, IRestApiTelemetry restApiv2, Solver solver) {
        promise.sendStatsBatch(restApiv2, solver);
    }

    private void sendStatsBatch(IRestApiTelemetry restApiv2, Solver solver) {

        JsonObject json = new JsonObject();
        // The key is the timestamp as text. Example: timestamps 1000 and 2000 produce
        // {"1000":{...},"2000":{...}}. Two entries with the same timestamp leave only the later
        // one, because Gson's add replaces an existing key. An empty list sends {}.
        for (WebRTCStats stats : webRtcStats) {
            json.add("" + stats.timestamp, stats.toJson());
            // Serialises each entry a second time, only for the debug log.
            Log.d("SENDING", "createPromise: sending json " + stats.timestamp + ": " + stats.toJson().toString());
        }

        String user = CalvofenSDK.session().getParticipantId();
        // Unlike the single-stat upload, this call passes no timestamp argument; the per-entry
        // times travel only as JSON keys.
        retrofit2.Call<ResponseBody> restCall = restApiv2.upload(
                "webrtc",
                conferenceId(),
                user,
                RequestBody.create(
                        MediaType.parse("application/json"),
                        json.toString()
                )
        );

        // Captured after the body is serialised, so the time spent building the JSON is excluded
        // from the answer's start time.
        final long startTime = System.currentTimeMillis();
        HttpHelper.enqueue(restCall, (context, param, error) ->
                handleStatsBatchResponse(solver, startTime, context, param, error));
    }

    private static void handleStatsBatchResponse(Solver solver, long startTime, retrofit2.Response context, ResponseBody param, Throwable error) {
        // A transport or server error rejects with the telemetry origin; nothing is retried here.
        if (null != error) {
            solver.reject(HttpHelper.manageThrowableOrServerError(error, ServerErrorOrigin.TELEMETRY));
        } else {
            // A missing response counts as code 0, which gives a false flag.
            int code = Opt.of(context)
                    .then(retrofit2.Response::code)
                    .or(0);

            // Example: 200 resolves true and 503 resolves false; both resolve, so callers must
            // read the flag to see whether the batch was accepted.
            TelemetryAnswer<Boolean> answer = new TelemetryAnswer<>(startTime, Opt.of(context).then(retrofit2.Response::headers).orNull(), code >= 200 && code < 300);

            solver.resolve(answer);
        }
    }
}

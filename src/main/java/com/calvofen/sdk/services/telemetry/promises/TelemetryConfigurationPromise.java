/*
 * Builds a promise that fetches the telemetry configuration through
 * IRestApiTelemetry.configuration() and resolves with it. The request is queued with
 * HttpHelper.enqueue, and its callback passes through resolveConfiguration into
 * handleConfiguration. The promise never rejects: a failure or an empty body yields a default
 * configuration instead.
 */
package com.calvofen.sdk.services.telemetry.promises;

import android.util.Log;

import com.calvofen.promise.Promise;
import com.calvofen.promise.solve.Solver;
import com.calvofen.sdk.network.endpoints.IRestApiTelemetry;
import com.calvofen.sdk.services.AbstractPromiseable;
import com.calvofen.sdk.services.ConferenceService;
import com.calvofen.sdk.services.MediaDeviceService;
import com.calvofen.sdk.services.conference.information.ConferenceInformation;
import com.calvofen.sdk.services.telemetry.rest.TelemetryConfiguration;
import com.calvofen.sdk.utils.HttpHelper;

import org.greenrobot.eventbus.EventBus;


/**
 * Create the promise allowing to fetch the telemetry configuration
 * from the server side
 */
public class TelemetryConfigurationPromise extends AbstractPromiseable<TelemetryConfiguration, IRestApiTelemetry> {
    public TelemetryConfigurationPromise(ConferenceService conferenceService, MediaDeviceService mediaDeviceService, IRestApiTelemetry restApi, ConferenceInformation currentConferenceInformation, EventBus eventBus) {
        super(conferenceService, mediaDeviceService, restApi, currentConferenceInformation, eventBus);
    }

    @Override
    public Promise<TelemetryConfiguration> createPromise(IRestApiTelemetry restApiv2) {
        // Each call makes a new Promise and a new request against the restApiv2 passed in; the
        // endpoint is not stored.
        return new Promise<>(solver -> sendConfigurationRequest(restApiv2, solver));
    }

    private static void sendConfigurationRequest(IRestApiTelemetry restApiv2, Solver solver) {
        retrofit2.Call<TelemetryConfiguration> restCall = restApiv2.configuration();

        HttpHelper.enqueue(restCall, (context, param, error) -> resolveConfiguration(solver, context, param, error));
    }

    private static void resolveConfiguration(Solver<TelemetryConfiguration> subSolver, retrofit2.Response context, TelemetryConfiguration param, Throwable error) {
        handleConfiguration(subSolver, context, param, error);
    }

    /**
     * Runs for success and failure alike, and always ends by resolving.
     */
    private static void handleConfiguration(Solver<TelemetryConfiguration> subSolver, retrofit2.Response context, TelemetryConfiguration param, Throwable error) {
        // The error is only logged, not passed on, so callers cannot tell a fallback from a server
        // answer.
        if (null != error) {
            Log.e(TelemetryConfigurationPromise.class.getSimpleName(), "creating default configuration due to issue", error);
        }

        // Covers both a failed call and a success with no body. Example: a timeout arrives with
        // error set and param null, so the error is logged and the promise resolves with
        // TelemetryConfiguration(30L).
        if (null == param) {
            param = new TelemetryConfiguration(30L);
        }

        subSolver.resolve(param);
    }
}

/*
 * Packs a target object, a second argument and a kind number into one callback. The same class can
 * therefore be handed to the promise library as a PromiseSolver, as an HttpHelper.HttpCallback or
 * as a ThenVoid. Each of the 19 constructors sets its own kind from 0 to 18, and the argument
 * types it takes decide which of the three entry points the instance belongs to: onCall starts a
 * REST request, onResult settles a promise from an HTTP outcome, and call forwards an audio
 * auto-connect flag. Each entry point casts target and argument back to concrete types according
 * to kind. Every field is final, so an instance keeps the pairing it was built with.
 */
package com.calvofen.sdk.services.conference.promises;

import com.calvofen.promise.solve.PromiseSolver;
import com.calvofen.promise.solve.Solver;
import com.calvofen.promise.solve.ThenVoid;
import com.calvofen.sdk.media.audio.SoundManager;
import com.calvofen.sdk.models.v1.SubscribeConference;
import com.calvofen.sdk.models.v2.ServerErrorOrigin;
import com.calvofen.sdk.network.endpoints.IRestApiAudioVideo;
import com.calvofen.sdk.network.endpoints.IRestApiConferenceAccess;
import com.calvofen.sdk.network.endpoints.IRestApiOutConference;
import com.calvofen.sdk.network.endpoints.IRestApiRecording;
import com.calvofen.sdk.network.endpoints.IRestApiScreenShare;
import com.calvofen.sdk.network.endpoints.IRestApiTelemetry;
import com.calvofen.sdk.services.SensorsService;
import com.calvofen.sdk.services.telemetry.promises.DvcDumpPromise;
import com.calvofen.sdk.services.telemetry.promises.WebRTCDeviceInfoPromise;
import com.calvofen.sdk.services.telemetry.promises.WebRTCStatsBatchPromise;
import com.calvofen.sdk.services.telemetry.promises.WebRTCStatsPromise;
import com.calvofen.sdk.utils.AudioUtils;
import com.calvofen.sdk.utils.HttpHelper;

import http.JsValue;

public final class PromiseRunner implements PromiseSolver, HttpHelper.HttpCallback, ThenVoid {
    /**
     * Held as Object so that one class can carry every pairing. Each entry point casts it back, so
     * a mismatched pairing throws ClassCastException.
     */
    public final Object argument;
    /**
     * Set once by the constructor and read by onCall and onResult to choose a branch. No
     * constructor sets a value outside 0 to 18.
     */
    public final int kind;
    public final Object target;

    /**
     * Kind 18 pairs a solver with an error origin. This is exactly the pair that the default
     * branch of onResult casts to before calling HttpHelper.resolveOrReject.
     */
    public PromiseRunner(Solver solver, ServerErrorOrigin serverErrorOrigin) {
        this.kind = 18;
        this.target = solver;
        this.argument = serverErrorOrigin;
    }

    /**
     * Kind 16 holds the pair that call consumes: the Boolean passed to call goes with both of them
     * to AudioUtils.onAutoConnected.
     */
    public PromiseRunner(SoundManager soundManager, SensorsService sensorsService) {
        this.kind = 16;
        this.target = soundManager;
        this.argument = sensorsService;
    }

    /**
     * Kinds 0 to 4 and 6 to 15 pair a promise object with the REST interface it needs, and onCall
     * passes both, plus the solver, to that object's request method.
     */
    public PromiseRunner(StopRecordingPromiseable stopRecordingPromiseable, IRestApiRecording iRestApiRecording) {
        this.kind = 0;
        this.target = stopRecordingPromiseable;
        this.argument = iRestApiRecording;
    }

    public PromiseRunner(StopRemoteAudioPromise stopRemoteAudioPromise, IRestApiAudioVideo iRestApiAudioVideo) {
        this.kind = 1;
        this.target = stopRemoteAudioPromise;
        this.argument = iRestApiAudioVideo;
    }

    public PromiseRunner(StopRemoteVideoPromise stopRemoteVideoPromise, IRestApiAudioVideo iRestApiAudioVideo) {
        this.kind = 2;
        this.target = stopRemoteVideoPromise;
        this.argument = iRestApiAudioVideo;
    }

    public PromiseRunner(StopScreenSharePromise stopScreenSharePromise, IRestApiScreenShare iRestApiScreenShare) {
        this.kind = 3;
        this.target = stopScreenSharePromise;
        this.argument = iRestApiScreenShare;
    }

    public PromiseRunner(StopVideoPromise stopVideoPromise, IRestApiAudioVideo iRestApiAudioVideo) {
        this.kind = 4;
        this.target = stopVideoPromise;
        this.argument = iRestApiAudioVideo;
    }

    /**
     * Kind 5 holds a solver instead of an API. onResult sends the subscribe reply, together with
     * this solver, to SubscribeConferenceEventPromiseable.onSubscribeResult.
     */
    public PromiseRunner(SubscribeConferenceEventPromiseable subscribeConferenceEventPromiseable, Solver solver) {
        this.kind = 5;
        this.target = subscribeConferenceEventPromiseable;
        this.argument = solver;
    }

    /**
     * Same promise type as kind 5, but paired with the out-of-conference API, so onCall sends the
     * subscribe request with it.
     */
    public PromiseRunner(SubscribeConferenceEventPromiseable subscribeConferenceEventPromiseable, IRestApiOutConference iRestApiOutConference) {
        this.kind = 6;
        this.target = subscribeConferenceEventPromiseable;
        this.argument = iRestApiOutConference;
    }

    public PromiseRunner(SubscribeForCallStartPromiseable subscribeForCallStartPromiseable, IRestApiOutConference iRestApiOutConference) {
        this.kind = 7;
        this.target = subscribeForCallStartPromiseable;
        this.argument = iRestApiOutConference;
    }

    public PromiseRunner(UnsubscribeConferenceEventPromiseable unsubscribeConferenceEventPromiseable, IRestApiOutConference iRestApiOutConference) {
        this.kind = 8;
        this.target = unsubscribeConferenceEventPromiseable;
        this.argument = iRestApiOutConference;
    }

    public PromiseRunner(UnsubscribeForCallStartPromiseable unsubscribeForCallStartPromiseable, IRestApiOutConference iRestApiOutConference) {
        this.kind = 9;
        this.target = unsubscribeForCallStartPromiseable;
        this.argument = iRestApiOutConference;
    }

    public PromiseRunner(UpdatePermissionsPromise updatePermissionsPromise, IRestApiConferenceAccess iRestApiConferenceAccess) {
        this.kind = 10;
        this.target = updatePermissionsPromise;
        this.argument = iRestApiConferenceAccess;
    }

    public PromiseRunner(VideoForwardingPromiseable videoForwardingPromiseable, IRestApiConferenceAccess iRestApiConferenceAccess) {
        this.kind = 11;
        this.target = videoForwardingPromiseable;
        this.argument = iRestApiConferenceAccess;
    }

    /**
     * Kinds 12 to 15 carry telemetry promises, and onCall sends them through the telemetry API.
     */
    public PromiseRunner(DvcDumpPromise dvcDumpPromise, IRestApiTelemetry iRestApiTelemetry) {
        this.kind = 12;
        this.target = dvcDumpPromise;
        this.argument = iRestApiTelemetry;
    }

    public PromiseRunner(WebRTCDeviceInfoPromise webRTCDeviceInfoPromise, IRestApiTelemetry iRestApiTelemetry) {
        this.kind = 13;
        this.target = webRTCDeviceInfoPromise;
        this.argument = iRestApiTelemetry;
    }

    public PromiseRunner(WebRTCStatsBatchPromise webRTCStatsBatchPromise, IRestApiTelemetry iRestApiTelemetry) {
        this.kind = 14;
        this.target = webRTCStatsBatchPromise;
        this.argument = iRestApiTelemetry;
    }

    public PromiseRunner(WebRTCStatsPromise webRTCStatsPromise, IRestApiTelemetry iRestApiTelemetry) {
        this.kind = 15;
        this.target = webRTCStatsPromise;
        this.argument = iRestApiTelemetry;
    }

    /**
     * Kind 17 wraps a retrofit2 call that is already built. onCall enqueues it through
     * HttpHelper.enqueueForPromise, passing along the error origin and the solver.
     */
    public PromiseRunner(retrofit2.Call telemetryRequest, ServerErrorOrigin serverErrorOrigin) {
        this.kind = 17;
        this.target = telemetryRequest;
        this.argument = serverErrorOrigin;
    }

    /**
     * Does not look at kind: it always casts target to SoundManager and argument to
     * SensorsService, and the incoming value must be a Boolean or null for its cast to succeed.
     */
    @Override
    public final void call(Object object) {
        AudioUtils.onAutoConnected((SoundManager)this.target, (SensorsService)this.argument, (Boolean)object);
    }

    @Override
    public final void onCall(Solver solver) {
        // Most kinds forward to their target's request method, passing the stored API and the
        // solver. Kinds 16, 17 and 18 instead enqueue target as a retrofit2.Call.
        switch (this.kind) {
            // Each branch returns right after its one call, so a single onCall starts at most one
            // request.
            case 0: {
                StopRecordingPromiseable.requestStopRecording((StopRecordingPromiseable)this.target, (IRestApiRecording)this.argument, solver);
                return;
            }
            case 18: {
                HttpHelper.enqueueForPromise((retrofit2.Call)this.target, (ServerErrorOrigin)this.argument, solver);
                return;
            }
            case 17: {
                HttpHelper.enqueueForPromise((retrofit2.Call)this.target, (ServerErrorOrigin)this.argument, solver);
                return;
            }
            case 15: {
                WebRTCStatsPromise.sendStats((WebRTCStatsPromise)this.target, (IRestApiTelemetry)this.argument, solver);
                return;
            }
            case 14: {
                WebRTCStatsBatchPromise.sendStatsBatch((WebRTCStatsBatchPromise)this.target, (IRestApiTelemetry)this.argument, solver);
                return;
            }
            case 13: {
                WebRTCDeviceInfoPromise.sendDeviceInfo((WebRTCDeviceInfoPromise)this.target, (IRestApiTelemetry)this.argument, solver);
                return;
            }
            case 12: {
                DvcDumpPromise.sendDvcDump((DvcDumpPromise)this.target, (IRestApiTelemetry)this.argument, solver);
                return;
            }
            // The only branch that calls an instance method. requestVideoForwarding is
            // package-private, and it can be reached here because both classes are in the same
            // package.
            case 11: {
                ((VideoForwardingPromiseable)this.target).requestVideoForwarding((IRestApiConferenceAccess)this.argument, solver);
                return;
            }
            case 10: {
                UpdatePermissionsPromise.requestUpdatePermissions((UpdatePermissionsPromise)this.target, (IRestApiConferenceAccess)this.argument, solver);
                return;
            }
            case 9: {
                UnsubscribeForCallStartPromiseable.requestUnsubscribeForCallStart((UnsubscribeForCallStartPromiseable)this.target, (IRestApiOutConference)this.argument, solver);
                return;
            }
            case 8: {
                UnsubscribeConferenceEventPromiseable.requestUnsubscribe((UnsubscribeConferenceEventPromiseable)this.target, (IRestApiOutConference)this.argument, solver);
                return;
            }
            case 7: {
                SubscribeForCallStartPromiseable.requestSubscribeForCallStart((SubscribeForCallStartPromiseable)this.target, (IRestApiOutConference)this.argument, solver);
                return;
            }
            case 6: {
                SubscribeConferenceEventPromiseable.requestSubscribe((SubscribeConferenceEventPromiseable)this.target, (IRestApiOutConference)this.argument, solver);
                return;
            }
            case 4: {
                StopVideoPromise.requestStopVideo((StopVideoPromise)this.target, (IRestApiAudioVideo)this.argument, solver);
                return;
            }
            case 3: {
                StopScreenSharePromise.requestStopScreenShare((StopScreenSharePromise)this.target, (IRestApiScreenShare)this.argument, solver);
                return;
            }
            case 2: {
                StopRemoteVideoPromise.requestStopRemoteVideo((StopRemoteVideoPromise)this.target, (IRestApiAudioVideo)this.argument, solver);
                return;
            }
            case 1: {
                StopRemoteAudioPromise.requestStopRemoteAudio((StopRemoteAudioPromise)this.target, (IRestApiAudioVideo)this.argument, solver);
                return;
            }
            case 16: {
                HttpHelper.enqueueForPromise((retrofit2.Call)this.target, (ServerErrorOrigin)this.argument, solver);
                return;
            }
            // Kind 5 has no body, so it falls out of the switch to the final enqueue.
            case 5: 
        }
        // Only kind 5 reaches this line, because every other kind a constructor can set returns
        // inside the switch.
        HttpHelper.enqueueForPromise((retrofit2.Call)this.target, (ServerErrorOrigin)this.argument, solver);
    }

    /**
     * Kind 5 is sent to the subscribe handler. Every other kind treats target as a Solver and
     * argument as a ServerErrorOrigin, and leaves it to HttpHelper.resolveOrReject to settle the
     * promise from the three outcome values.
     */
    @Override
    public final void onResult(JsValue jsValue, Object object, Throwable throwable) {
        switch (this.kind) {
            default: {
                HttpHelper.resolveOrReject((Solver)this.target, (ServerErrorOrigin)this.argument, jsValue, object, throwable);
                return;
            }
            case 5: 
        }
        // The reply object is cast to SubscribeConference, so it must be of that type or null.
        SubscribeConferenceEventPromiseable.onSubscribeResult((SubscribeConferenceEventPromiseable)this.target, (Solver)this.argument, jsValue, (SubscribeConference)object, throwable);
    }
}

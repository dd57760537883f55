/*
 * Routes asynchronous results to a single Solver by a kind number fixed at construction. Call
 * handles plain values from promise chains, and onResult handles HTTP callbacks. Each branch casts
 * the incoming value to the type that kind expects, then hands it, together with the solver, to a
 * static helper, or resolves the solver directly. The two methods share one numbering, so an
 * instance must be driven through the method whose cases include its kind. Used through the other
 * method, it falls into that method's default branch and usually fails at the cast.
 */
package app.calvofen.solvers;

import com.calvofen.audio.mode.BluetoothMode;
import com.calvofen.audio.mode.NormalMode;
import com.calvofen.audio.mode.SpeakerMode;
import com.calvofen.audio.mode.WiredMode;
import com.calvofen.promise.solve.Solver;
import com.calvofen.promise.solve.ThenVoid;
import com.calvofen.sdk.models.Conference;
import com.calvofen.sdk.models.v1.CreateConferenceResult;
import com.calvofen.sdk.services.conference.promises.GetConferenceHistoryPromiseable;
import com.calvofen.sdk.services.conference.promises.KickPromise;
import com.calvofen.sdk.services.conference.promises.SendBroadcastMessagePromise;
import com.calvofen.sdk.services.conference.promises.SimulcastPromiseable;
import com.calvofen.sdk.services.conference.promises.StartRemoteAudioPromise;
import com.calvofen.sdk.services.conference.promises.StartRemoteVideoPromise;
import com.calvofen.sdk.services.conference.promises.StopRecordingPromiseable;
import com.calvofen.sdk.services.conference.promises.StopRemoteAudioPromise;
import com.calvofen.sdk.services.conference.promises.StopRemoteVideoPromise;
import com.calvofen.sdk.services.conference.promises.SubscribeForCallStartPromiseable;
import com.calvofen.sdk.services.conference.promises.UnsubscribeConferenceEventPromiseable;
import com.calvofen.sdk.services.conference.promises.UnsubscribeForCallStartPromiseable;
import com.calvofen.sdk.services.conference.promises.UpdatePermissionsPromise;
import com.calvofen.sdk.services.telemetry.promises.TelemetryConfigurationPromise;
import com.calvofen.sdk.services.telemetry.rest.TelemetryConfiguration;
import com.calvofen.sdk.utils.HttpHelper;

import app.model.InviteResult;


public final class ConferenceCallbackDispatcher implements ThenVoid, HttpHelper.HttpCallback {
    /**
     * Kinds 0 to 10 and 13 to 18 belong to call, and 11, 12, 19, 21 and 22 to onResult. Any other
     * value reaches both default branches.
     */
    public final int kind;
    /**
     * The solver that every branch reports to, passed first to each helper or resolved directly.
     */
    public final Solver target;

    public ConferenceCallbackDispatcher(Solver target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void call(Object object) {
        // The value's runtime type must match the kind, because the casts are unchecked until they
        // run. For example, kind 7 with an Integer 3 calls WiredMode.f(target, 3), but kind 7 with
        // a Boolean throws ClassCastException.
        switch (kind) {
            case 0:
                BluetoothMode.d(target, (Boolean) object);
                break;
            case 1:
                BluetoothMode.e(target, (Integer) object);
                break;
            case 2:
                NormalMode.f(target, (Integer) object);
                break;
            case 3:
                SpeakerMode.e(target, (Integer) object);
                break;
            case 4:
                SpeakerMode.j(target, (Boolean) object);
                break;
            case 5:
                SpeakerMode.h(target, (Boolean) object);
                break;
            case 6:
                WiredMode.g(target, (Boolean) object);
                break;
            case 7:
                WiredMode.f(target, (Integer) object);
                break;
            case 8:
                // Kinds 8 and 10 need no helper, so the typed result goes straight to resolve once
                // the cast succeeds.
                target.resolve((CreateConferenceResult) object);
                break;
            case 9:
                // Kinds 9, 13, 16 and the default branch take a raw HttpHelper.HttpAnswer and
                // leave its handling to the promise helper.
                GetConferenceHistoryPromiseable.a(target, (HttpHelper.HttpAnswer) object);
                break;
            case 10:
                target.resolve((Conference) object);
                break;
            case 13:
                SimulcastPromiseable.a(target, (HttpHelper.HttpAnswer) object);
                break;
            case 14:
                StartRemoteAudioPromise.b(target, (Boolean) object);
                break;
            case 15:
                StartRemoteVideoPromise.a(target, (Boolean) object);
                break;
            case 16:
                StopRecordingPromiseable.c(target, (HttpHelper.HttpAnswer) object);
                break;
            case 17:
                StopRemoteAudioPromise.b(target, (Boolean) object);
                break;
            case 18:
                StopRemoteVideoPromise.b(target, (Boolean) object);
                break;
            default:
                // Catches every kind not listed above, including the onResult kinds, and treats
                // the value as an HttpHelper.HttpAnswer.
                UnsubscribeConferenceEventPromiseable.b(target, (HttpHelper.HttpAnswer) object);
                break;
        }
    }

    @Override
    public void onResult(retrofit2.Response promiseContext, Object answer, Throwable ignored) {
        // Kinds 11, 12, 19, 21 and 22 expect an InviteResult answer. Every other kind is sent to
        // the telemetry branch, which expects a TelemetryConfiguration.
        switch (kind) {
            case 11:
                KickPromise.a(target, promiseContext, (InviteResult) answer, ignored);
                break;
            case 12:
                SendBroadcastMessagePromise.a(target, promiseContext, (InviteResult) answer, ignored);
                break;
            case 19:
                SubscribeForCallStartPromiseable.b(target, promiseContext, (InviteResult) answer, ignored);
                break;
            case 21:
                UnsubscribeForCallStartPromiseable.a(target, promiseContext, (InviteResult) answer, ignored);
                break;
            case 22:
                UpdatePermissionsPromise.a(target, promiseContext, (InviteResult) answer, ignored);
                break;
            default:
                // Reached by any kind not listed, so a call kind arriving here fails at the
                // TelemetryConfiguration cast unless the answer is null.
                TelemetryConfigurationPromise.a(target, promiseContext, (TelemetryConfiguration) answer, ignored);
                break;
        }
    }
}

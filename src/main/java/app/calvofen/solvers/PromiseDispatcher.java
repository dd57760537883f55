/*
 * Packs many small callbacks into one class. Twenty-nine constructors each store a single target
 * together with a kind from 0 to 28. Every interface method casts the target back to the type its
 * kind implies, then forwards it, plus any incoming value, to a static helper. The methods never
 * check that the target matches. Calling, say, convert on an instance built from a Runnable
 * therefore throws ClassCastException, so callers must use only the method that fits the
 * constructor they chose. Several methods end in a default branch that absorbs unlisted kinds, so
 * adding a kind needs an explicit case in the right method.
 */
package app.calvofen.solvers;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.media.MediaCodecInfo;

import com.calvofen.audio.mode.MediaMode;
import com.calvofen.audio.utils.__Opt;
import com.calvofen.audio2.devices.MediaDevice;
import com.calvofen.audio2.devices.description.ConnectionState;
import com.calvofen.audio2.devices.description.DeviceType;
import com.calvofen.audio2.manager.ConnectScheduler;
import com.calvofen.audio2.manager.bluetooth.BluetoothHeadsetServiceListener;
import com.calvofen.audio2.manager.bluetooth.BluetoothHelper;
import com.calvofen.promise.Promise;
import com.calvofen.promise.solve.PromiseSolver;
import com.calvofen.promise.solve.ResolveReject;
import com.calvofen.promise.solve.Solver;
import com.calvofen.promise.solve.ThenPromise;
import com.calvofen.promise.solve.ThenVoid;
import com.calvofen.sdk.authent.KeySecretThroughOAuthTokenResponseProvider;
import com.calvofen.sdk.authent.token.RefreshTokenCallback;
import com.calvofen.sdk.authent.token.TokenCallback;
import com.calvofen.sdk.media.audio.SoundManager;
import com.calvofen.sdk.network.endpoints.IRestApiTelemetry;
import com.calvofen.sdk.push.center.SubscriptionCenter;
import com.calvofen.sdk.push.center.subscription.event.ConferenceCreatedNotificationEvent;
import com.calvofen.sdk.push.center.subscription.event.ConferenceEndedNotificationEvent;
import com.calvofen.sdk.push.center.subscription.event.ParticipantJoinedNotificationEvent;
import com.calvofen.sdk.push.center.subscription.event.ParticipantLeftNotificationEvent;
import com.calvofen.sdk.services.conference.information.ConferenceInformation;
import com.calvofen.sdk.services.conference.promises.CreateConferencePromiseable;
import com.calvofen.sdk.services.conference.promises.JoinPromise;
import com.calvofen.sdk.services.conference.promises.LeavePromise;
import com.calvofen.sdk.services.conference.promises.StartAudioPromise;
import com.calvofen.sdk.services.conference.promises.StartRemoteAudioPromise;
import com.calvofen.sdk.services.conference.promises.StartRemoteVideoPromise;
import com.calvofen.sdk.services.conference.promises.StartScreensharePromise;
import com.calvofen.sdk.services.conference.promises.StartVideoPromise;
import com.calvofen.sdk.services.conference.promises.StopAudioPromise;
import com.calvofen.sdk.services.conference.promises.StopRemoteAudioPromise;
import com.calvofen.sdk.services.conference.promises.StopRemoteVideoPromise;
import com.calvofen.sdk.services.telemetry.device.DeviceInformation;
import com.calvofen.sdk.services.telemetry.promises.TelemetryConfigurationPromise;
import com.calvofen.sdk.utils.AudioUtils;
import com.calvofen.sdk.utils.Execute;
import com.calvofen.sdk.utils.HttpHelper;
import com.calvofen.sdk.utils.MapCallback;
import com.calvofen.sdk.utils.MapFilter;
import com.calvofen.sdk.utils.Opt;
import com.calvofen.sdk.utils.converter.EnumConverterFactory;

import java.lang.reflect.Method;
import java.util.concurrent.CopyOnWriteArrayList;


public final class PromiseDispatcher
        implements PromiseSolver, ThenVoid, Opt.Call, RefreshTokenCallback, __Opt.Call, Execute,
                   ThenPromise, MapCallback, MapFilter, retrofit2.Converter {
    /**
     * Typed as Object because its real type depends on kind. Every use casts it back, and the cast
     * is the only thing tying the two together.
     */
    public final Object target;
    /**
     * Each constructor sets a distinct value, and no method changes it afterwards.
     */
    public final int kind;

    /**
     * The constructors below are the sole record of which target type goes with which kind. Later
     * casts rely on this pairing.
     */
    public PromiseDispatcher(MediaMode shareAudioMode) {
        kind = 0;
        target = shareAudioMode;
    }

    public PromiseDispatcher(Runnable runnable) {
        kind = 1;
        target = runnable;
    }

    public PromiseDispatcher(ConnectScheduler connectScheduler) {
        kind = 2;
        target = connectScheduler;
    }

    public PromiseDispatcher(BluetoothDevice bluetoothDevice) {
        kind = 3;
        target = bluetoothDevice;
    }

    public PromiseDispatcher(BluetoothHeadset bluetoothHeadset) {
        kind = 4;
        target = bluetoothHeadset;
    }

    public PromiseDispatcher(ResolveReject resolveReject) {
        kind = 5;
        target = resolveReject;
    }

    public PromiseDispatcher(KeySecretThroughOAuthTokenResponseProvider param) {
        kind = 6;
        target = param;
    }

    public PromiseDispatcher(ConnectionState connectionState) {
        kind = 7;
        target = connectionState;
    }

    public PromiseDispatcher(ConferenceCreatedNotificationEvent conferenceCreatedNotificationEvent) {
        kind = 8;
        target = conferenceCreatedNotificationEvent;
    }

    public PromiseDispatcher(ParticipantJoinedNotificationEvent participantJoinedNotificationEvent) {
        kind = 9;
        target = participantJoinedNotificationEvent;
    }

    public PromiseDispatcher(ConferenceEndedNotificationEvent conferenceEndedNotificationEvent) {
        kind = 10;
        target = conferenceEndedNotificationEvent;
    }

    public PromiseDispatcher(ParticipantLeftNotificationEvent participantLeftNotificationEvent) {
        kind = 11;
        target = participantLeftNotificationEvent;
    }

    public PromiseDispatcher(ConferenceInformation conferenceInformation) {
        kind = 12;
        target = conferenceInformation;
    }

    public PromiseDispatcher(CreateConferencePromiseable createConferencePromiseable) {
        kind = 13;
        target = createConferencePromiseable;
    }

    public PromiseDispatcher(JoinPromise joinPromise) {
        kind = 14;
        target = joinPromise;
    }

    /**
     * The stored Retrofit call is later handed, with a Boolean, to LeavePromise.d through call_2.
     */
    public PromiseDispatcher(retrofit2.Call telemetryRequest) {
        kind = 15;
        target = telemetryRequest;
    }

    public PromiseDispatcher(StartAudioPromise startAudioPromise) {
        kind = 16;
        target = startAudioPromise;
    }

    public PromiseDispatcher(StartRemoteAudioPromise startRemoteAudioPromise) {
        kind = 17;
        target = startRemoteAudioPromise;
    }

    public PromiseDispatcher(StartRemoteVideoPromise startRemoteVideoPromise) {
        kind = 18;
        target = startRemoteVideoPromise;
    }

    public PromiseDispatcher(StartScreensharePromise startScreensharePromise) {
        kind = 19;
        target = startScreensharePromise;
    }

    public PromiseDispatcher(StartVideoPromise startVideoPromise) {
        kind = 20;
        target = startVideoPromise;
    }

    public PromiseDispatcher(StopAudioPromise stopAudioPromise) {
        kind = 21;
        target = stopAudioPromise;
    }

    public PromiseDispatcher(StopRemoteAudioPromise stopRemoteAudioPromise) {
        kind = 22;
        target = stopRemoteAudioPromise;
    }

    public PromiseDispatcher(StopRemoteVideoPromise stopRemoteVideoPromise) {
        kind = 23;
        target = stopRemoteVideoPromise;
    }

    /**
     * The kind-24 target answers capability lookups in apply_2.
     */
    public PromiseDispatcher(MediaCodecInfo mediaCodecInfo) {
        kind = 24;
        target = mediaCodecInfo;
    }

    public PromiseDispatcher(DeviceInformation.Device device) {
        kind = 25;
        target = device;
    }

    public PromiseDispatcher(IRestApiTelemetry telemetry) {
        kind = 26;
        target = telemetry;
    }

    public PromiseDispatcher(DeviceType deviceType) {
        kind = 27;
        target = deviceType;
    }

    public PromiseDispatcher(EnumConverterFactory converterFactory) {
        kind = 28;
        target = converterFactory;
    }

    @Override
    public Object apply_2(Object object) {
        switch (kind) {
            case 3:
                return BluetoothHeadsetServiceListener.c((BluetoothDevice) target, (BluetoothHeadset) object);
            case 4:
                return BluetoothHelper.b((BluetoothHeadset) target, (Method) object);
            case 7:
                return SoundManager.j((ConnectionState) target, (MediaDevice) object);
            case 8:
                return SubscriptionCenter.b((ConferenceCreatedNotificationEvent) target, (CopyOnWriteArrayList) object);
            case 9:
                return SubscriptionCenter.j((ParticipantJoinedNotificationEvent) target, (CopyOnWriteArrayList) object);
            case 10:
                return SubscriptionCenter.f((ConferenceEndedNotificationEvent) target, (CopyOnWriteArrayList) object);
            case 11:
                return SubscriptionCenter.i((ParticipantLeftNotificationEvent) target, (CopyOnWriteArrayList) object);
            case 24:
                // Plain MediaCodecInfo lookup. The incoming value is a MIME type string, and the
                // platform throws IllegalArgumentException when this codec does not support that
                // type.
                return ((MediaCodecInfo) target).getCapabilitiesForType((String) object);
            default:
                // Reached by kind 25 and by any unlisted kind, but only a DeviceInformation.Device
                // target survives the cast.
                return DeviceInformation.Device.a((DeviceInformation.Device) target, (MediaDevice) object);
        }
    }

    @Override
    public boolean apply(Object object) {
        return AudioUtils.a((DeviceType) target, (MediaDevice) object);
    }

    @Override
    public Object call() {
        return ConferenceInformation.a((ConferenceInformation) target);
    }

    @Override
    public Object call_2(Object object) {
        switch (kind) {
            case 15:
                return LeavePromise.d((retrofit2.Call) target, (Boolean) object);
            case 16:
                return StartAudioPromise.d((StartAudioPromise) target, (HttpHelper.HttpAnswer) object);
            case 17:
                return StartRemoteAudioPromise.a((StartRemoteAudioPromise) target, (HttpHelper.HttpAnswer) object);
            case 18:
                return StartRemoteVideoPromise.b((StartRemoteVideoPromise) target, (HttpHelper.HttpAnswer) object);
            case 19:
                return StartScreensharePromise.c((StartScreensharePromise) target, (HttpHelper.HttpAnswer) object);
            case 20:
                return StartVideoPromise.a((StartVideoPromise) target, (HttpHelper.HttpAnswer) object);
            case 21:
                return StopAudioPromise.b((StopAudioPromise) target, (HttpHelper.HttpAnswer) object);
            case 22:
                return StopRemoteAudioPromise.a((StopRemoteAudioPromise) target, (HttpHelper.HttpAnswer) object);
            default:
                return StopRemoteVideoPromise.a((StopRemoteVideoPromise) target, (HttpHelper.HttpAnswer) object);
        }
    }

    @Override
    public void call(Object object) {
        com.calvofen.audio2.devices.BluetoothDevice.f((Runnable) target, (Boolean) object);
    }

    @Override
    public Object convert(Object object) {
        return EnumConverterFactory.a((EnumConverterFactory) target, object);
    }

    @Override
    public void onCall(Solver solver) {
        switch (kind) {
            case 0:
                MediaMode.d((MediaMode) target, solver);
                break;
            case 2:
                ConnectScheduler.a((ConnectScheduler) target, solver);
                break;
            case 5:
                Promise.a((ResolveReject) target, solver);
                break;
            case 13:
                CreateConferencePromiseable.e((CreateConferencePromiseable) target, solver);
                break;
            case 14:
                JoinPromise.a((JoinPromise) target, solver);
                break;
            default:
                TelemetryConfigurationPromise.b((IRestApiTelemetry) target, solver);
                break;
        }
    }

    @Override
    public void onRequired(boolean isRefreshToken, TokenCallback callback) {
        KeySecretThroughOAuthTokenResponseProvider.o((KeySecretThroughOAuthTokenResponseProvider) target, isRefreshToken, callback);
    }
}

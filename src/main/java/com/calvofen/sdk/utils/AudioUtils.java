package com.calvofen.sdk.utils;

import android.util.Log;

import com.calvofen.audio2.devices.MediaDevice;
import com.calvofen.audio2.devices.description.ConnectionState;
import com.calvofen.audio2.devices.description.DeviceType;
import com.calvofen.promise.Promise;
import com.calvofen.sdk.media.audio.MediaAudioErrors;
import com.calvofen.sdk.media.audio.SoundManager;
import com.calvofen.sdk.services.AudioService;
import com.calvofen.sdk.services.ConferenceService;
import com.calvofen.sdk.services.SensorsService;

import java.util.ArrayList;
import java.util.List;

/**
 * Chooses and connects an audio output device for a live conference.
 * checkDevicesToConnectOnConference enumerates devices asynchronously, picks a target and hands
 * the whole list to tryConnectFirst, which reads the current and in-progress connections, applies
 * a Bluetooth, then wired headset, then speaker order through the SoundManager and finally updates
 * the sensors service with the resulting route. ofType narrows the list to connected, unfiltered
 * devices of one type. Liveness is checked before enumeration and again in tryConnectFirst, since
 * enumeration completes later.
 */
public class AudioUtils {
    public static String TAG = AudioUtils.class.getSimpleName();

    public static void checkDevicesToConnectOnConference(ConferenceService service, SensorsService sensorsService, AudioService audioService, SoundManager soundManager, boolean defaultState) {
        if (!service.isLive())
            return;

        // defaultState true targets the external speaker, false the internal one.
        DeviceType defaultRoute = defaultState ? DeviceType.EXTERNAL_SPEAKER : DeviceType.INTERNAL_SPEAKER;

        audioService.enumerateDevices().then((mediaDevices) -> {
            MediaDevice defaultDevice = (MediaDevice) Map.find(mediaDevices, device -> isOfType(defaultRoute, device));
            MediaDevice any = (MediaDevice) Map.find(mediaDevices, AudioUtils::isNotInternalSpeaker);

            // A device of the default type wins; only when none is listed does the second lookup
            // supply the target, and with neither the routing is left untouched.
            MediaDevice deviceToConnect = defaultDevice == null ? any : defaultDevice;

            if (null == deviceToConnect) return;

            // The full list is passed, not only the target, because tryConnectFirst rescans it for
            // current and connecting devices.
            tryConnectFirst(service, sensorsService, audioService, soundManager, mediaDevices, deviceToConnect);

        }).error(MediaAudioErrors.ENUMERATE_DEVICES_ERROR);
    }

    public static void tryConnectFirst(ConferenceService service, SensorsService sensorsService, AudioService audioService, SoundManager soundManager, List<MediaDevice> mediaDevices, MediaDevice deviceToConnect) {
        boolean hasConnecting = false;
        MediaDevice current = null;
        // After this loop current is the last CONNECTED device whose type is not NORMAL_MEDIA, and
        // hasConnecting is true if any device is CONNECTING.
        for (MediaDevice device : mediaDevices) {
            switch (device.connectionState()) {
                case CONNECTED:
                    if (!DeviceType.NORMAL_MEDIA.equals(device.deviceType()))
                        current = device;
                    break;
                case CONNECTING:
                    hasConnecting = true;
                    break;
                default:
                    break;
            }
        }

        // The conference may have ended during enumeration; then a connected current device is
        // disconnected and nothing new is connected.
        if (!service.isLive()) {
            android.util.Log.d(TAG, "update of devices without a conference... returning...");

            if (null != current && !ConnectionState.DISCONNECTING.equals(current.connectionState()) && ConnectionState.CONNECTED.equals(current.connectionState()))
                soundManager.disconnect(current).then(AudioUtils::onConnectFinished).error(MediaAudioErrors.DISCONNECT_ERROR);

            return;
        }

        // The device may report CONNECTED while the platform reports DISCONNECTED; such a device
        // is not treated as current.
        if (null != current && ConnectionState.DISCONNECTED.equals(current.platformConnectionState()))
            current = null;

        Log.d(TAG, "current ? " + current + " hasConnecting ? " + hasConnecting);

        // A connection already in progress is left to finish before any new routing is started.
        if (hasConnecting) {
            Log.d(TAG, "has connecting in progress");
            return;
        }

        Promise promiseToChange = null;
        // With no current device the route counts as INTERNAL_SPEAKER, so an available Bluetooth
        // device or wired headset differs from it.
        DeviceType currentConnection = Opt.of(current).then(device -> (DeviceType) device.deviceType()).or(DeviceType.INTERNAL_SPEAKER);

        DeviceType bluetooth = DeviceType.BLUETOOTH;
        List<MediaDevice> bluetoothDevices = ofType(soundManager, mediaDevices, bluetooth);

        DeviceType wiredHeadSet = DeviceType.WIRED_HEADSET;
        List<MediaDevice> wiredHeadsetDevices = ofType(soundManager, mediaDevices, wiredHeadSet);

        List<MediaDevice> externals = ofType(soundManager, mediaDevices, DeviceType.EXTERNAL_SPEAKER);
        List<MediaDevice> internals = ofType(soundManager, mediaDevices, DeviceType.INTERNAL_SPEAKER);

        // These flags compare the target's type; a null target makes all three false.
        boolean defaultRouteBluetooth = bluetooth.equals(Opt.of(deviceToConnect).then(MediaDevice::deviceType).orNull());
        boolean defaultRouteWiredHeadset = wiredHeadSet.equals(Opt.of(deviceToConnect).then(MediaDevice::deviceType).orNull());
        boolean defaultRouteInternal = DeviceType.INTERNAL_SPEAKER.equals(Opt.of(deviceToConnect).then(MediaDevice::deviceType).orNull());


        // Bluetooth is tried first and the headset only in the else branch, so a connected
        // Bluetooth device takes precedence unless the current route is already Bluetooth.
        // Example: current internal speaker, one Bluetooth device and one headset connected,
        // target external speaker: the Bluetooth device is connected.
        if (!bluetooth.equals(currentConnection) && bluetoothDevices.size() > 0) {
            Log.d(TAG, "has bluetooth to connect to " + bluetoothDevices);
            //bluetooth state change for connection or if necessary (from internal to external for example)
            if (!defaultRouteBluetooth)
                promiseToChange = soundManager.connect(bluetoothDevices.get(0));
        } else if (!wiredHeadSet.equals(currentConnection) && wiredHeadsetDevices.size() > 0) {
            //wiredHeadset priority, after bluetooth is done

            if (!defaultRouteBluetooth && !defaultRouteWiredHeadset)
                promiseToChange = soundManager.connect(wiredHeadsetDevices.get(0));
        }

        // Speakers are used only when no headset change was started, a target exists and there is
        // no current device: external first unless the target is the internal speaker, else
        // internal. Example: no current, external target, one external listed: externals.get(0) is
        // connected.
        if (null == promiseToChange && null != deviceToConnect) {
            Log.d(TAG, "connecting to a default device ? ");
            if (null != current) {
                Log.d(TAG, "have a current device");
            } else if (!defaultRouteInternal && externals.size() > 0) {
                promiseToChange = soundManager.connect(externals.get(0));
            } else if (internals.size() > 0) {
                promiseToChange = soundManager.connect(internals.get(0));
            }
        }

        Log.d(TAG, "connecting to a device ... " + promiseToChange);

        // A started connection updates the sensors once it completes; otherwise they are updated
        // at once with the audio service's route.
        if (null != promiseToChange) {
            promiseToChange.then((Object result) -> onAutoConnected(soundManager, sensorsService, (Boolean) result)).error(MediaAudioErrors.CONNECT_ERROR);
        } else {
            Log.d("AudioService", "update simply the route " + soundManager.currentRoute());
            sensorsService.updateSensors(audioService.currentRoute());
        }
    }

    /**
     * Keeps devices passing all three checks (matching type, not filtered by the manager,
     * CONNECTED at platform level) in input order, so get(0) is the first one listed.
     */
    public static List<MediaDevice> ofType(SoundManager manager, List<MediaDevice> devices, DeviceType type) {
        List<MediaDevice> result = new ArrayList<>();

        for (MediaDevice device : devices)
            if (type.equals(device.deviceType()))
                if (manager.isNotFiltered(device))
                    if (ConnectionState.CONNECTED.equals(device.platformConnectionState()))
                        result.add(device);

        return result;
    }

    public static boolean isNotInternalSpeaker(MediaDevice device) {
        return DeviceType.INTERNAL_SPEAKER.equals(device.deviceType());
    }

    public static boolean isOfType(DeviceType deviceType, MediaDevice mediaDevice) {
        return deviceType.equals(mediaDevice.deviceType());
    }

    public static void onConnectFinished(Boolean aBoolean) {
    }

    /**
     * The connect result is ignored; the route is read back from the sound manager after the
     * promise completes.
     */
    public static void onAutoConnected(SoundManager soundManager, SensorsService sensorsService, Boolean aBoolean) {
        Log.d("AudioService", "finished connecting automatically to the device... " + soundManager.currentRoute());
        sensorsService.updateSensors(soundManager.currentRoute());
    }
}

// Video SDK sound manager (missing from the SDK copy): the audio side of a call over Android's AudioManager: the devices
// sound can go to (the earpiece, the loudspeaker, a wired or bluetooth headset when present), the route (earpiece or
// loudspeaker), communication mode and audio focus while enabled, and short sounds through the SDK's SoundPool.
// Listeners hear the device list after each change.
package com.calvofen.sdk.media.audio;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;

import com.calvofen.audio2.devices.MediaDevice;
import com.calvofen.audio2.devices.description.ConnectionState;
import com.calvofen.audio2.devices.description.DeviceType;
import com.calvofen.promise.Promise;
import com.calvofen.sdk.utils.AudioType;
import com.calvofen.sdk.utils.SoundPool;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class SoundManager {
    public interface Call<TYPE> {
        void apply(TYPE value);
    }

    /** A place sound can go to. */
    public static class Device extends MediaDevice<DeviceType> {
        public Device(String id, DeviceType type) {
            super(id, type);
        }

        void state(ConnectionState state) {
            connectionState = state;
            platformConnectionState = state;
        }
    }

    private final Context context;
    private final AudioManager audioManager;
    private final List<Call<List<MediaDevice>>> listeners = new CopyOnWriteArrayList<>();
    private final Device normal = new Device("normal_media", DeviceType.NORMAL_MEDIA);
    private final Device earpiece = new Device("internal_speaker", DeviceType.INTERNAL_SPEAKER);
    private final Device loudspeaker = new Device("external_speaker", DeviceType.EXTERNAL_SPEAKER);
    private final Device wired = new Device("wired_headset", DeviceType.WIRED_HEADSET);
    private final Device bluetooth = new Device("bluetooth", DeviceType.BLUETOOTH);
    private final Map<AudioType, String> sounds = new HashMap<>();
    private SoundPool soundPool;
    private AudioRoute route = AudioRoute.ROUTE_PHONE;
    private boolean enabled;
    private AudioFocusRequest focusRequest;

    public SoundManager(Context context) {
        this.context = context;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        earpiece.state(ConnectionState.CONNECTED);
    }

    private List<MediaDevice> devices() {
        List<MediaDevice> devices = new ArrayList<>(Arrays.asList(normal, earpiece, loudspeaker));
        if (isWiredHeadsetOn()) devices.add(wired);
        if (isBluetoothHeadsetConnected()) devices.add(bluetooth);
        return devices;
    }

    private void notifyDevices() {
        List<MediaDevice> devices = devices();
        for (Call<List<MediaDevice>> listener : listeners) listener.apply(devices);
    }

    public boolean registerUpdateDevices(Call<List<MediaDevice>> listener) {
        if (listeners.contains(listener)) return false;
        return listeners.add(listener);
    }

    public void unregisterUpdateDevices(Call<List<MediaDevice>> listener) {
        listeners.remove(listener);
    }

    public Promise<List<MediaDevice>> enumerateDevices() {
        return Promise.resolve(devices());
    }

    public Promise<MediaDevice> current() {
        for (MediaDevice device : devices())
            if (ConnectionState.CONNECTED == device.connectionState()) return Promise.resolve(device);
        return Promise.resolve(null);
    }

    public boolean isNotFiltered(MediaDevice device) {
        return devices().contains(device);
    }

    /** Sends the sound to the device: the loudspeaker, or the earpiece or a headset (the speaker goes off). */
    public Promise<Boolean> connect(MediaDevice device) {
        return Promise.resolve(route(device));
    }

    private boolean route(MediaDevice device) {
        if (!isNotFiltered(device)) return false;
        if (DeviceType.NORMAL_MEDIA == device.deviceType()) {
            setMediaRoute();
            return true;
        }
        for (MediaDevice known : devices()) ((Device) known).state(ConnectionState.DISCONNECTED);
        ((Device) device).state(ConnectionState.CONNECTED);
        audioManager.setSpeakerphoneOn(DeviceType.EXTERNAL_SPEAKER == device.deviceType());
        audioManager.setBluetoothScoOn(DeviceType.BLUETOOTH == device.deviceType());
        route = DeviceType.EXTERNAL_SPEAKER == device.deviceType() ? AudioRoute.ROUTE_SPEAKER : AudioRoute.ROUTE_PHONE;
        notifyDevices();
        return true;
    }

    /** Takes the sound off the device, back to the earpiece; off the earpiece, the sound goes nowhere until a connect. */
    public Promise<Boolean> disconnect(MediaDevice device) {
        if (ConnectionState.CONNECTED != device.connectionState()) return Promise.resolve(false);
        if (earpiece != device) return Promise.resolve(route(earpiece));
        earpiece.state(ConnectionState.DISCONNECTED);
        notifyDevices();
        return Promise.resolve(true);
    }

    public boolean setAudioRoute(AudioRoute audioRoute) {
        return route(AudioRoute.ROUTE_SPEAKER == audioRoute ? loudspeaker : earpiece);
    }

    public AudioRoute currentRoute() {
        return route;
    }

    public List<AudioRoute> getAvailableRoutes() {
        return Arrays.asList(AudioRoute.values());
    }

    public void setSpeakerMode(boolean speaker) {
        setAudioRoute(speaker ? AudioRoute.ROUTE_SPEAKER : AudioRoute.ROUTE_PHONE);
    }

    /** Puts the route back on the device when the platform moved it. */
    public void checkOutputRoute() {
        if ((AudioRoute.ROUTE_SPEAKER == route) != audioManager.isSpeakerphoneOn()) setAudioRoute(route);
    }

    public boolean isSpeakerOn() {
        return audioManager.isSpeakerphoneOn();
    }

    public boolean isWiredHeadsetOn() {
        return audioManager.isWiredHeadsetOn();
    }

    public boolean isBluetoothHeadsetConnected() {
        return audioManager.isBluetoothScoOn() || audioManager.isBluetoothA2dpOn();
    }

    /** A call starts: communication mode, audio focus, the current route. */
    public void enable() {
        enabled = true;
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        requestAudioFocus();
        setAudioRoute(route);
    }

    public void enableMedia() {
        setMediaRoute();
    }

    public void disable() {
        enabled = false;
        audioManager.setMode(AudioManager.MODE_NORMAL);
        abandonAudioFocusRequest();
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** Sound as media (normal mode) instead of as a call. */
    public void setMediaRoute() {
        audioManager.setMode(AudioManager.MODE_NORMAL);
    }

    public void unsetMediaRoute() {
        if (enabled) audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
    }

    public void requestAudioFocus() {
        if (null == focusRequest) {
            focusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                    .setAudioAttributes(new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                            .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build())
                    .build();
        }
        audioManager.requestAudioFocus(focusRequest);
    }

    public void abandonAudioFocusRequest() {
        if (null != focusRequest) audioManager.abandonAudioFocusRequest(focusRequest);
        focusRequest = null;
    }

    /** The conference is gone: back to the earpiece, sounds stopped, focus given back. */
    public void onConferenceDestroyedPush() {
        stop();
        setAudioRoute(AudioRoute.ROUTE_PHONE);
        abandonAudioFocusRequest();
    }

    private SoundPool soundPool() {
        if (null == soundPool) soundPool = new SoundPool(context, AudioManager.STREAM_VOICE_CALL, 1.0f);
        return soundPool;
    }

    /** The asset played for a kind of sound. */
    public boolean setSound(AudioType type, String resource) {
        sounds.put(type, resource);
        return soundPool().setShortResource(type, resource);
    }

    public boolean setSound(AudioType type, String resource, int index) {
        return setSound(type, resource);
    }

    public void resetDefaultSoundType() {
        sounds.clear();
        stop();
    }

    public void playSoundType(AudioType type) {
        String resource = sounds.get(type);
        if (null != resource) soundPool().playShortResource(type, resource);
    }

    public void playSoundType(AudioType type, int index) {
        playSoundType(type);
    }

    public void stopSoundType(AudioType type) {
        if (null != soundPool) soundPool.stop(type);
    }

    public void stopSoundType(AudioType type, int index) {
        stopSoundType(type);
    }

    public void stop() {
        if (null != soundPool) soundPool.stop();
    }
}

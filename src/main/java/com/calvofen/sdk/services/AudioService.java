package com.calvofen.sdk.services;

import android.content.Context;

import com.calvofen.CalvofenSDK;
import com.calvofen.audio2.devices.MediaDevice;
import com.calvofen.audio2.devices.description.ConnectionState;
import com.calvofen.promise.Promise;
import com.calvofen.promise.solve.Solver;
import com.calvofen.sdk.events.sdk.ConferenceStatusUpdatedEvent;
import com.calvofen.sdk.json.ConferenceDestroyedPush;
import com.calvofen.sdk.json.ConferenceEnded;
import com.calvofen.sdk.media.audio.AudioRoute;
import com.calvofen.sdk.media.audio.SoundManager;
import com.calvofen.sdk.services.conference.information.ConferenceStatus;
import com.calvofen.sdk.utils.Annotate;
import com.calvofen.sdk.utils.AudioType;
import com.calvofen.sdk.utils.AudioUtils;
import com.calvofen.sdk.utils.NoDocumentation;
import com.calvofen.sdk.utils.Opt;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.webrtc.voiceengine.WebRtcAudioUtils;

/**
 * The audio service used to route different audio emissions into the user headphones.
 */
@Annotate
public class AudioService extends AbstractCalvofenService {

    private static final String TAG = AudioService.class.getSimpleName();
    /**
     * Shared by every instance and created once by preInitSounds. Nearly every method dereferences
     * it, so it must be set before they run.
     */
    public static SoundManager sSoundManager;

    @Deprecated
    private Boolean speakerMode = null;
    /**
     * The device chosen through connect(). While it is set and still connected, tryConnectFirst
     * leaves routing alone.
     */
    private MediaDevice manuallySelectedDevice;

    /**
     * @hide
     */
    @NoDocumentation
    public AudioService(SdkEnvironmentHolder sdkEnvironmentHolder) {
        super(sdkEnvironmentHolder);
        // The manager must exist before the callback below is registered. An existing manager is
        // reused, so a second AudioService shares it and adds one more callback.
        preInitSounds(sdkEnvironmentHolder.calvofenSdk.getApplicationContext());
        sSoundManager.registerUpdateDevices(devices -> tryConnectFirst(devices));
        registerEventBus();
    }

    public static SoundManager getSoundManager() {
        return sSoundManager;
    }

    private boolean hasManuallySelectedDevice() {
        return null != manuallySelectedDevice;
    }

    /**
     * The device is recorded before the connect result is known. It stays selected even if the
     * connect fails, until tryConnectFirst sees it as disconnected.
     */
    private void connectSolved(MediaDevice device, Solver<Boolean> solver) {
        manuallySelectedDevice = device;
        solver.resolve(sSoundManager.connect(device));
    }

    private void disconnectSolved(MediaDevice device, Solver<Boolean> solver) {
        // The manual choice is cleared only when its id matches the device being disconnected. The
        // disconnect is attempted either way.
        if (Opt.of(manuallySelectedDevice)
                .then(e -> e.id()).or("").equals(device.id())) {
            manuallySelectedDevice = null;
        }

        solver.resolve(sSoundManager.disconnect(device));
    }

    /**
     * Returns true only when this call created the manager. After that, the context passed in is
     * ignored.
     */
    public static boolean preInitSounds(Context context) {
        if (null == sSoundManager) {
            sSoundManager = new SoundManager(context);
            return true;
        }

        return false;
    }

    /**
     * Drops the manual choice if either the platform state or the SDK-side state says disconnected
     * or disconnecting. Only then, or when nothing was chosen manually, is automatic connection
     * run on the given list.
     */
    private void tryConnectFirst(List<MediaDevice> devices) {
        boolean error = false;

        if (hasManuallySelectedDevice()) {
            error |= ConnectionState.DISCONNECTED.equals(manuallySelectedDevice.platformConnectionState());
            error |= ConnectionState.DISCONNECTING.equals(manuallySelectedDevice.platformConnectionState());

            error |= ConnectionState.DISCONNECTED.equals(manuallySelectedDevice.connectionState());
            error |= ConnectionState.DISCONNECTING.equals(manuallySelectedDevice.connectionState());
        }

        if (error) {
            manuallySelectedDevice = null;
        }

        if (!hasManuallySelectedDevice()) {
            AudioUtils.tryConnectFirst(
                    CalvofenSDK.conference(), CalvofenSDK.sensors(),
                    this,
                    sSoundManager,
                    devices,
                    null
            );
        }
    }

    /**
     * Stop the audio routing. The method #enable needs to be called in order to reinitialize the audio routing for this service.
     *
     * @return this service
     */
    public AudioService disable() {
        // The manual choice is forgotten, so routing after a later enable() goes back to automatic
        // selection.
        manuallySelectedDevice = null;
        sSoundManager.disable();
        stop();
        return this;
    }

    /**
     * Enable the audio routing. The #disable method can be used to stop the current audio routing for this service.
     *
     * @return this service
     */
    public AudioService enable() {
        sSoundManager.enable();
        return this;
    }

    /**
     * Enable media.
     *
     * @return this service
     */
    @Deprecated
    public AudioService enableMedia() {
        sSoundManager.enableMedia();
        return this;
    }

    /**
     * Plays the given sound type.
     */
    public AudioService playSoundType(AudioType soundType) {
        sSoundManager.playSoundType(soundType);
        return this;
    }

    /**
     * Plays the given sound type using the given index.
     */
    public AudioService playSoundType(AudioType soundType, int index) {
        sSoundManager.playSoundType(soundType, index);
        return this;
    }

    /**
     * Reset default sound type playing mode.
     *
     * @return this service
     */
    @Deprecated
    public AudioService resetDefaultSoundType() {
        sSoundManager.resetDefaultSoundType();
        return this;
    }

    /**
     * Set the sound file for a given type.
     *
     * @param soundType is the AudioType id
     * @param resource the resource to save in memory
     * @return the result from the sound manager
     */
    public boolean setSound(AudioType soundType, String resource) {
        return sSoundManager.setSound(soundType, resource);
    }

    /**
     * Set the sound file for a given type at the given index.
     *
     * @param soundType is the AudioType id
     * @param resource the resource to save in memory
     * @param index the index of the sound for this type
     * @return the result from the sound manager
     */
    public boolean setSound(AudioType soundType, String resource, int index) {
        return sSoundManager.setSound(soundType, resource, index);
    }

    /**
     * Set speaker mode.
     *
     * @param enabled true to enable speaker mode; false to disable it
     */
    @Deprecated
    public void setSpeakerMode(boolean enabled) {
        speakerMode = enabled;
        sSoundManager.setSpeakerMode(enabled);
        // Sensors are refreshed after the route change so they see the new route.
        CalvofenSDK.sensors().updateSensors(currentRoute());
    }

    /**
     * Set media route.
     *
     * @return this service
     */
    @Deprecated
    public AudioService setMediaRoute() {
        sSoundManager.setMediaRoute();
        return this;
    }

    /**
     * Stop the sound session.
     *
     * @return this service
     */
    public AudioService stop() {
        sSoundManager.stop();
        return this;
    }

    /**
     * Stop playing the given sound type.
     *
     * @return this service
     */
    public AudioService stopSoundType(AudioType soundType) {
        sSoundManager.stopSoundType(soundType);
        return this;
    }

    /**
     * Stop playing the given sound type at the given index.
     *
     * @return this service
     */
    public AudioService stopSoundType(AudioType soundType, int index) {
        sSoundManager.stopSoundType(soundType, index);
        return this;
    }

    /**
     * Unset media route.
     *
     * @return this service
     */
    @Deprecated
    public AudioService unsetMediaRoute() {
        sSoundManager.unsetMediaRoute();
        return this;
    }

    /**
     * Start the audio routing using the AudioRoute enum value.
     *
     * @param route AudioRoute
     * @return boolean for success
     */
    @Deprecated
    public boolean setAudioRoute(AudioRoute route) {
        boolean bool = sSoundManager.setAudioRoute(route);
        // Sensors are refreshed after the route change, even when setAudioRoute returned false.
        CalvofenSDK.sensors().updateSensors(currentRoute());
        return bool;
    }

    /**
     * Enable or disable the WebRTC based Acoustic Echo Canceler (AEC).
     *
     * @param enable set to true to enable AEC and false to disable AEC
     * @return always true
     */
    @Deprecated
    public boolean enableAec(boolean enable) {
        WebRtcAudioUtils.setWebRtcBasedAcousticEchoCanceler(enable);
        return true;
    }

    /**
     * Enable or disable the WebRTC based Noise Suppressor (NS).
     *
     * @param enable set to true to enable NS and false to disable NS
     * @return always true
     */
    @Deprecated
    public boolean enableNoiseSuppressor(boolean enable) {
        WebRtcAudioUtils.setWebRtcBasedNoiseSuppressor(enable);
        return true;
    }

    /**
     * Adds a listener to be notified when available devices have been updated.
     *
     * @param updatesNotifiable to be called when the content has been updated
     * @return the result from the sound manager
     * @category Audio Routing
     */
    public boolean registerUpdateDevices(SoundManager.Call<List<MediaDevice>> updatesNotifiable) {
        return sSoundManager.registerUpdateDevices(updatesNotifiable);
    }

    /**
     * Removes a listener to be notified when available devices have been updated.
     *
     * @param updatesNotifiable to be called when the content has been updated
     * @category Audio Routing
     */
    public void unregisterUpdateDevices(SoundManager.Call<List<MediaDevice>> updatesNotifiable) {
        sSoundManager.unregisterUpdateDevices(updatesNotifiable);
    }

    /**
     * Get the list of AudioRoute available.
     *
     * @return List<AudioRoute>
     */
    @Deprecated
    public List<AudioRoute> getAvailableRoutes() {
        return sSoundManager.getAvailableRoutes();
    }

    /**
     * Get a nullable AudioRoute of the current route.
     *
     * @return Null or AudioRoute
     */
    @Deprecated
    public AudioRoute currentRoute() {
        return sSoundManager.currentRoute();
    }

    /**
     * Get a promise of an optional audio media device
     *
     * @return Optional Media Device
     */
    public Promise<MediaDevice> currentMediaDevice() {
        return sSoundManager.current();
    }

    /**
     * Enumerate devices
     *
     * @return list of MediaDevice
     */
    public Promise<List<MediaDevice>> enumerateDevices() {
        return sSoundManager.enumerateDevices();
    }

    /**
     * Check the current output route
     *
     * @return this service
     * @hide
     */
    public AudioService checkOutputRoute() {
        sSoundManager.checkOutputRoute();
        return this;
    }

    /**
     * Connect a device
     *
     * @return promise of the connection result
     */
    public Promise<Boolean> connect(final MediaDevice mediaDevice) {
        // The solver's third argument is the only difference between connect() and disconnect(): 1
        // here, 0 there.
        return new Promise<>(new AudioPromiseSolver(this, mediaDevice, 1));
    }

    /**
     * Disconnect a device
     *
     * @return promise of the disconnection result
     */
    public Promise<Boolean> disconnect(MediaDevice mediaDevice) {
        return new Promise<>(new AudioPromiseSolver(this, mediaDevice, 0));
    }

    /**
     * Check if a bluetooth headset is connected
     *
     * @hide
     */
    @Deprecated
    public boolean isBluetoothHeadsetConnected() {
        return sSoundManager.isBluetoothHeadsetConnected();
    }

    @Deprecated
    public boolean isNotFiltered(MediaDevice device) {
        return sSoundManager.isNotFiltered(device);
    }

    /**
     * Check if the speaker is the current output
     *
     * @return true if the current audio route is the speaker
     */
    @Deprecated
    public boolean isSpeakerOn() {
        return sSoundManager.isSpeakerOn();
    }

    /**
     * Check if a wired headset is plugged into the device
     *
     * @return is it plugged
     */
    @Deprecated
    public boolean isWiredHeadsetOn() {
        return sSoundManager.isWiredHeadsetOn();
    }

    /**
     * Request the audio focus for the current application
     */
    public AudioService requestAudioFocus() {
        sSoundManager.requestAudioFocus();
        return this;
    }

    /**
     * Abandon the audio focus for the current application
     */
    public AudioService abandonAudioFocusRequest() {
        sSoundManager.abandonAudioFocusRequest();
        return this;
    }

    /**
     * Checks which devices to connect for the current conference
     *
     * @param enabled the speaker mode to apply
     * @hide
     */
    @Deprecated
    @NoDocumentation
    public void checkDevicesToConnectOnConference(boolean enabled) {
        // Records the mode in the same deprecated field that setSpeakerMode writes.
        speakerMode = enabled;
        AudioUtils.checkDevicesToConnectOnConference(CalvofenSDK.conference(), CalvofenSDK.sensors(),
                this,
                sSoundManager,
                enabled);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @NoDocumentation
    public void onEvent(ConferenceStatusUpdatedEvent event) {

        // AEC and noise suppression are turned on every time a conference enters JOINING. This
        // overrides any earlier enableAec(false) or enableNoiseSuppressor(false).
        if (ConferenceStatus.JOINING.equals(event.state)) {
            enableAec(true);
            enableNoiseSuppressor(true);
        }
    }

    // Regular events

    @Subscribe(threadMode = ThreadMode.MAIN)
    @NoDocumentation
    public void onEvent(ConferenceDestroyedPush destroyedPush) {
        // Destroyed and ended conferences are handled the same way. The manual choice is dropped
        // and the manager gets the same destroyed notification.
        manuallySelectedDevice = null;
        sSoundManager.onConferenceDestroyedPush();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @NoDocumentation
    public void onEvent(ConferenceEnded conferenceEnded) {
        manuallySelectedDevice = null;
        sSoundManager.onConferenceDestroyedPush();
    }


    // Static bridges used by the callback and solver classes

    public static void tryConnectFirstStatic(AudioService audioService, List<MediaDevice> filteredMediaDevices) {
        // The service argument is dereferenced directly, so it must be non-null.
        audioService.tryConnectFirst(filteredMediaDevices);
    }

    public static void connectWithSolver(AudioService audioService, MediaDevice mediaDevice, Solver<Boolean> solver) {
        audioService.connectSolved(mediaDevice, solver);
    }

    public static void disconnectWithSolver(AudioService audioService, MediaDevice mediaDevice, Solver<Boolean> solver) {
        audioService.disconnectSolved(mediaDevice, solver);
    }
}

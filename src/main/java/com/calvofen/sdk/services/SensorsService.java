/*
 * Keeps a power lock and two sensor locks, proximity and screen, in step with the conference
 * state, the audio route and the local video state. Conference status, end, destroy and video
 * state events arrive on the main thread through the event bus, and device list updates arrive
 * through a sound manager callback. Each of these either releases every lock or calls
 * updateSensors. updateSensors acquires the locks only while a conference is live, and it drops
 * the proximity lock when the route does not use it or when local video is running.
 */
package com.calvofen.sdk.services;

import android.util.Log;

import com.calvofen.CalvofenSDK;
import com.calvofen.audio2.devices.MediaDevice;
import com.calvofen.sdk.events.sdk.ConferenceStatusUpdatedEvent;
import com.calvofen.sdk.events.v2.VideoStateEvent;
import com.calvofen.sdk.json.ConferenceDestroyedPush;
import com.calvofen.sdk.json.ConferenceEnded;
import com.calvofen.sdk.media.ConferencePowerLock;
import com.calvofen.sdk.media.audio.AudioRoute;
import com.calvofen.sdk.media.audio.SoundManager;
import com.calvofen.sdk.media.sensors.ConferenceLock;
import com.calvofen.sdk.media.sensors.ProximitySensor;
import com.calvofen.sdk.media.sensors.ScreenSensor;
import com.calvofen.sdk.services.conference.information.ConferenceInformation;
import com.calvofen.sdk.services.media.MediaState;
import com.calvofen.sdk.utils.Annotate;
import com.calvofen.sdk.utils.NoDocumentation;
import com.calvofen.sdk.utils.Opt;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

@Annotate
public class SensorsService extends AbstractCalvofenService {
    private final static String TAG = SensorsService.class.getSimpleName();

    /**
     * Static, so one setting is shared by all instances; log(boolean) sets it and log(String)
     * reads it.
     */
    private static boolean _log = false;

    /**
     * Filled in the constructor with the proximity sensor first, then the screen sensor;
     * updateSensors and release walk this list.
     */
    private List<ConferenceLock> locks = new ArrayList<>();
    private ConferencePowerLock powrerlock;
    private SoundManager.Call<List<MediaDevice>> on_update_devices;

    @NoDocumentation
    public SensorsService(SdkEnvironmentHolder holder) {
        super(holder);

        // Subscribes this object, so the onEvent methods below start receiving posted events.
        registerEventBus();
        locks.add(new ProximitySensor(holder.calvofenSdk.getApplicationContext()));
        locks.add(new ScreenSensor(holder.calvofenSdk.getApplicationContext()));
        powrerlock = new ConferencePowerLock(holder.calvofenSdk.getApplicationContext());
        on_update_devices = this::onDevicesUpdated;

        AudioService.getSoundManager().registerUpdateDevices(on_update_devices);
    }

    /**
     * The chain falls back to STOPPED when it yields no value, for example when there is no
     * current conference, and that fallback returns false.
     */
    public static boolean hasLocalVideo() {
        MediaState state = Opt.of(CalvofenSDK.conference())
                .then(ConferenceService::getCurrentConference)
                .then(ConferenceInformation::getVideoState)
                .or(MediaState.STOPPED);

        // Only STARTED and STARTING count as active video; every other state returns false.
        switch (state) {
            case STARTED:
            case STARTING:
                log("local video is started, disable proximity if any");
                return true;
            default:
                log("local video is not enabled, don't override proximity");
                return false;
        }
    }

    /**
     * The device list itself is ignored; the sensors are re-evaluated against the audio route
     * current at that moment.
     */
    private void onDevicesUpdated(List<MediaDevice> devices) {
        updateSensors(CalvofenSDK.audio().currentRoute());
    }

    @Override
    public void log(boolean enable) {
        _log = enable;
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    @NoDocumentation
    public void onEvent(final ConferenceStatusUpdatedEvent event) {
        // Leaving, ending and error states release every lock, joining states try to acquire, and
        // any other state re-evaluates against the current route.
        switch (event.state) {
            case DESTROYED:
            case LEFT:
            case LEAVING:
            case ERROR:
                {
                    release();
                    break;
                }
            case JOINED:
            case JOINING: {
                tryAcquire();
                break;
            }
            default: {
                updateSensors(CalvofenSDK.audio().currentRoute());
                break;
            }
        }
    }

    /**
     * Releases the power lock and every sensor lock whether or not each one is held, and returns
     * this so calls can be chained.
     */
    public SensorsService release() {
        log("releasing sensors...");
        powrerlock.release();

        for (ConferenceLock lock : locks) {
            lock.release();
        }
        return this;
    }

    /**
     * Acquires only if updateSensors finds the conference live; otherwise the same call releases
     * everything.
     */
    public SensorsService tryAcquire() {
        log("tryAcquire");

        updateSensors(CalvofenSDK.audio().currentRoute());

        return this;
    }

    public void updateSensors(AudioRoute route) {
        if (Opt.of(CalvofenSDK.conference()).then(ConferenceService::isLive).or(false)) {
            log("updateSensors for " + route + " : conference is live, acquiring");
            boolean hasVideo = hasLocalVideo();
            powrerlock.acquire(hasVideo);
            for (ConferenceLock lock : locks) {
                // an active local video overrides the proximity sensor
                boolean proximity_enabled = route.useProximitySensor();
                // Example: a route that uses the proximity sensor while local video is STARTED
                // gives proximity_enabled false, so the proximity lock is released and the screen
                // lock is acquired.
                boolean proximity_is_off_by_video = hasVideo;
                if (proximity_is_off_by_video) proximity_enabled = false;

                // Only the proximity lock can be released here; the screen lock is always acquired
                // while the conference is live.
                if (!proximity_enabled && lock.isProximity()) {
                    log(lock.getClass().getSimpleName() + " releasing");
                    lock.release();
                } else {
                    log(lock.getClass().getSimpleName() + " acquiring");
                    lock.acquire(hasLocalVideo());
                }
            }
        } else {
            log("updateSensors for " + route + " : call to release");
            release();
        }
    }

    private static void log(String message) {
        if (_log) Log.d(TAG, "log: " + message);
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    @NoDocumentation
    public void onEvent(ConferenceEnded ended) {
        release();
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    @NoDocumentation
    public void onEvent(ConferenceDestroyedPush ended) {
        release();
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    @NoDocumentation
    public void onEvent(VideoStateEvent ended) {
        // A video state change can turn the proximity override on or off, so the locks are
        // recomputed.
        log("video state update");
        updateSensors(CalvofenSDK.audio().currentRoute());
    }
}

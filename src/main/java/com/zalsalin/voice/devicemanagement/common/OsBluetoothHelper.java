/*
 * Wraps Android Bluetooth and audio-device notifications behind observer registrations keyed by an
 * `outer` object. Adapter, headset audio and SCO audio states arrive as broadcast intents through
 * `IntentReceivers`, whose callbacks hand each intent to a static handler that parses it and
 * forwards only a parsed state. Headset connection state comes instead from an
 * `AudioDeviceCallback` that pairs SCO sink and source devices before reporting. The headset proxy
 * is observed through `BluetoothHeadsetProxy`, with the media-route fallback started alongside it.
 * `stopObserve(outer)` undoes the keyed registrations, and every observe and stop method is
 * synchronized on the helper.
 */
package com.zalsalin.voice.devicemanagement.common;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.content.Context;
import android.content.Intent;
import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;

import com.zalsalin.voice.devicemanagement.NLog;
import com.zalsalin.voice.devicemanagement.utils.Task;

import java.util.Objects;
import java.util.concurrent.Executor;

/**
 * Class to help simplify observing Bluetooth state on Android platform.
 * </br> </br>
 * Most methods that observe Bluetooth state use passed in <code>executor</code> to notify
 * observers.
 * </br> </br>
 * The following states are currently observable:
 * <pre>
 *     Bluetooth adapter state (on/off) via {@link #observeBluetoothAdapterState(Object,
 *     Observer, Executor)}
 *     Bluetooth audio profile state via {@link #observeBluetoothHeadsetAudioState(Object,
 *     Observer, Executor)}
 *     Bluetooth headset connection state via {@link #observeBluetoothHeadsetConnectionState(Object,
 *     Observer, Executor)}
 *     Bluetooth Synchronous Connection-Oriented (SCO) audio state via {@link
 *     #observeBluetoothScoAudioState(Object, Observer, Executor)}
 *     Bluetooth headset via {@link #observeBluetoothHeadsetProxy(Object, Observer, Executor)}
 * </pre>
 */
public final class OsBluetoothHelper {
    private static final String TAG = "OsBluetoothHelper";
    private final Context mContext;
    private final AudioManager mAudioManager;
    private final BluetoothAdapter mBluetoothAdapter;
    private final IntentReceivers mIntentReceivers;
    private final BluetoothHeadsetProxy mBluetoothHeadsetProxy;
    /**
     * Started by `observeBluetoothHeadsetProxy` and stopped by every `stopObserve` call, whatever
     * key is passed.
     */
    private final MediaRouteFallbackToDefault mMediaRouteFallback;
    private final NLog mLog;
    /**
     * The only mutable field: it is replaced on each `observeBluetoothHeadsetConnectionState`
     * call, so at most one connection-state callback is registered with the `AudioManager` at a
     * time.
     */
    private BluetoothAudioDeviceCallback mAudioDeviceCallback;

    /**
     * Creates helper.
     *
     * @param context valid, non-null context
     * @param nLog    valid, non-null logger
     */
    public OsBluetoothHelper(Context context, NLog nLog) {
        mContext = Objects.requireNonNull(context);
        mLog = Objects.requireNonNull(nLog);

        mLog.i(TAG, "Creating Bluetooth Helper");

        mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        // Android returns null here on hardware without Bluetooth, which is what `isSupported`
        // tests; any code touching the adapter must check that first.
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        mIntentReceivers = new IntentReceivers(context);
        mBluetoothHeadsetProxy = new BluetoothHeadsetProxy(mContext);

        mMediaRouteFallback = new MediaRouteFallbackToDefault(mContext, mLog);
    }

    /**
     * Runs inside the receiver callback registered by `observeBluetoothAdapterState`. An intent
     * that fails to parse is dropped without notifying, so the observer only ever sees parsed
     * states.
     */
    static void onAdapterStateChanged(Observer<BluetoothAdapterState> observer,
                                              Intent intent,
                                              boolean isInitialStickyBroadcast) {
        BluetoothAdapterState state;
        try {
            state = BluetoothAdapterState.parse(intent);
        } catch (ParseException ex) {
            return;
        }

        observer.onEvent(state);
    }

    /**
     * Same parse-or-drop rule, for the headset audio state broadcast registered by
     * `observeBluetoothHeadsetAudioState`.
     */
    static void onHeadsetAudioStateChanged(Observer<BluetoothHeadsetAudioState> observer,
                                                   Intent intent,
                                                   boolean isInitialStickyBroadcast) {
        BluetoothHeadsetAudioState state;
        try {
            state = BluetoothHeadsetAudioState.parse(intent);
        } catch (ParseException ex) {
            return;
        }

        observer.onEvent(state);
    }

    /**
     * Same parse-or-drop rule as the other intent handlers, for headset connection state intents.
     */
    static void onHeadsetConnectionStateChanged(Observer<BluetoothHeadsetConnectionState> observer,
                                                        Intent intent,
                                                        boolean isInitialStickyBroadcast) {
        BluetoothHeadsetConnectionState state;
        try {
            state = BluetoothHeadsetConnectionState.parse(intent);
        } catch (ParseException ex) {
            return;
        }

        observer.onEvent(state);
    }

    /**
     * Unlike the other handlers, this one passes the sticky-broadcast flag through to the parser
     * together with the intent.
     */
    static void onScoAudioStateChanged(Observer<BluetoothScoAudioState> observer,
                                               Intent intent,
                                               boolean isInitialStickyBroadcast) {
        BluetoothScoAudioState state;
        try {
            state = BluetoothScoAudioState.parse(intent, isInitialStickyBroadcast);
        } catch (ParseException ex) {
            return;
        }

        observer.onEvent(state);
    }

    /**
     * @return true if support exists for Bluetooth and Bluetooth is enabled
     */
    public boolean isEnabled() {
        // `isSupported` is evaluated first, so the short-circuit keeps a null adapter from being
        // dereferenced.
        return isSupported() && mBluetoothAdapter.isEnabled();
    }

    /**
     * @return true if Bluetooth is supported on the platform.
     */
    public boolean isSupported() {
        return mBluetoothAdapter != null;
    }

    /**
     * Uses {@link BluetoothAdapter#ACTION_STATE_CHANGED} to notify <code>observer</code> on
     * the given {@link Executor} of the Bluetooth adapter state.
     *
     * @param outer       key used to register the observer and later unregister it
     * @param observer    observer to receive notifications
     * @param notExecutor the {@link Executor} to use for notifications
     */
    public synchronized void observeBluetoothAdapterState(Object outer,
                                                          Observer<BluetoothAdapterState> observer,
                                                          Executor notExecutor) {
        Objects.requireNonNull(outer);
        Objects.requireNonNull(observer);
        Objects.requireNonNull(notExecutor);

        // The registration is stored under `outer`; `stopObserve(outer)` is what removes it.
        this.mIntentReceivers.register(outer, BluetoothAdapter.ACTION_STATE_CHANGED,
                (intent, isInitialStickyBroadcast) -> onAdapterStateChanged(observer, intent, isInitialStickyBroadcast),
                notExecutor);
    }


    public synchronized void observeBluetoothHeadsetAudioState(Object outer,
                                                               Observer<BluetoothHeadsetAudioState> observer,
                                                               Executor notExecutor) {
        Objects.requireNonNull(outer);
        Objects.requireNonNull(observer);
        Objects.requireNonNull(notExecutor);

        this.mIntentReceivers.register(outer, "android.bluetooth.headset.profile.action.AUDIO_STATE_CHANGED",
                (intent, isInitialStickyBroadcast) -> onHeadsetAudioStateChanged(observer, intent, isInitialStickyBroadcast),
                notExecutor);
    }

    public synchronized void observeBluetoothHeadsetConnectionState(Object outer,
                                                                    Observer<BluetoothHeadsetConnectionState> observer,
                                                                    Executor notExecutor) {
        Objects.requireNonNull(outer);
        Objects.requireNonNull(observer);
        Objects.requireNonNull(notExecutor);


        // A second call stops and unregisters the previous callback, so the earlier observer gets
        // no further events. `outer` is not recorded for this registration, and any later
        // `stopObserve` ends it.
        if (this.mAudioDeviceCallback != null) {
            this.mAudioDeviceCallback.stop();
            this.mAudioManager.unregisterAudioDeviceCallback(mAudioDeviceCallback);
        }
        this.mAudioDeviceCallback = new BluetoothAudioDeviceCallback(observer, notExecutor);

        // With a null handler the platform delivers device callbacks on the main looper; the
        // callback then re-posts its events onto `notExecutor`.
        this.mAudioManager.registerAudioDeviceCallback(mAudioDeviceCallback, null);
    }

    public synchronized void observeBluetoothHeadsetProxy(Object outer,
                                                          Observer<BluetoothHeadset> observer,
                                                          Executor notExecutor) {
        Objects.requireNonNull(outer);
        Objects.requireNonNull(observer);
        Objects.requireNonNull(notExecutor);

        // The observer is wrapped together with `notExecutor` before being stored under `outer` in
        // the proxy.
        AsyncObserver<BluetoothHeadset> wrapper = new AsyncObserver<>("BluetoothHeadsetProxy", observer, notExecutor);
        this.mBluetoothHeadsetProxy.addObserver(outer, wrapper);

        // The fallback runs for as long as proxy observation does, and is stopped again in
        // `stopObserve`.
        this.mMediaRouteFallback.startObserving();
    }

    public synchronized void observeBluetoothScoAudioState(Object outer,
                                                           Observer<BluetoothScoAudioState> observer,
                                                           Executor notExecutor) {
        Objects.requireNonNull(outer);
        Objects.requireNonNull(observer);
        Objects.requireNonNull(notExecutor);

        this.mIntentReceivers.register(outer, "android.media.ACTION_SCO_AUDIO_STATE_UPDATED",
                (intent, isInitialStickyBroadcast) -> onScoAudioStateChanged(observer, intent, isInitialStickyBroadcast),
                notExecutor);
    }

    /**
     * mAudioDeviceCallback is null until observeBluetoothHeadsetConnectionState has been
     * called.
     */
    public synchronized void stopObserve(Object outer) {
        Objects.requireNonNull(outer);
        // Intent registrations are removed only for this key, but the fallback and the connection
        // callback are stopped for every caller. The field is not cleared afterwards, so a later
        // call stops and unregisters the same callback again.
        mIntentReceivers.unregister(outer);
        mMediaRouteFallback.stopObserving();

        if (this.mAudioDeviceCallback != null) {
            this.mAudioDeviceCallback.stop();
            this.mAudioManager.unregisterAudioDeviceCallback(mAudioDeviceCallback);
        }

        this.mBluetoothHeadsetProxy.removeObserver(outer);
    }

    /**
     * Turns SCO audio device add and remove events into `BluetoothHeadsetConnectionState` events,
     * reporting only once both an input and an output SCO device of a headset have been seen.
     */
    @TargetApi(23)
    public class BluetoothAudioDeviceCallback extends AudioDeviceCallback {
        public AudioDeviceInfo mSinkDevice = null;
        public AudioDeviceInfo mSourceDevice = null;
        public AudioDeviceInfo mRemovedSinkDevice = null;
        public AudioDeviceInfo mRemovedSourceDevice = null;
        public Observer<BluetoothHeadsetConnectionState> mObserver;
        private Executor mExecutor;
        /**
         * Set by `stop()`. It is checked just before each post, so a stopped callback still
         * updates its device fields but delivers nothing.
         */
        private boolean mStopped;

        public BluetoothAudioDeviceCallback(Observer<BluetoothHeadsetConnectionState> observer, Executor executor) {
            this.mObserver = observer;
            this.mExecutor = executor;
            this.mStopped = false;
        }

        void notifyConnected(BluetoothHeadsetConnectionState device) {
            this.mObserver.onEvent((device));
        }

        void notifyDisconnected(BluetoothHeadsetConnectionState device) {
            this.mObserver.onEvent((device));
        }

        @Override
        public void onAudioDevicesAdded(AudioDeviceInfo[] addedDevices) {

            // Example: added devices [SCO source, SCO sink]. The first pass stores the source but
            // the sink is still null, so nothing is posted; the second pass stores the sink and
            // posts CONNECTED. Devices of other types are ignored, and a single device that is
            // both source and sink reports in one pass.
            for (AudioDeviceInfo device : addedDevices) {
                if (device.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_SCO) {
                    if (device.isSource()) {
                        mSourceDevice = device;
                    }
                    if (device.isSink()) {
                        mSinkDevice = device;
                    }
                    if (mSourceDevice != null && mSinkDevice != null) {
                        // Passes CONNECTED then DISCONNECTED as the two states; the removal path
                        // passes the same two in reverse order.
                        BluetoothHeadsetConnectionState handfree = new BluetoothHeadsetConnectionState(mSinkDevice, mSourceDevice, BluetoothHeadsetConnectionState.State.CONNECTED, BluetoothHeadsetConnectionState.State.DISCONNECTED);
                        Runnable devicesAddedTask = () -> notifyConnected(handfree);
                        if (!mStopped) {
                            mExecutor.execute(Task.create("OsBluetoothHelper: onAudioDevicesAdded", devicesAddedTask));
                        }
                    }
                }
            }
        }

        @Override
        public void onAudioDevicesRemoved(AudioDeviceInfo[] removedDevices) {
            // Mirrors the add path. Removed SCO source and sink are collected across calls until
            // both are known, and only then is DISCONNECTED posted.
            for (AudioDeviceInfo device : removedDevices) {
                if (device.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_SCO) {
                    if (device.isSource()) {
                        mRemovedSourceDevice = device;
                    }
                    if (device.isSink()) {
                        mRemovedSinkDevice = device;
                    }

                    if (mRemovedSourceDevice != null && mRemovedSinkDevice != null) {
                        BluetoothHeadsetConnectionState handfree = new BluetoothHeadsetConnectionState(mRemovedSinkDevice, mRemovedSourceDevice, BluetoothHeadsetConnectionState.State.DISCONNECTED, BluetoothHeadsetConnectionState.State.CONNECTED);
                        // Clears both the added and the removed pairs, so the next CONNECTED again
                        // requires a fresh SCO source and sink. The added pair is not cleared
                        // after a report, so a later SCO add can post CONNECTED again on its own.
                        mSinkDevice = null;
                        mSourceDevice = null;
                        mRemovedSinkDevice = null;
                        mRemovedSourceDevice = null;
                        Runnable devicesRemovedTask = () -> notifyDisconnected(handfree);
                        if (!mStopped) {
                            mExecutor.execute(Task.create("OsBluetoothHelper: onAudioDevicesRemoved", devicesRemovedTask));
                        }
                    }
                }
            }
        }

        public void stop() {
            mStopped = true;
        }
    }
}

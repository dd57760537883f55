/*
 * Bridges Android audio state and native code. The constructor builds the OS helpers and three
 * managers (devices, mode, stream volume) that share one scheduled executor, and registers an
 * observer on each under a single token. Each change a manager reports is logged and passed to a
 * matching native callback, while native code calls the public getters and setters, which delegate
 * to the managers. Log output also goes to native code through onLog until destroy runs. destroy
 * removes the observers, destroys the device and volume managers and shuts the executor down, and
 * the constructor also calls it when setup fails.
 */
package com.zalsalin.voice.devicemanagement;

import static android.media.AudioManager.STREAM_ALARM;
import static android.media.AudioManager.STREAM_MUSIC;
import static android.media.AudioManager.STREAM_RING;
import static android.media.AudioManager.STREAM_SYSTEM;
import static android.media.AudioManager.STREAM_VOICE_CALL;

import android.content.Context;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.zalsalin.voice.devicemanagement.common.OsAudioManagerHelper;
import com.zalsalin.voice.devicemanagement.common.OsBluetoothHelper;
import com.zalsalin.voice.devicemanagement.common.OsPermissionHelper;
import com.zalsalin.voice.devicemanagement.common.OsUsbHelper;
import com.zalsalin.voice.devicemanagement.devices.AudioDeviceInfo;
import com.zalsalin.voice.devicemanagement.devices.AudioDevicesManager;
import com.zalsalin.voice.devicemanagement.mode.AudioMode;
import com.zalsalin.voice.devicemanagement.mode.AudioModeManager;
import com.zalsalin.voice.devicemanagement.volume.AudioStreamVolume;
import com.zalsalin.voice.devicemanagement.volume.AudioStreamVolumeManager;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class OpenSlesSupport {

    /**
     * A single worker thread, so tasks the managers schedule on the shared executor run one after
     * another, never in parallel.
     */
    private static final int EXECUTORS_NUMBER_OF_THREADS = 1;

    /**
     * These four methods are implemented in the native library, and calling one before that
     * library is loaded fails with UnsatisfiedLinkError.
     */
    public native void nativeOnLog(int logLevel, String tag, String message);

    public native void nativeOnAudioDeviceListChanged(AudioDeviceInfo[] audioDevices);

    public native void nativeOnModeChanged(int mode);

    public native void nativeOnAudioStreamVolumeChanged(float volume, int streamType);

    private final Context mContext;
    private final long mNativeHandle;
    private final NLog mLog;
    private final OsPermissionHelper mOsPermissionHelper;
    private final AudioDevicesManager mOpenSlesAudioManager;
    private final AudioModeManager mAudioModeManager;
    private final AudioStreamVolumeManager mAudioStreamVolumeManager;
    private final ScheduledExecutorService mExecutor;
    private final OsUsbHelper mOsUsbHelper;
    private final OsAudioManagerHelper mOsAudioManagerHelper;
    private final OsBluetoothHelper mOsBluetoothHelper;
    /**
     * Read and written only inside synchronized methods, so once destroy has set it, onLog stops
     * calling native code.
     */
    private boolean mDestroyed;
    /**
     * One key shared by all three observer registrations, so destroy can remove each of them with
     * the same object.
     */
    private final Object mToken = new Object();

    public OpenSlesSupport(Context context, long nativeHandle) {
        Objects.requireNonNull(context);
        mContext = context;
        mNativeHandle = nativeHandle;
        mDestroyed = false;
        // Logging is routed through onLog, so even messages written while the constructor runs
        // reach native code.
        mLog = new NLog(this::onLog);
        mLog.i(TAG, "Creating OpenSlesSupport ...");
        // If any helper or manager constructor throws, the fields not yet assigned are still null
        // when destroy runs, which is why destroy checks each one before using it.
        try {
            mOsPermissionHelper = new OsPermissionHelper(mContext);
            mExecutor = Executors.newScheduledThreadPool(EXECUTORS_NUMBER_OF_THREADS);
            mOsAudioManagerHelper = new OsAudioManagerHelper(mContext, mLog);
            mOsBluetoothHelper = new OsBluetoothHelper(mContext, mLog);
            mOsUsbHelper = new OsUsbHelper(mContext, mLog);
            mOpenSlesAudioManager = new AudioDevicesManager(mLog, mOsAudioManagerHelper, mOsBluetoothHelper, mOsUsbHelper, mExecutor);
            mOpenSlesAudioManager.addObserver(mToken, audioDevices -> {
                onAudioDeviceListChanged(audioDevices);
            });
            mAudioModeManager = new AudioModeManager(mLog, mOsAudioManagerHelper, mExecutor);
            mAudioModeManager.addObserver(mToken, mode -> {
                onAudioModeChanged(mode);
            });
            mAudioStreamVolumeManager = new AudioStreamVolumeManager(mLog, mContext.getContentResolver(), mOsAudioManagerHelper, mExecutor);
            mAudioStreamVolumeManager.addObserver(mToken, streamVolume -> {
                onAudioStreamVolumeChanged(streamVolume);
            });
        } catch (Exception ex) {
            destroy();
            // The exception is rethrown after cleanup, so the caller never receives a half-built
            // instance.
            throw ex;
        }
    }

    private void onAudioDeviceListChanged(List<AudioDeviceInfo> audioDevices) {
        // Sized exactly to the list, so toArray fills and returns this same array; for three
        // devices, native code gets an array of length 3.
        AudioDeviceInfo[] devices = new AudioDeviceInfo[audioDevices.size()];
        devices = audioDevices.toArray(devices);
        mLog.i(TAG, "Call from Java: nativeOnAudioDeviceListChanged(devices=" + Arrays.toString(devices) + ")");
        nativeOnAudioDeviceListChanged(devices);
    }

    private void onAudioModeChanged(AudioMode mode) {
        mLog.i(TAG, "Call from Java: nativeOnModeChanged(mode=" + mode + ")");
        // Native code receives only the mode's numeric id, the same value that getMode returns and
        // setMode accepts.
        nativeOnModeChanged(mode.getId());
    }

    private void onAudioStreamVolumeChanged(AudioStreamVolume streamVolume) {
        mLog.i(TAG, "Call from Java: nativeOnAudioStreamVolumeChanged(" + streamVolume + ")");
        nativeOnAudioStreamVolumeChanged(streamVolume.getVolume(), streamVolume.getStreamType());
    }

    /**
     * Pairs with incAudioStreamVolumeObserverCount; both only pass the stream type on to the
     * volume manager.
     */
    public void decAudioStreamVolumeObserverCount(int streamType) {
        mAudioStreamVolumeManager.decObserverCount(streamType);
    }

    /**
     * Synchronized with onLog, so no native log call can run in the middle of teardown. Java locks
     * are reentrant, so the log calls made here still go through, and they reach native code
     * because mDestroyed is set only at the end.
     */
    public synchronized void destroy() {
        mLog.i(TAG, "Destroying...");

        if (mOpenSlesAudioManager != null) {
            mOpenSlesAudioManager.removeObserver(mToken);
            mOpenSlesAudioManager.destroy();
        }

        if (mAudioModeManager != null) {
            mAudioModeManager.removeObserver(mToken);
        }

        if (mAudioStreamVolumeManager != null) {
            mAudioStreamVolumeManager.removeObserver(mToken);
            mAudioStreamVolumeManager.destroy();
        }

        if (mExecutor != null)
            mExecutor.shutdownNow();

        mDestroyed = true;
    }

    /**
     * Builds a multi-line report in which each top-level line starts with indent, and each device
     * or feature line starts with indent followed by singleMarginSpace. With indent "  " and a
     * margin of "  ", a device line starts with four spaces. It reads the managers and helpers
     * directly, so it needs a fully constructed instance.
     */
    public String dump(String indent, String singleMarginSpace) {
        StringBuilder dump = new StringBuilder();

        List<AudioDeviceInfo> audioDevices = mOpenSlesAudioManager.getDevices();
        PackageManager packageManager = mContext.getPackageManager();

        dump.append(indent).append("Mode: ").append(mAudioModeManager.getMode()).append('\n');
        dump.append(indent).append("Volume for STREAM_MUSIC: ").append(mAudioStreamVolumeManager.getAudioStreamVolume(STREAM_MUSIC).getVolume()).append('\n');
        dump.append(indent).append("Volume for STREAM_VOICE_CALL: ").append(mAudioStreamVolumeManager.getAudioStreamVolume(STREAM_VOICE_CALL).getVolume()).append('\n');
        dump.append(indent).append("Volume for STREAM_SYSTEM: ").append(mAudioStreamVolumeManager.getAudioStreamVolume(STREAM_SYSTEM).getVolume()).append('\n');
        dump.append(indent).append("Volume for STREAM_RING: ").append(mAudioStreamVolumeManager.getAudioStreamVolume(STREAM_RING).getVolume()).append('\n');
        dump.append(indent).append("Volume for STREAM_ALARM: ").append(mAudioStreamVolumeManager.getAudioStreamVolume(STREAM_ALARM).getVolume()).append('\n');

        dump.append(indent).append("Is Bluetooth Sco On: ").append(mOsAudioManagerHelper.isBluetoothScoOn()).append('\n');
        dump.append(indent).append("Is Bluetooth Sco Available Off Call: ").append(mOsAudioManagerHelper.isBluetoothScoAvailableOffCall()).append('\n');
        dump.append(indent).append("Is Bluetooth Sco Started: ").append(mOsAudioManagerHelper.isBluetoothScoStarted()).append('\n');

        dump.append(indent).append("Is Bluetooth supported: ").append(mOsBluetoothHelper.isSupported()).append('\n');
        dump.append(indent).append("Is Bluetooth enabled: ").append(mOsBluetoothHelper.isEnabled()).append('\n');

        dump.append(indent).append("Devices: ").append('\n');
        dump.append(indent).append("{").append('\n');
        for (AudioDeviceInfo deviceInfo : audioDevices) {
            dump.append(indent + singleMarginSpace).append(deviceInfo.toString()).append('\n');
        }
        dump.append(indent).append("}").append('\n');

        dump.append(indent).append("Device Features: ").append('\n');
        // Either the package manager or its feature array may be null, in which case the Device
        // Features header is written with nothing under it.
        if (packageManager != null) {
            FeatureInfo[] features = packageManager.getSystemAvailableFeatures();
            if (features != null) {
                for (FeatureInfo feature : features) {
                    dump.append(indent + singleMarginSpace).append(feature.name).append(": ").append(feature.toString()).append("\n");
                }
            }
        }

        return dump.toString();
    }

    public AudioDeviceInfo[] getAudioDevices() {
        // Returns a new array on each call, so the caller can keep it; an empty device list gives
        // a zero-length array.
        List<AudioDeviceInfo> dev = mOpenSlesAudioManager.getDevices();
        AudioDeviceInfo[] devices = new AudioDeviceInfo[dev.size()];
        devices = dev.toArray(devices);
        return devices;
    }

    public float getAudioStreamVolume(int streamType) {
        return mAudioStreamVolumeManager.getAudioStreamVolume(streamType).getVolume();
    }

    public int getMode() {
        return mAudioModeManager.getMode().getId();
    }

    public String[] hasAllDeclaredPermissions() {
        return mOsPermissionHelper.hasAllDeclaredPermissions();
    }

    public boolean hasRecordPermission() {
        return mOsPermissionHelper.hasRecordPermission();
    }

    public void incAudioStreamVolumeObserverCount(int streamType) {
        mAudioStreamVolumeManager.incObserverCount(streamType);
    }

    /**
     * An Exception thrown by the native call is caught, and the message goes to the Android log
     * instead, with the same tag and the exception attached.
     */
    public synchronized void onLog(int logLevel, String tag, String message) {
        try {
            if (!mDestroyed) {
                nativeOnLog(logLevel, tag, message);
            }
        } catch (Exception ex) {
            Log.e(tag, message, ex);
        }
    }

    public boolean setAudioRoute(int audioRoute) {
        return mOpenSlesAudioManager.setAudioRoute(audioRoute);
    }

    public boolean setMode(int modeId) {
        AudioMode mode = AudioMode.findById(modeId);
        // findById returns null for an unknown id; the request is then refused with false and a
        // warning listing the allowed modes, and the mode manager is not called.
        if (mode == null) {
            mLog.w(TAG, "modeId argument is invalid. Undefined value: (" + modeId + "). Allowed values: " + Arrays.toString(AudioMode.values()));
            return false;
        }
        return mAudioModeManager.setMode(mode);
    }

    /**
     * Only device-list observing is started or stopped here; start and stop leave the mode and
     * volume managers alone.
     */
    public void start() {
        mLog.i(TAG, "Start observing");
        mOpenSlesAudioManager.startObserving();
    }

    public void stop() {
        mLog.i(TAG, "Stop observing");
        mOpenSlesAudioManager.stopObserving();
    }

    private static final String TAG = "OpenSlesSupport";
}

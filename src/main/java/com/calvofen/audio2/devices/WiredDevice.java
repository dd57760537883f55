/*
 * Wired audio device whose connect and disconnect both go through a WiredMode. Each returns a
 * Promise whose WiredDevicePromiseHandler calls back into connectSolve or disconnectSolve. Those
 * methods mark the transition, apply the mode, and settle the outer solver from the mode's result
 * or error through WiredDeviceResultHandler and WiredDeviceErrorHandler. The static invoke methods
 * are how those handlers reach the private steps. Across all three handler types, kind 1 means
 * connect and kind 0 means disconnect.
 */
package com.calvofen.audio2.devices;

import android.media.AudioManager;

import com.calvofen.audio.focus.AudioFocusManager;
import com.calvofen.audio.focus.AudioFocusMode;
import com.calvofen.audio.mode.WiredMode;
import com.calvofen.audio.utils.__Call;
import com.calvofen.audio2.devices.description.ConnectionState;
import com.calvofen.audio2.devices.description.DeviceType;
import com.calvofen.audio2.devices.description.IMediaDeviceConnectionState;
import com.calvofen.promise.Promise;
import com.calvofen.promise.solve.Solver;

public class WiredDevice extends MediaDevice<DeviceType> {
    // AudioManager reference
    private AudioManager audioManager;

    // AudioFocusManager associated with this device
    private AudioFocusManager audioFocusManagerCall = new AudioFocusManager(AudioFocusMode.CALL);

    /**
     * Built from the same AudioManager and call focus manager. isConnected reads this mode's
     * state, not the tracked connection state.
     */
    private WiredMode mode;

    public WiredDevice(AudioManager audioManager,
                       IMediaDeviceConnectionState connectionWrapper,
                       DeviceType type,
                       String identifiant,
                       __Call<PlatformDeviceConnectionWrapper> call) {
        super(connectionWrapper, type, identifiant);
        this.audioManager = audioManager;
        // audioFocusManagerCall is already set here, because field initializers run right after
        // the super call and before this body.
        mode = new WiredMode(audioManager, audioFocusManagerCall);
        // Gives the caller a wrapper through which the platform can later write
        // platformConnectionState via setPlatformState.
        call.apply(new PlatformStateWrapper(this));
    }

    //////////////////////////////////////////////
    // CONNECT
    //////////////////////////////////////////////

    private void connectSolve(final Solver<Boolean> solver) {
        // CONNECTING is set before the mode is applied, so it is visible while apply is pending.
        setConnectionState(ConnectionState.CONNECTING);
        mode.apply(true)
                .then(new WiredDeviceResultHandler(this, solver, 1))
                .error(new WiredDeviceErrorHandler(this, solver, 1));
    }


    private void disconnectSolve(final Solver<Boolean> solver) {
        setConnectionState(ConnectionState.DISCONNECTING);
        mode.apply(false)
                .then(new WiredDeviceResultHandler(this, solver, 0))
                .error(new WiredDeviceErrorHandler(this, solver, 0));
    }

    private void setPlatformState(final ConnectionState state) {
        this.platformConnectionState = state;
    }

    private void onConnectResolved(Solver<Boolean> solver, Boolean success) {
        setConnectionState(ConnectionState.CONNECTED);
        // Always resolves true once the mode's promise succeeds.
        solver.resolve(true);
    }

    private void onConnectFailed(Solver<Boolean> solver, Throwable throwable) {
        throwable.printStackTrace();
        setConnectionState(ConnectionState.DISCONNECTED);
        solver.reject(throwable);
    }

    private void onDisconnectResolved(Solver<Boolean> solver, Boolean success) {
        setConnectionState(ConnectionState.DISCONNECTED);
        solver.resolve(true);
    }

    private void onDisconnectFailed(Solver<Boolean> solver, Throwable throwable) {
        throwable.printStackTrace();
        setConnectionState(ConnectionState.DISCONNECTED);
        // A failed disconnect still ends in DISCONNECTED and resolves false instead of rejecting,
        // so disconnect callers see a false result rather than an error. A failed connect rejects
        // instead.
        solver.resolve(false);
    }


    @Override
    public Promise<Boolean> connect() {
        return new Promise<>(new WiredDevicePromiseHandler(this, 1));
    }

    @Override
    public Promise<Boolean> disconnect() {
        return new Promise<>(new WiredDevicePromiseHandler(this, 0));
    }

    public boolean isConnected() {
        return mode.isConnected();
    }

    /**
     * Static bridges called by the handler classes. Each one only forwards to the matching private
     * method.
     */
    public static void invokeDisconnect(WiredDevice receiver, Solver solver) {
        receiver.disconnectSolve(solver);
    }

    public static void invokeConnect(WiredDevice receiver, Solver solver) {
        receiver.connectSolve(solver);
    }

    public static void invokeDisconnectResolved(WiredDevice receiver, Solver solver, Boolean bool) {
        receiver.onDisconnectResolved(solver, bool);
    }

    public static void invokeDisconnectFailed(WiredDevice receiver, Solver solver, Throwable throwable) {
        receiver.onDisconnectFailed(solver, throwable);
    }

    public static void invokeConnectResolved(WiredDevice receiver, Solver solver, Boolean bool) {
        receiver.onConnectResolved(solver, bool);
    }

    public static void invokeConnectFailed(WiredDevice receiver, Solver solver, Throwable throwable) {
        receiver.onConnectFailed(solver, throwable);
    }

    public static void invokeSetConnectionState(WiredDevice receiver, ConnectionState state) {
        receiver.setPlatformState(state);
    }
}

/*
 * Error callback for a BluetoothDevice promise. It passes the failure and the saved solver to the
 * device's disconnect-failed hook when kind is 0, and to its connect-failed hook for any other
 * kind.
 */
package com.calvofen.audio2.devices;

import com.calvofen.promise.solve.ErrorPromise;
import com.calvofen.promise.solve.Solver;

public final class BluetoothErrorHandler implements ErrorPromise {

    // selects which callback the error is forwarded to
    public final int kind;
    public final BluetoothDevice device;
    public final Solver solver;

    public BluetoothErrorHandler(BluetoothDevice bluetoothDevice, Solver solver, int i) {
        this.kind = i;
        this.device = bluetoothDevice;
        this.solver = solver;
    }

    @Override
    public final void onError(Throwable th) {
        // Any kind other than 0, not only 1, takes the connect path.
        switch (this.kind) {
            case 0:
                BluetoothDevice.invokeDisconnectFailed(this.device, this.solver, th);
                return;
            default:
                BluetoothDevice.invokeConnectFailed(this.device, this.solver, th);
        }
    }
}

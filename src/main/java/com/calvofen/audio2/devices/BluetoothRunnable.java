/*
 * When run, calls the BluetoothDevice disconnect-timeout hook if kind is 0 or the connect-timeout
 * hook for any other kind. Either way it passes along the solver it was built with.
 */
package com.calvofen.audio2.devices;

import com.calvofen.promise.solve.Solver;

public final class BluetoothRunnable implements Runnable {

    // selects which callback is run
    public final int kind;
    public final BluetoothDevice device;
    public final Solver solver;

    public BluetoothRunnable(BluetoothDevice bluetoothDevice, Solver solver, int i) {
        this.kind = i;
        this.device = bluetoothDevice;
        this.solver = solver;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                BluetoothDevice.invokeDisconnectTimeout(this.device, this.solver);
                return;
            default:
                BluetoothDevice.invokeConnectTimeout(this.device, this.solver);
        }
    }
}

/*
 * Success callback for a BluetoothDevice promise. It hands the Boolean result and the saved solver
 * to the device's disconnect-resolved hook when kind is 0, and to its connect-resolved hook for
 * any other kind.
 */
package com.calvofen.audio2.devices;

import com.calvofen.promise.solve.Solver;
import com.calvofen.promise.solve.ThenVoid;

public final class BluetoothResultHandler implements ThenVoid<Boolean> {

    // selects which callback the result is forwarded to
    public final int kind;
    public final BluetoothDevice device;
    /**
     * Kept from construction and passed unchanged to the device hook.
     */
    public final Solver solver;

    public BluetoothResultHandler(BluetoothDevice bluetoothDevice, Solver solver, int i) {
        this.kind = i;
        this.device = bluetoothDevice;
        this.solver = solver;
    }

    @Override
    public final void call(Boolean bool) {
        switch (this.kind) {
            case 0:
                BluetoothDevice.invokeDisconnectResolved(this.device, this.solver, bool);
                return;
            default:
                BluetoothDevice.invokeConnectResolved(this.device, this.solver, bool);
        }
    }
}

/*
 * Lets one BluetoothDevice act in promise chains as a solver body, a chaining step and a void
 * result step. The kind value chooses which static BluetoothDevice hook each interface method
 * forwards to.
 */
package com.calvofen.audio2.devices;

import com.calvofen.promise.solve.PromiseSolver;
import com.calvofen.promise.solve.Solver;
import com.calvofen.promise.solve.ThenPromise;
import com.calvofen.promise.solve.ThenVoid;

public final class BluetoothPromiseHandler implements PromiseSolver, ThenPromise, ThenVoid<Boolean> {

    // selects which callback is forwarded to
    public final int kind;
    public final BluetoothDevice device;

    public BluetoothPromiseHandler(BluetoothDevice bluetoothDevice, int i) {
        this.kind = i;
        switch (i) {
            default:
                this.device = bluetoothDevice;
        }
    }

    @Override
    public final void onCall(Solver solver) {
        // Kind 0 disconnects, 1 connects and 4 enables the mode. Every other value, for example 3,
        // disables it.
        switch (this.kind) {
            case 0:
                BluetoothDevice.invokeDisconnect(this.device, solver);
                return;
            case 1:
                BluetoothDevice.invokeConnect(this.device, solver);
                return;
            case 4:
                BluetoothDevice.invokeEnableMode(this.device, solver);
                return;
            default:
                BluetoothDevice.invokeDisableMode(this.device, solver);
        }
    }

    @Override
    public final Object call_2(Object o) {
        // Casts the input to Boolean and continues the connect when kind is 2, otherwise the
        // disconnect. The call method below ignores kind altogether.
        switch (this.kind) {
            case 2:
                return BluetoothDevice.invokeContinueConnect(this.device, (Boolean) o);
            default:
                return BluetoothDevice.invokeContinueDisconnect(this.device, (Boolean) o);
        }
    }

    @Override
    public final void call(Boolean bool) {
        BluetoothDevice.invokeResultReceived(this.device, bool);
    }
}

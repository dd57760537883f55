/*
 * Promise body and chaining step for a NormalDevice. onCall runs the disconnect when kind is 0 and
 * the connect for any other kind. Whatever the kind, call casts the previous step's value to
 * Boolean and returns what the device's continue-connect hook returns.
 */
package com.calvofen.audio2.devices;

import com.calvofen.promise.solve.PromiseSolver;
import com.calvofen.promise.solve.Solver;
import com.calvofen.promise.solve.ThenPromise;

public final class NormalDevicePromiseHandler implements PromiseSolver, ThenPromise {

    // selects which callback is forwarded to
    public final int kind;
    public final NormalDevice normalDevice;

    public NormalDevicePromiseHandler(NormalDevice nd, int ordinal) {
        this.kind = ordinal;
        this.normalDevice = nd;
    }

    @Override
    public final void onCall(Solver solver) {
        switch (this.kind) {
            case 0:
                NormalDevice.invokeDisconnect(this.normalDevice, solver);
                return;
            default:
                NormalDevice.invokeConnect(this.normalDevice, solver);
        }
    }

    @Override
    public final Object call(Object o) {
        return NormalDevice.invokeContinueConnect(this.normalDevice, (Boolean) o);
    }
}

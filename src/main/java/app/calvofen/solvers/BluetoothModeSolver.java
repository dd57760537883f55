/*
 * Wraps a BluetoothMode so promise callbacks reach its static helpers. Call forwards a Boolean
 * result, and onCall picks a helper using the operation code fixed at construction.
 */
package app.calvofen.solvers;

import com.calvofen.audio.mode.BluetoothMode;
import com.calvofen.promise.solve.PromiseSolver;
import com.calvofen.promise.solve.Solver;
import com.calvofen.promise.solve.ThenPromise;

public final class BluetoothModeSolver implements ThenPromise, PromiseSolver {

    /**
     * Only the value 1 has its own branch in onCall, and every other code takes the default
     * helper.
     */
    public final int operation;
    public final BluetoothMode mode;

    public BluetoothModeSolver(BluetoothMode mode, int operation) {
        this.operation = operation;
        this.mode = mode;
    }

    @Override
    public Object call(Object object) {
        return BluetoothMode.f(mode, (Boolean) object);
    }

    @Override
    public void onCall(Solver solver) {
        // Example: an operation of 1 runs g, while 0 or 7 both run h.
        switch (operation) {
            case 1:
                BluetoothMode.g(mode, solver);
                break;
            default:
                BluetoothMode.h(mode, solver);
                break;
        }
    }
}

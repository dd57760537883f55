/*
 * Promise solver bound to a manager and a device. When it is called with a Solver, it forwards all
 * three to a static AudioDeviceManager method chosen by kind.
 */
package norsaren;

import com.calvofen.audio2.AudioDeviceManager;
import com.calvofen.audio2.devices.MediaDevice;
import com.calvofen.promise.solve.PromiseSolver;
import com.calvofen.promise.solve.Solver;

public final class DeviceSolver implements PromiseSolver {

    /**
     * Fixed at construction: 0 routes onCall to c, and any other value routes it to e.
     */
    public final int kind;
    public final AudioDeviceManager manager;
    public final MediaDevice device;

    public DeviceSolver(final AudioDeviceManager manager, final MediaDevice source, final int kind) {
        this.kind = kind;
        this.manager = manager;
        this.device = source;
    }

    @Override
    public final void onCall(final Solver solver) {
        switch (kind) {
            case 0: {
                AudioDeviceManager.c(manager, device, solver);
                break;
            }

            default: {
                AudioDeviceManager.e(manager, device, solver);
                break;
            }
        }
    }
}

package norsaren;

import com.calvofen.audio2.AudioDeviceManager;
import com.calvofen.audio2.devices.MediaDevice;
import com.calvofen.audio2.manager.ConnectScheduler;
import com.calvofen.promise.solve.Solver;
import com.calvofen.promise.solve.ThenVoid;

/**
 * Continuation that runs when a ConnectScheduler value arrives. It hands the captured device and
 * solver, plus that scheduler, to one of two static AudioDeviceManager methods.
 */
public final class ConnectScheduleCallback implements ThenVoid {

    /**
     * 0 selects k; any other value selects d.
     */
    public final int kind;
    public final MediaDevice device;
    public final Solver solver;

    public ConnectScheduleCallback(final MediaDevice device, final Solver solver, final int kind) {
        this.kind = kind;
        this.device = device;
        this.solver = solver;
    }

    @Override
    public final void call(final Object scheduler) {
        switch (kind) {
            case 0: {
                AudioDeviceManager.k(device, solver, (ConnectScheduler) scheduler);
                break;
            }

            default: {
                AudioDeviceManager.d(device, solver, (ConnectScheduler) scheduler);
                break;
            }
        }
    }
}

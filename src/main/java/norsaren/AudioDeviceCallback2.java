/*
 * One callback object implementing several promise and device-event interfaces for an
 * AudioDeviceManager. Each method forwards its arguments to a static AudioDeviceManager method,
 * passing the stored manager first. Only apply looks at kind to choose its target; the two onCall
 * overloads and onConnectionState each always call the same method.
 */
package norsaren;

import com.calvofen.audio.utils.__Call;
import com.calvofen.audio2.AudioDeviceManager;
import com.calvofen.audio2.devices.description.ConnectionStatesEvent;
import com.calvofen.audio2.devices.description.IMediaDeviceConnectionState;
import com.calvofen.promise.solve.PromiseSolver;
import com.calvofen.promise.solve.ResolveReject;
import com.calvofen.promise.solve.Solver;
import com.calvofen.promise.solve.params.Reject;
import com.calvofen.promise.solve.params.Resolve;

import java.util.List;

public final class AudioDeviceCallback2 implements PromiseSolver, ResolveReject, IMediaDeviceConnectionState, __Call {

    /**
     * Only apply branches on this value: 3 routes to l, and any other value routes to a.
     */
    public final int kind;
    public final AudioDeviceManager manager;

    public AudioDeviceCallback2(final AudioDeviceManager manager, final int kind) {
        this.kind = kind;

        switch (kind) {
            default:
                this.manager = manager;
        }
    }

    @Override
    public void apply(Object devices) {
        switch (kind) {
            case 3: {
                // The argument is cast to List without a check, so a non-List value throws
                // ClassCastException before either method runs.
                AudioDeviceManager.l(manager, (List) devices);
                break;
            }

            default: {
                AudioDeviceManager.a(manager, (List) devices);
                break;
            }
        }
    }

    @Override
    public void onCall(Solver solver) {
        // The Solver passed in is forwarded unchanged along with the manager.
        AudioDeviceManager.i(manager, solver);
    }

    @Override
    public void onCall(Resolve resolve, Reject reject) {
        // This overload takes a separate Resolve and Reject and passes both through to m.
        AudioDeviceManager.m(manager, resolve, reject);
    }

    @Override
    public void onConnectionState(ConnectionStatesEvent event) {

        switch (kind) {
            default: {
                AudioDeviceManager.j(manager, event);
                break;
            }
        }
    }
}

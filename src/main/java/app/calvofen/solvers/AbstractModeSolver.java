/*
 * Adapts a single AbstractMode instance to the promise interfaces, so each callback is forwarded
 * to a static AbstractMode helper along with the stored mode.
 */
package app.calvofen.solvers;

import com.calvofen.audio.mode.AbstractMode;
import com.calvofen.promise.solve.PromiseSolver;
import com.calvofen.promise.solve.Solver;
import com.calvofen.promise.solve.ThenPromise;

public final class AbstractModeSolver implements PromiseSolver, ThenPromise {
    public final AbstractMode mode;

    public AbstractModeSolver(AbstractMode mode, int i) {
        this.mode = mode;
    }

    @Override
    public Object call(Object object) {
        // The incoming value is cast to Boolean, so any other type throws ClassCastException here,
        // while null is passed through as is.
        return AbstractMode.b(mode, (Boolean) object);
    }

    @Override
    public void onCall(Solver solver) {
        AbstractMode.a(mode, solver);
    }
}

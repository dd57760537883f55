/*
 * Lets a NormalMode start work inside a promise. onCall sends the solver and mode to one of two
 * static NormalMode helpers, chosen by an operation code set at construction.
 */
package app.calvofen.solvers;

import com.calvofen.audio.mode.NormalMode;
import com.calvofen.promise.solve.PromiseSolver;
import com.calvofen.promise.solve.Solver;

public final class NormalModeSolver implements PromiseSolver {

    public final NormalMode mode;
    public final int operation;

    public NormalModeSolver(NormalMode mode, int operation) {
        this.operation = operation;
        this.mode = mode;
    }

    @Override
    public final void onCall(Solver solver) {
        // Only 0 is matched explicitly. Every other operation code, negative ones included, runs
        // e.
        switch (operation) {
            case 0:
                NormalMode.d(mode, solver);
                return;
            default:
                NormalMode.e(mode, solver);
        }
    }
}

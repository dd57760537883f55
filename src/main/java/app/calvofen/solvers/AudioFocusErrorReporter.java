/*
 * Hands the given PromiseInOut's error method a new b_2 built from the solver and the integer
 * code.
 */
package app.calvofen.solvers;

import com.calvofen.promise.PromiseInOut;
import com.calvofen.promise.solve.Solver;

public final class AudioFocusErrorReporter {
    public static void reportFocusError(Solver solver, int i, PromiseInOut promiseInOut) {
        promiseInOut.error(new com.calvofen.audio.focus.b_2(solver, i));
    }
}

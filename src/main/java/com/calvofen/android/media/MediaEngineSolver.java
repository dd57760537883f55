/*
 * PromiseSolver that, when onCall supplies a Solver, passes it with the stored MediaEngine to a
 * static MediaEngine method picked by type: 0 calls stopAndResolve, and any other value calls
 * postClientDump.
 */
package com.calvofen.android.media;

import com.calvofen.promise.solve.PromiseSolver;
import com.calvofen.promise.solve.Solver;

public final class MediaEngineSolver implements PromiseSolver {
    public final MediaEngine engine;
    // selects which MediaEngine callback this solver forwards to
    public final int type;

    public MediaEngineSolver(MediaEngine mediaEngine, int type) {
        this.type = type;
        this.engine = mediaEngine;
    }

    @Override
    public final void onCall(Solver solver) {
        switch (this.type) {
            case 0:
                MediaEngine.stopAndResolve(this.engine, solver);
                return;
            // Unlike MediaEngineRunnable, the solver arrives with each call rather than being held
            // from construction.
            default:
                MediaEngine.postClientDump(this.engine, solver);
                return;
        }
    }
}

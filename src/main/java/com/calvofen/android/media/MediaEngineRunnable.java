/*
 * Runnable that, when run, passes its stored MediaEngine and Solver to one of two static
 * MediaEngine methods chosen by the type code fixed at construction: type 0 calls
 * resolveClientDump, and every other value calls releaseAndResolve.
 */
package com.calvofen.android.media;

import com.calvofen.promise.solve.Solver;

public final class MediaEngineRunnable implements Runnable {
    public final MediaEngine engine;
    public final Solver solver;
    // selects which MediaEngine callback this runnable forwards to
    public final int type;

    public MediaEngineRunnable(MediaEngine mediaEngine, Solver solver, int type) {
        this.type = type;
        this.engine = mediaEngine;
        this.solver = solver;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                MediaEngine.resolveClientDump(this.engine, this.solver);
                return;
            // Any type other than 0, including negative or unused values, lands here.
            default:
                MediaEngine.releaseAndResolve(this.engine, this.solver);
                return;
        }
    }
}

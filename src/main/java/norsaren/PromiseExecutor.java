/*
 * Promise step that takes the previous stage's value and a Solver, then forwards them with a
 * captured target and solver to one static method. The constructor used fixes kind and so fixes
 * the casts: 0 for an AudioDeviceManager with a Resolve, 1 for a SessionService with a Solver, and
 * 2 for a List with a Solver.
 */
package norsaren;

import com.calvofen.audio2.AudioDeviceManager;
import com.calvofen.promise.solve.PromiseExec;
import com.calvofen.promise.solve.Solver;
import com.calvofen.promise.solve.params.Resolve;
import com.calvofen.sdk.services.SessionService;
import com.calvofen.sdk.services.abstracts.AbstractPresentationService;

import java.util.List;

@SuppressWarnings("rawtypes")
public final class PromiseExecutor implements PromiseExec {

    public final int kind;
    public final Object target;
    public final Object solver;

    public PromiseExecutor(final AudioDeviceManager target, final Resolve solver) {
        this.kind = 0;
        this.target = target;
        this.solver = solver;
    }

    public PromiseExecutor(final SessionService target, final Solver solver) {
        this.kind = 1;
        this.target = target;
        this.solver = solver;
    }

    public PromiseExecutor(final List target, final Solver solver) {
        this.kind = 2;
        this.target = target;
        this.solver = solver;
    }

    @Override
    public final void onCall(final Object previous, final Solver solver) {
        switch (kind) {
            case 0: {
                // Case 0 casts previous to List and case 1 casts it to Boolean, so a mismatched
                // value throws ClassCastException; case 2 passes it uncast.
                AudioDeviceManager.b((AudioDeviceManager) target, (Resolve) this.solver, (List) previous, solver);
                break;
            }

            case 1: {
                SessionService.m((SessionService) target, (Solver) this.solver, (Boolean) previous, solver);
                break;
            }

            default: {
                AbstractPresentationService.d((List) target, (Solver) this.solver, previous, solver);
                break;
            }
        }
    }
}

// Video SDK promise library (missing from the SDK copy).
// A promise built on a solver is lazy: its work runs once, on the thread that first consumes it (then, error or
// execute). It settles once; each step then runs on the thread that settles it, or at once on the consuming thread
// when it is already settled. A step that throws, or a solver that throws, rejects the promise that follows it.
package com.calvofen.promise;

import com.calvofen.promise.solve.ErrorPromise;
import com.calvofen.promise.solve.PromiseExec;
import com.calvofen.promise.solve.PromiseSolver;
import com.calvofen.promise.solve.ResolveReject;
import com.calvofen.promise.solve.Solver;
import com.calvofen.promise.solve.ThenPromise;
import com.calvofen.promise.solve.ThenVoid;

import java.util.ArrayList;
import java.util.List;

public class Promise<TYPE> extends PromiseInOut<TYPE> {
    private interface Step<TYPE> {
        void settled(TYPE value, Throwable error);
    }

    private PromiseSolver<TYPE> work;
    private boolean settled;
    private TYPE value;
    private Throwable failure;
    private final List<Step<TYPE>> steps = new ArrayList<>();

    public Promise(PromiseSolver<TYPE> work) {
        this.work = work;
    }

    public Promise(ResolveReject<TYPE> work) {
        this(solver -> work.onCall(solver::resolve, solver::reject));
    }

    public static <TYPE> Promise<TYPE> resolve(TYPE value) {
        return new Promise<>(solver -> solver.resolve(value));
    }

    public static <TYPE> Promise<TYPE> reject(Throwable error) {
        return new Promise<>(solver -> solver.reject(error));
    }

    public static void reject(Solver<?> solver, Throwable error) {
        solver.reject(error);
    }

    public void execute() {
        start();
    }

    public <TYPE_RESULT> Promise<TYPE_RESULT> then(PromiseExec<TYPE, TYPE_RESULT> step) {
        return chain((value, next) -> step.onCall(value, next));
    }

    public <TYPE_RESULT> Promise<TYPE_RESULT> then(ThenPromise<TYPE, TYPE_RESULT> step) {
        return chain((value, next) -> {
            Promise<TYPE_RESULT> inner = step.call(value);
            if (null == inner) next.resolve(null);
            else inner.add((result, error) -> {
                if (null != error) next.reject(error);
                else next.resolve(result);
            });
        });
    }

    public Promise<Void> then(ThenVoid<TYPE> step) {
        return chain((value, next) -> {
            step.call(value);
            next.resolve(null);
        });
    }

    @Override
    public void error(ErrorPromise step) {
        add((value, error) -> {
            if (null != error) step.onError(error);
        });
    }

    /** Settles this promise once: a value that is a promise is run and its outcome taken. */
    @SuppressWarnings("unchecked")
    public void settle(TYPE result, Throwable error) {
        if (null == error && result instanceof Promise) {
            Promise<TYPE> inner = (Promise<TYPE>) result;
            inner.add(this::settle);
            return;
        }
        List<Step<TYPE>> waiting;
        synchronized (this) {
            if (settled) return;
            settled = true;
            value = result;
            failure = error;
            waiting = new ArrayList<>(steps);
            steps.clear();
        }
        for (Step<TYPE> step : waiting) step.settled(result, error);
    }

    private <TYPE_RESULT> Promise<TYPE_RESULT> chain(PromiseExec<TYPE, TYPE_RESULT> onValue) {
        Promise<TYPE_RESULT> next = new Promise<>((PromiseSolver<TYPE_RESULT>) null);
        Solver<TYPE_RESULT> solver = new Solver<>(next);
        add((value, error) -> {
            if (null != error) {
                solver.reject(error);
                return;
            }
            try {
                onValue.onCall(value, solver);
            } catch (Throwable thrown) {
                solver.reject(thrown);
            }
        });
        return next;
    }

    private void add(Step<TYPE> step) {
        boolean done;
        synchronized (this) {
            done = settled;
            if (!done) steps.add(step);
        }
        if (done) step.settled(value, failure);
        else start();
    }

    private void start() {
        PromiseSolver<TYPE> run;
        synchronized (this) {
            run = work;
            work = null;
        }
        if (null == run) return;
        Solver<TYPE> solver = new Solver<>(this);
        try {
            run.onCall(solver);
        } catch (Throwable thrown) {
            solver.reject(thrown);
        }
    }
}

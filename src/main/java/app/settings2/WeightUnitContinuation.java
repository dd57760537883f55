/*
 * Holds the suspended state of a ResultMapper emit call: result keeps the value it resumes with,
 * label its progress, and flow the mapper that emit is re-entered on.
 */
package app.settings2;

import app.exercise.query.ResultMapper;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WeightUnitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ResultMapper flow;

    public WeightUnitContinuation(ResultMapper flow, Continuation $completion) {
        super($completion);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object invokeSuspend) {
        this.result = invokeSuspend;
        // The sign bit is added to label, leaving the state number held in its lower bits
        // unchanged.
        this.label |= Integer.MIN_VALUE;
        return flow.emit(null, this);
    }
}

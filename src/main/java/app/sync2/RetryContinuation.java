/*
 * Holds the suspended state of an Emitter emit call: result keeps the value it resumes with, label
 * its progress, and flow the emitter to re-enter, with slots for one Emitter and one Owner.
 */
package app.sync2;

import app.util.flow.Emitter;
import app.util.flow.Owner;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RetryContinuation extends ContinuationImpl {
    public Emitter spilledEmitter;
    public Owner spilledOwner;
    public Object result;
    public int label;
    public final Emitter flow;

    public RetryContinuation(Emitter flow, Continuation $completion) {
        super($completion);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object invokeSuspend) {
        this.result = invokeSuspend;
        // Setting the sign bit leaves the state number kept in the lower bits of label unchanged.
        this.label |= Integer.MIN_VALUE;
        return flow.emit(null, this);
    }
}

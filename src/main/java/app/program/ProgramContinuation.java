/*
 * Holds the resume state for a suspended StateCollector.collect call. When resumed, invokeSuspend
 * records the incoming value in result, sets the top bit of label, and calls owner.collect again
 * with null and itself as the continuation.
 */
package app.program;

import app.education.media.StateCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// ------------------------------- ProgramContinuation ----------------------------------
public final class ProgramContinuation extends ContinuationImpl {
                public Object result;
                public int label;
               public final StateCollector owner;

    public ProgramContinuation(StateCollector owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }


    @Override
    public final Object invokeSuspend(Object arg5) {
                                         this.result = arg5;
                             // ORing with Integer.MIN_VALUE sets only the sign bit, so the lower
                             // bits of label keep whatever value collect stored there.
                             this.label |= Integer.MIN_VALUE;
                       return this.owner.collect(null, this);
    }
}

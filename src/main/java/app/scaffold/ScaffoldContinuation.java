/*
 * Keeps the suspended state of ScaffoldKt.awaitResult between resumptions. L$0 to L$2 hold values
 * that must survive a suspension, and label records where execution stopped. When resumed, it
 * stores the incoming result and calls awaitResult again with itself as the continuation.
 */
package app.scaffold;

import await.AwaitTarget;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import ref.ValueRef;

public final class ScaffoldContinuation extends ContinuationImpl {
    public Object L$0;
    public AwaitTarget L$1;
    public ValueRef L$2;
    public int label;
    public Object result;

    public ScaffoldContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the sign bit of label and leaves the low bits, which hold the resume point,
        // unchanged.
        this.label |= Integer.MIN_VALUE;
        // Returns whatever awaitResult returns, including a suspension marker if it suspends
        // again.
        return ScaffoldKt.awaitResult(null, 0.0f, null, null, this);
    }
}

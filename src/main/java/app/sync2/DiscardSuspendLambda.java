/*
 * Suspend block that ignores its argument and always answers false. invoke still builds a copy
 * through create and runs its body, which only rethrows a failure carried in the resumption value;
 * invoke then returns false itself instead of the body's result.
 */
package app.sync2;

import app.util.coroutines.CoroutineUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class DiscardSuspendLambda extends SuspendLambda implements Function2 {
    public DiscardSuspendLambda(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Object invokeSuspend(Object invokeSuspend) {
        CoroutineSingletons hasContent = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(invokeSuspend);
        return Boolean.FALSE;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        // The value is dropped because nothing reads it, and the copy's arity is fixed at 2.
        return new DiscardSuspendLambda(2, $completion);
    }

    @Override
    public final Object invoke(Object value, Object $completion) {
        ((DiscardSuspendLambda) create((Unit) value, (Continuation) $completion)).invokeSuspend(Unit.INSTANCE);
        return Boolean.FALSE;
    }
}

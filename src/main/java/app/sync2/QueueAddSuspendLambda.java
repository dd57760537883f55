/*
 * Suspend block that appends each received value to a shared ConcurrentLinkedQueue and answers
 * whether the queue is still below limit. Each invoke works on a fresh copy from create holding
 * that value in v, while every copy shares the same queue and limit.
 */
package app.sync2;

import app.util.coroutines.CoroutineUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import java.util.concurrent.ConcurrentLinkedQueue;

public final class QueueAddSuspendLambda extends SuspendLambda implements Function2 {
    public Object v;
    public final ConcurrentLinkedQueue concurrentLinkedQueue;
    public final int limit;

    public QueueAddSuspendLambda(ConcurrentLinkedQueue concurrentLinkedQueue, int p0, Continuation $completion) {
        super(2, $completion);
        this.concurrentLinkedQueue = concurrentLinkedQueue;
        this.limit = p0;
    }

    @Override
    public final Object invokeSuspend(Object invokeSuspend) {
        CoroutineSingletons hasContent = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(invokeSuspend);
        // The size is read after adding, so with limit 3 the first two values answer true and the
        // third answers false; with a limit of 0 or less even the first answers false. A null v
        // makes add throw NullPointerException, because ConcurrentLinkedQueue rejects null
        // elements.
        this.concurrentLinkedQueue.add(this.v);
        // Keeps collecting while the queue is below its limit
        return Boolean.valueOf(this.concurrentLinkedQueue.size() < this.limit);
    }

    @Override
    public final Continuation create(Object v, Continuation completion) {
        // The copy shares this instance's queue and limit, so values added by every copy count
        // toward the same size.
        QueueAddSuspendLambda copy = new QueueAddSuspendLambda(concurrentLinkedQueue, limit, completion);
        copy.v = v;
        return copy;
    }

    @Override
    public final Object invoke(Object v, Object completion) {
        return ((QueueAddSuspendLambda) create(v, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }
}

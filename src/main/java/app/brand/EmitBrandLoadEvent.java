/*
 * Suspend block that sends a BrandLoadRequested event to the view model's event sink when it runs,
 * and finishes without suspending. create makes a fresh block bound to the same view model, and
 * invoke runs that fresh block with Unit as its start value.
 */
package app.brand;

import app.events.BrandEventBus;
import app.events.BrandLoadRequested;
import app.events.EventEnvelope;
import app.events.EventSink;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class EmitBrandLoadEvent extends SuspendLambda implements Function2 {
    public final BrandConfigViewModel viewModel;

    public EmitBrandLoadEvent(BrandConfigViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new EmitBrandLoadEvent(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a CoroutineScope or null; anything else makes this cast throw
        // ClassCastException.
        return ((EmitBrandLoadEvent) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingleton = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the block starts with a failure result, throwOnFailure rethrows it and no event is
        // sent.
        ResultKt.throwOnFailure(result);
        EventSink eventSink = this.viewModel.events;
        EventEnvelope envelope = new EventEnvelope(V5.d_2.k0(BrandLoadRequested.INSTANCE), false);
        ((BrandEventBus) eventSink).send(envelope);
        return Unit.INSTANCE;
    }
}

/*
 * Suspend block that calls BrandConfigViewModel.reset each time it runs and finishes without
 * suspending. create returns a new block bound to the same view model, and invoke runs that new
 * block with Unit.
 */
package app.brand;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ResetBrandConfigAction extends SuspendLambda implements Function2 {
    public final BrandConfigViewModel viewModel;

    public ResetBrandConfigAction(BrandConfigViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ResetBrandConfigAction(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke builds a fresh instance through create, so the same ResetBrandConfigAction
        // can be invoked again and again.
        return ((ResetBrandConfigAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingleton = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure start value is rethrown here, so reset does not run.
        ResultKt.throwOnFailure(result);
        this.viewModel.reset();
        return Unit.INSTANCE;
    }
}

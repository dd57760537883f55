/*
 * Suspend block that turns an optional Uri into a hasUri flag. It runs Df.F_2.B with the view
 * model's scope and a new BrandConfigLoadBlock, and stores the return value in loadJob. It does
 * this only while loadJob is null, and it finishes without suspending.
 */
package app.brand;

import android.net.Uri;

import androidx.lifecycle.ViewModelKt;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class LoadBrandConfigAction extends SuspendLambda implements Function2 {
    public final BrandConfigViewModel viewModel;
    public final Uri uri;

    public LoadBrandConfigAction(BrandConfigViewModel viewModel, Uri uri, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.uri = uri;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadBrandConfigAction(this.viewModel, this.uri, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadBrandConfigAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingleton = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        String string;
        Uri uri = this.uri;
        // A null Uri leaves string null and hasUri false, while a non-null Uri whose toString
        // returns text gives true. Only this flag reaches BrandConfigLoadBlock; the Uri itself
        // does not.
        if (uri != null) {
            string = uri.toString();
        } else {
            string = null;
        }
        boolean hasUri = string != null;
        final BrandConfigViewModel vm = this.viewModel;
        // When a loadJob is already stored, this run does nothing, so repeated calls do not create
        // a second BrandConfigLoadBlock.
        if (vm.loadJob == null) {
            vm.loadJob = Df.F_2.B(ViewModelKt.getViewModelScope(vm), null, null,
                    new BrandConfigLoadBlock(vm, hasUri, null), 3);
        }
        return Unit.INSTANCE;
    }
}

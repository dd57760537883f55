/*
 * Collects SyncEvent values and turns each into an action on BrandConfigViewModel. Idle and
 * loading events are ignored, and a refresh runs syncBrandConfig with the forceRefresh flag given
 * at construction. A connection failure or an unknown failure publishes a non-loading
 * BrandConfigLoadingState that carries an error string id.
 */
package app.brand;

import app.sync.Idle;
import app.sync.Loading;
import app.sync.NoConnection;
import app.sync.Refresh;
import app.sync.SyncEvent;
import app.sync.UnknownError;

import com.lantalia.valtarel.nuffield.R;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.FlowCollector;

public final class BrandConfigStateHandler implements FlowCollector {
    public final BrandConfigViewModel viewModel;
    public final boolean forceRefresh;

    public BrandConfigStateHandler(BrandConfigViewModel viewModel, boolean forceRefresh) {
        this.viewModel = viewModel;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // A value that is not a SyncEvent fails this cast with ClassCastException.
        SyncEvent syncEvent = (SyncEvent) obj;
        BrandConfigViewModel brandConfigViewModel = this.viewModel;
        // The result of getClass() is not used; the call throws NullPointerException here if
        // viewModel is null, before any branch runs.
        brandConfigViewModel.getClass();
        if (Intrinsics.areEqual(syncEvent, Idle.INSTANCE) || Intrinsics.areEqual(syncEvent, Loading.INSTANCE)) {
            return Unit.INSTANCE;
        }
        if (Intrinsics.areEqual(syncEvent, Refresh.INSTANCE)) {
            Object objLoadConfig = brandConfigViewModel.syncBrandConfig(this.forceRefresh, continuation);
            // If syncBrandConfig suspends, COROUTINE_SUSPENDED is passed up so the collector
            // suspends with it; any finished result is replaced by Unit.
            return objLoadConfig == CoroutineSingletons.COROUTINE_SUSPENDED ? objLoadConfig : Unit.INSTANCE;
        }
        if (Intrinsics.areEqual(syncEvent, NoConnection.INSTANCE)) {
            brandConfigViewModel.state.setValue(
                    new BrandConfigLoadingState(false, new Integer(R.string.error_no_connection)));
            return Unit.INSTANCE;
        }
        if (Intrinsics.areEqual(syncEvent, UnknownError.INSTANCE)) {
            brandConfigViewModel.state.setValue(
                    new BrandConfigLoadingState(false, new Integer(R.string.error_unknown)));
            return Unit.INSTANCE;
        }
        // Reached by a SyncEvent that equals none of the four singletons checked above.
        throw new NoWhenBranchMatchedException();
    }
}

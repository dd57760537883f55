/*
 * Keeps the suspended state of BrandConfigViewModel.syncBrandConfig. invokeSuspend saves the
 * resume value, sets the top bit of labelBits and calls syncBrandConfig again with this object.
 */
package app.brand;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BrandSyncContinuation extends ContinuationImpl {
    public boolean forceRefresh;
    public final BrandConfigViewModel owner;
    public BrandConfigViewModel savedViewModel;
    public Object result;
    public int labelBits;

    public BrandSyncContinuation(BrandConfigViewModel owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelBits |= Integer.MIN_VALUE;
        // The argument passed here is false; this class never sets forceRefresh or savedViewModel.
        return this.owner.syncBrandConfig(false, this);
    }
}

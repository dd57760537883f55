/*
 * Keeps the suspended state of BrandConfigViewModel.loadBrandConfig. invokeSuspend saves the
 * resume value, sets the top bit of labelBits and calls loadBrandConfig again with this object.
 */
package app.brand;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BrandLoadContinuation extends ContinuationImpl {
    public Object result;
    public final BrandConfigViewModel viewModel;
    public int labelBits;

    public BrandLoadContinuation(BrandConfigViewModel viewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR with Integer.MIN_VALUE sets only bit 31, so a labelBits of 1 becomes -2147483647 and
        // the low bits are kept.
        this.labelBits |= Integer.MIN_VALUE;
        return this.viewModel.loadBrandConfig(this);
    }
}

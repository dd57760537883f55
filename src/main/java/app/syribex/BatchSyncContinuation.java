/*
 * Keeps the suspended state of SyriBexService.syncBatch, with a savedService field that this class
 * never sets. invokeSuspend saves the resume value, sets the top bit of labelBits and calls
 * syncBatch(0, this).
 */
package app.syribex;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BatchSyncContinuation extends ContinuationImpl {
    public SyriBexService savedService;
    public Object result;
    public final SyriBexService owner;
    public int labelBits;

    public BatchSyncContinuation(SyriBexService syriBexService,
            ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = syriBexService;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.syncBatch(0, this);
    }
}

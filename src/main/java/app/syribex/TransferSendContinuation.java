/*
 * Keeps the suspended state of ProgramSyncService.transferSend, with a savedService field that
 * this class never sets. invokeSuspend saves the resume value, sets the top bit of labelBits and
 * calls transferSend(null, this).
 */
package app.syribex;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TransferSendContinuation extends ContinuationImpl {
    public ProgramSyncService savedService;
    public Object result;
    public final ProgramSyncService owner;
    public int labelBits;

    public TransferSendContinuation(ProgramSyncService programSyncService,
            ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = programSyncService;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.transferSend(null, this);
    }
}

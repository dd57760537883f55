/*
 * Keeps the suspended state of ProgramSyncService.transferStep. Its savedService and programId
 * fields are never set by this class. invokeSuspend saves the resume value, sets the top bit of
 * labelBits and calls transferStep(null, this).
 */
package app.syribex;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TransferStepContinuation extends ContinuationImpl {
    public ProgramSyncService savedService;
    public String programId;
    public Object result;
    public final ProgramSyncService owner;
    public int labelBits;

    public TransferStepContinuation(ProgramSyncService programSyncService,
            ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = programSyncService;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.transferStep(null, this);
    }
}

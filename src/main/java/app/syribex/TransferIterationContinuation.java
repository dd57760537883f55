/*
 * Keeps the suspended state of ProgramSyncService.transferIteration. It has fields for an
 * iterator, a collection, a current item and a saved service, none of which this class sets.
 * invokeSuspend saves the resume value, sets the top bit of labelBits and calls
 * transferIteration(null, this).
 */
package app.syribex;

import java.util.Collection;
import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TransferIterationContinuation extends ContinuationImpl {
    public Iterator iterator;
    public Collection items;
    public Object currentItem;
    public ProgramSyncService savedService;
    public Object result;
    public final ProgramSyncService owner;
    public int labelBits;

    public TransferIterationContinuation(ProgramSyncService programSyncService,
            ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = programSyncService;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.transferIteration(null, this);
    }
}

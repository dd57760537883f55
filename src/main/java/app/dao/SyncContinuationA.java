package app.dao;

import app.model.BarrierItem;
import df.ContinuationImpl;

import java.util.Iterator;

public final class SyncContinuationA extends ContinuationImpl {

    public BarrierRepository queryHolder;

    public Iterator iterator;

    public BarrierItem item;

    public boolean flag;

    public Object result;

    public int labelBits;

    public final BarrierRepository queryRef;

    public SyncContinuationA(BarrierRepository barrierRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.queryRef = barrierRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the top bit is set, so a labelBits of 3 becomes 0x80000003 and the low bits stay
        // readable.
        this.labelBits |= Integer.MIN_VALUE;
        return BarrierRepository.syncBarriers(this.queryRef, 0L, this);
    }
}

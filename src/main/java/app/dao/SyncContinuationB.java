package app.dao;

import app.model.BarrierItem;
import df.ContinuationImpl;

import java.util.Iterator;

public final class SyncContinuationB extends ContinuationImpl {

    public BarrierRepository queryHolder;

    public Iterator iterator;

    public BarrierItem item;

    public boolean flag;

    public Object result;

    public int labelBits;

    public final BarrierRepository queryRef;

    public SyncContinuationB(BarrierRepository barrierRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.queryRef = barrierRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the top bit is set, so a labelBits of 2 becomes 0x80000002 and the low bits stay
        // readable.
        this.labelBits |= Integer.MIN_VALUE;
        return BarrierRepository.syncBarrierItems(this.queryRef, null, this);
    }
}

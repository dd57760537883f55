package app.dao;

import df.ContinuationImpl;

public final class RepositoryContinuationE extends ContinuationImpl {

    public ProgramDaoImpl repository;

    public boolean flag;

    public Object result;

    public int labelBits;

    public final ProgramDaoImpl repositoryRef;

    public RepositoryContinuationE(ProgramDaoImpl programDaoImpl, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.repositoryRef = programDaoImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is added, so a labelBits of 1 becomes 0x80000001 and the low bits stay
        // readable.
        this.labelBits |= Integer.MIN_VALUE;
        return ProgramDaoImpl.setBarrierState(this.repositoryRef, null, false, this);
    }
}

package app.dao;

import df.ContinuationImpl;

public final class RepositoryContinuationD extends ContinuationImpl {

    public ProgramDaoImpl repository;

    public Object result;

    public String key;

    public Object value;

    public int labelBits;

    public final ProgramDaoImpl repositoryRef;

    public RepositoryContinuationD(ProgramDaoImpl programDaoImpl, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.repositoryRef = programDaoImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // OR-ing in the sign bit keeps the lower bits, so a labelBits of 2 becomes 0x80000002.
        this.labelBits |= Integer.MIN_VALUE;
        return ProgramDaoImpl.saveProgram(this.repositoryRef, null, null, this);
    }
}

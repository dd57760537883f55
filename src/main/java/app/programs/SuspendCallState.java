package app.programs;

import B.SuspendCall;

/**
 * Holds the resume state for SuspendCall.call. result keeps the value the call resumed with.
 */
public final class SuspendCallState extends df.c_2 {
    public Object result;
    public int state;
    public final SuspendCall owner;

    public SuspendCallState(SuspendCall suspendCall, bf.d_2 continuation) {
        super(continuation);
        this.owner = suspendCall;
    }

    /**
     * Stores the resumed value, then re-enters call with this object so it continues from its
     * saved state.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the label so the suspend call resumes instead of starting over.
        this.state |= Integer.MIN_VALUE;
        return this.owner.call(null, this);
    }
}

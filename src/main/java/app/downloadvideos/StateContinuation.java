/*
 * Continuation that records the resumed result and calls back into B.f_2.g, passing itself.
 */
package app.downloadvideos;

public final class StateContinuation extends df.c_2 {
    public Object result;
    public int label;
    public final B.f_2 this$0;

    public StateContinuation(B.f_2 stateOwner, bf.d_2 continuation) {
        super(continuation);
        this.this$0 = stateOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit: a label of 0 becomes Integer.MIN_VALUE, and 1 becomes
        // Integer.MIN_VALUE + 1.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.g(null, this);
    }
}

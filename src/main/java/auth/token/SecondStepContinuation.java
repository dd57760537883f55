/*
 * Continuation state that resumes submitCredentials on the LoginRepository it holds.
 */
package auth.token;

import df.ContinuationImpl;

public final class SecondStepContinuation extends ContinuationImpl {
    /**
     * These are slots kept for the re-entered method, and L$1 is typed as a ListItem.
     */
    public Object L$0;
    public ListItem L$1;
    public Object result;
    public int label;
    public final LoginRepository this$0;

    public SecondStepContinuation(LoginRepository loginRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = loginRepository;
    }

    /**
     * Stores the resumed value and sets label's sign bit while keeping its low bits, then
     * re-enters submitCredentials with a null argument and this object.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.submitCredentials(null, this);
    }
}

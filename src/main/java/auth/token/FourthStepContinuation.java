/*
 * Continuation state that resumes verifyReauth on the LoginRepository it holds.
 */
package auth.token;

import df.ContinuationImpl;

public final class FourthStepContinuation extends ContinuationImpl {
    public LoginRepository source;
    public Object result;
    public int label;
    public final LoginRepository this$0;

    public FourthStepContinuation(LoginRepository loginRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = loginRepository;
    }

    /**
     * Stores the resumed value and sets label's sign bit while keeping its low bits (label 1
     * becomes -2147483647), then re-enters verifyReauth with null arguments and this object.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.verifyReauth(null, null, this);
    }
}

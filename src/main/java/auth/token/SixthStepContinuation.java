/*
 * Continuation state that resumes requestToken on the LoginRepository it holds.
 */
package auth.token;

import df.ContinuationImpl;

public final class SixthStepContinuation extends ContinuationImpl {
    public LoginRepository source;
    /**
     * Holds a ListItem beside the repository in source for the re-entered requestToken.
     */
    public ListItem credentials;
    public Object result;
    public int label;
    public final LoginRepository this$0;

    public SixthStepContinuation(LoginRepository loginRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = loginRepository;
    }

    /**
     * Stores the resumed value and sets label's sign bit while keeping its low bits, then
     * re-enters requestToken with null arguments and this object.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.requestToken(null, null, this);
    }
}

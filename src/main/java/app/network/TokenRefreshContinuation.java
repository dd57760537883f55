/*
 * Continuation frame for a suspended TokenRefresher.refresh call: it keeps the resumed value, a
 * state label and an ApiUrlStore slot, and invokeSuspend re-enters the static refresh with this
 * same frame.
 */
package app.network;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TokenRefreshContinuation extends ContinuationImpl {
    public Object result;
    public final TokenRefresher repository;
    public int label;
    public ApiUrlStore owner;

    public TokenRefreshContinuation(TokenRefresher repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this call as a resumption of the existing frame.
        this.label |= Integer.MIN_VALUE;
        return TokenRefresher.refresh(this.repository, this);
    }
}

/*
 * Continuation for a suspending call to ApiService.handle. When resumed, it stores the result,
 * sets the top bit of label, and re-enters handle with a null first argument and itself. handle
 * can then read result and label from this object to continue from where it suspended.
 */
package home.tiles;

import ae.ApiService;
import bf.Continuation;
import df.ContinuationImpl;

public final class TileContinuation extends ContinuationImpl {
    public Object result;
    /**
     * label is read and updated by handle to track where it suspended; invokeSuspend only ORs in
     * the top bit.
     */
    public int label;
    public final ApiService owner;
    public TileContinuation(ApiService apiService, Continuation continuation) {
        super(continuation);
        this.owner = apiService;
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as resumed before re-entering the suspending method.
        this.label |= Integer.MIN_VALUE;
        ApiService component = this.owner;
        return component.handle(null, this);
    }
}

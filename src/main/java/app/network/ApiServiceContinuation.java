/*
 * Continuation frame for a suspended ApiService.fetch call: invokeSuspend stores the resumed
 * value, sets the sign bit of label and calls fetch again with this frame.
 */
package app.network;

import app.api.ApiService;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ApiServiceContinuation extends ContinuationImpl {
    public Object result;
    public final ApiService service;
    public int label;

    public ApiServiceContinuation(ApiService service, Continuation continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label marks this call as a resumption of the existing frame rather than
        // a first call.
        this.label |= Integer.MIN_VALUE;
        return this.service.fetch(null, this);
    }
}

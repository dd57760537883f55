/*
 * Keeps the suspended state of PageLoader.loadPages. invokeSuspend saves the resume value in
 * result, sets the top bit of labelBits and calls loadPages with a null first argument and this
 * object.
 */
package app.navigation;

import app.pages.PageLoader;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WorkflowStartContinuation extends ContinuationImpl {
    public Object result;
    public final PageLoader owner;
    public int labelBits;

    public WorkflowStartContinuation(PageLoader pageLoader, Continuation continuation) {
        super(continuation);
        this.owner = pageLoader;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.loadPages(null, this);
    }
}

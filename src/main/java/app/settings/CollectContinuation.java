/*
 * Suspension state for SettingsFlow.collect, keeping the flow, the state label and the last
 * resumed result. On resume it calls collect again with itself, so execution continues where it
 * stopped.
 */
package app.settings;

import app.flows.SettingsFlow;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectContinuation extends ContinuationImpl {
    public final SettingsFlow flow;
    public int label;
    public Object result;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the continuation as resumed before re-entering the suspend function
        this.label |= Integer.MIN_VALUE;
        // Passing this continuation back in lets collect find the stored label and result.
        return this.flow.collect(null, this);
    }

    public CollectContinuation(SettingsFlow settingsFlow, Continuation continuation) {
        super(continuation);
        this.flow = settingsFlow;
    }
}

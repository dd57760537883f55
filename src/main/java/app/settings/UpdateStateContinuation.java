/*
 * Suspension state for LoadSettingsUpdater.updateState, holding the owner, the state label and the
 * last resumed result. On resume it re-enters updateState with itself.
 */
package app.settings;

import app.pages.load.LoadSettingsUpdater;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdateStateContinuation extends ContinuationImpl {
    public int label;
    public final LoadSettingsUpdater owner;
    public Object result;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the continuation as resumed before re-entering the suspend function
        this.label |= Integer.MIN_VALUE;
        // Handing this continuation back lets updateState find the stored label and result on
        // re-entry.
        return this.owner.updateState(null, this);
    }

    public UpdateStateContinuation(LoadSettingsUpdater loadSettingsUpdater, Continuation continuation) {
        super(continuation);
        this.owner = loadSettingsUpdater;
    }
}

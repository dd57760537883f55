/*
 * Edit block for a Preferences DataStore that calls the editor's d method with
 * AuthorizationStore.authorizationKey. create binds a MutablePreferences editor to a new instance,
 * invoke creates that instance and runs its body straight away, and the body never suspends.
 */
package app.network;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ClearAuthorizationAction extends SuspendLambda implements Function2 {
    public Object editor;

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Arity 2 matches the two arguments of Function2, the editor and the continuation.
        ClearAuthorizationAction clearer = new ClearAuthorizationAction(2, continuation);
        clearer.editor = obj;
        return clearer;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call works on a fresh instance, so the editor bound here never leaks into another
        // edit.
        ClearAuthorizationAction clearer = (ClearAuthorizationAction) create((MutablePreferences) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The body's return value is not checked; it is always Unit because nothing in it
        // suspends.
        clearer.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value is a failed Result, so the edit runs only after a success.
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.editor).d(AuthorizationStore.authorizationKey);
        return Unit.INSTANCE;
    }

    public ClearAuthorizationAction(int i, Continuation continuation) {
        super(i, continuation);
    }
}

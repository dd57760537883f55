/*
 * Edit block for a Preferences DataStore that stores Boolean.TRUE under
 * AuthorizationStore.authorizationKey. create binds a MutablePreferences editor to a fresh
 * instance, invoke creates that instance and runs its body at once, and the body never suspends.
 */
package app.network;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetAuthorizationAction extends SuspendLambda implements Function2 {
    public Object editor;

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Arity 2 matches Function2's two arguments, the editor and the continuation.
        SetAuthorizationAction setter = new SetAuthorizationAction(2, continuation);
        setter.editor = obj;
        return setter;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SetAuthorizationAction setter = (SetAuthorizationAction) create((MutablePreferences) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The body's return value is not checked; it is always Unit because nothing in it
        // suspends.
        setter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume value, so the flag is set only on success.
        ResultKt.throwOnFailure(obj);
        MutablePreferences mutablePreferences = (MutablePreferences) this.editor;
        // Only true is ever written here; the flag is never written as false.
        mutablePreferences.set(AuthorizationStore.authorizationKey, Boolean.TRUE);
        return Unit.INSTANCE;
    }

    public SetAuthorizationAction(int i, Continuation continuation) {
        super(i, continuation);
    }
}

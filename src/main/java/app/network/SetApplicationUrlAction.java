/*
 * Edit block for a Preferences DataStore that stores a given string under the application API URL
 * key. The URL is fixed at construction, create passes it and the MutablePreferences editor to a
 * fresh instance, and invoke runs that instance's body at once. The body never suspends.
 */
package app.network;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetApplicationUrlAction extends SuspendLambda implements Function2 {
    public Object editor;
    public final String value;

    public SetApplicationUrlAction(String value, Continuation continuation) {
        // Arity 2 matches Function2's two arguments, the editor and the continuation.
        super(2, continuation);
        this.value = value;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The URL is carried over from this instance, so every created copy writes the same value.
        SetApplicationUrlAction setter = new SetApplicationUrlAction(this.value, continuation);
        setter.editor = obj;
        return setter;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SetApplicationUrlAction setter = (SetApplicationUrlAction) create((MutablePreferences) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The body's return value is not checked; it is always Unit because nothing in it
        // suspends.
        setter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume value, so the key is written only on success.
        ResultKt.throwOnFailure(obj);
        MutablePreferences mutablePreferences = (MutablePreferences) this.editor;
        mutablePreferences.set(ApiUrlStore.applicationUrlKey, this.value);
        return Unit.INSTANCE;
    }
}

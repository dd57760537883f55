/*
 * Edit block for a Preferences DataStore that calls the editor's d method with both API URL keys.
 * create binds a MutablePreferences editor to a fresh instance, invoke creates that instance and
 * runs its body at once, and the body never suspends.
 */
package app.network;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ResetApiUrlsAction extends SuspendLambda implements Function2 {
    public Object editor;

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Arity 2 matches Function2's two arguments, the editor and the continuation.
        ResetApiUrlsAction resetter = new ResetApiUrlsAction(2, continuation);
        resetter.editor = obj;
        return resetter;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ResetApiUrlsAction resetter = (ResetApiUrlsAction) create((MutablePreferences) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The body's return value is not checked; it is always Unit since nothing in it suspends.
        resetter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume value, so neither key is touched after a failure.
        ResultKt.throwOnFailure(obj);
        MutablePreferences mutablePreferences = (MutablePreferences) this.editor;
        // Both keys are handled in one edit, so the application and patient URLs change together.
        mutablePreferences.d(ApiUrlStore.applicationUrlKey);
        mutablePreferences.d(ApiUrlStore.patientUrlKey);
        return Unit.INSTANCE;
    }

    public ResetApiUrlsAction(int i, Continuation continuation) {
        super(i, continuation);
    }
}

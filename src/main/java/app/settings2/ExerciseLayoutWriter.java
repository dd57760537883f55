/*
 * Edit block that deletes the reminder-times entry from the MutablePreferences it is invoked with
 * and leaves all other keys as they are. It captures no value, so create needs only the completion
 * and the preferences object. invoke casts its arguments and runs a fresh copy at once; the body
 * never suspends and returns Unit.
 */
package app.settings2;

import androidx.datastore.preferences.core.MutablePreferences;

import app.util.coroutines.CoroutineUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ExerciseLayoutWriter extends SuspendLambda implements Function2 {
    public Object p;

    /**
     * arity is passed straight to SuspendLambda; create always uses 2, matching the two arguments
     * that invoke takes.
     */
    public ExerciseLayoutWriter(int arity, Continuation continuation1) {
        super(arity, continuation1);
    }

    @Override
    public final Continuation create(Object mutablePreferences, Continuation completion) {
        ExerciseLayoutWriter copy = new ExerciseLayoutWriter(2, completion);
        copy.p = mutablePreferences;
        return copy;
    }

    @Override
    public final Object invoke(Object mutablePreferences, Object completion) {
        return ((ExerciseLayoutWriter) create((MutablePreferences) mutablePreferences,
                (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object invokeSuspend) {
        CoroutineSingletons hasContent = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure carried in the resumption value is rethrown before the key is removed.
        CoroutineUtils.throwOnFailure(invokeSuspend);
        ((MutablePreferences) this.p).remove(SettingsRepository.remindTimesKey);
        return Unit.INSTANCE;
    }
}

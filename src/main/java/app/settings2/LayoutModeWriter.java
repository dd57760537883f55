/*
 * Edit block that stores the name of the captured LayoutMode under the exercise layout key of the
 * MutablePreferences it runs on. invoke casts its arguments, takes a new copy from create holding
 * the preferences in p, and runs it immediately; nothing suspends, so Unit is returned.
 */
package app.settings2;

import androidx.datastore.preferences.core.MutablePreferences;

import app.util.coroutines.CoroutineUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class LayoutModeWriter extends SuspendLambda implements Function2 {
    public Object p;
    public final LayoutMode mode;

    public LayoutModeWriter(LayoutMode mode, Continuation continuation1) {
        super(2, continuation1);
        this.mode = mode;
    }

    @Override
    public final Object invokeSuspend(Object p1) {
        CoroutineSingletons coroutineSingleton = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows any failure in the resumption value before writing.
        CoroutineUtils.throwOnFailure(p1);
        ((MutablePreferences) this.p).set(SettingsRepository.exerciseLayoutKey, this.mode.name());
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object p, Continuation continuation1) {
        // Each call gets its own copy, so p never lands on this instance.
        LayoutModeWriter copy = new LayoutModeWriter(mode, continuation1);
        copy.p = p;
        return copy;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((LayoutModeWriter) create((MutablePreferences) p1,
                (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }
}

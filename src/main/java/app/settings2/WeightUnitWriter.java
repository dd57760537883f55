/*
 * Edit block that writes the name of the captured WeightUnit under the weight unit key of the
 * MutablePreferences it is run on. invoke casts its arguments, obtains a new copy through create
 * holding the preferences in p, and runs that copy immediately. Nothing in the body suspends, so
 * the call returns Unit.
 */
package app.settings2;

import androidx.datastore.preferences.core.MutablePreferences;

import app.units.WeightUnit;
import app.util.coroutines.CoroutineUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class WeightUnitWriter extends SuspendLambda implements Function2 {
    public Object p;
    public final WeightUnit unit;

    public WeightUnitWriter(WeightUnit unit, Continuation continuation1) {
        super(2, continuation1);
        this.unit = unit;
    }

    @Override
    public final Object invokeSuspend(Object p1) {
        CoroutineSingletons coroutineSingleton = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure carried in the resumption value is rethrown before any write.
        CoroutineUtils.throwOnFailure(p1);
        ((MutablePreferences) this.p).set(SettingsRepository.weightUnitKey, this.unit.name());
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object p, Continuation continuation1) {
        // Copying per call keeps p off this instance, so one writer can serve several edits.
        WeightUnitWriter copy = new WeightUnitWriter(unit, continuation1);
        copy.p = p;
        return copy;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((WeightUnitWriter) create((MutablePreferences) p1,
                (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }
}

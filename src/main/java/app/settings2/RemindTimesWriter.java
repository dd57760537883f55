/*
 * Edit block that replaces the reminder-times entry with the string forms of a captured set of
 * LocalTime values. invoke casts its arguments, builds a copy through create that shares the same
 * times set and holds the MutablePreferences in p, then runs it at once. The body converts the set
 * and writes it without suspending, returning Unit.
 */
package app.settings2;

import androidx.datastore.preferences.core.MutablePreferences;

import app.util.coroutines.CoroutineUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

public final class RemindTimesWriter extends SuspendLambda implements Function2 {
    public Object p;
    public final Set<LocalTime> times;

    public RemindTimesWriter(Set<LocalTime> set, Continuation continuation1) {
        super(2, continuation1);
        this.times = set;
    }

    @Override
    public final Object invokeSuspend(Object p1) {
        CoroutineSingletons coroutineSingleton = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure held in the resumption value before the set is read.
        CoroutineUtils.throwOnFailure(p1);
        // Times are stored as their string forms
        Collection<String> collection = new ArrayList<>(Ye.q_2.K0(this.times, 10));
        // An empty set adds nothing, so an empty list is converted and stored.
        for (LocalTime time : this.times) {
            // LocalTime.toString gives forms such as 07:30, or 07:30:15 when seconds are non-zero,
            // so equal times always give equal strings.
            collection.add(time.toString());
        }
        ((MutablePreferences) this.p).set(SettingsRepository.remindTimesKey, Ye.o_2.D1(collection));
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object p, Continuation continuation1) {
        // The copy shares the same set object, so changes made to it before the body runs are what
        // gets written.
        RemindTimesWriter copy = new RemindTimesWriter(times, continuation1);
        copy.p = p;
        return copy;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((RemindTimesWriter) create((MutablePreferences) p1,
                (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }
}

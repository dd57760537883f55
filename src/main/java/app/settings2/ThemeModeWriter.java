/*
 * Edit block that stores the name of the captured ThemeMode under the theme mode key of the
 * MutablePreferences it runs on. invoke casts both arguments, gets a fresh copy from create with
 * the preferences in p, and runs it immediately. The body never suspends, so Unit is returned
 * directly.
 */
package app.settings2;

import androidx.datastore.preferences.core.MutablePreferences;

import app.theme.ThemeMode;
import app.util.coroutines.CoroutineUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ThemeModeWriter extends SuspendLambda implements Function2 {
    public Object p;
    public final ThemeMode mode;

    public ThemeModeWriter(ThemeMode mode, Continuation continuation1) {
        super(2, continuation1);
        this.mode = mode;
    }

    @Override
    public final Object invokeSuspend(Object p1) {
        CoroutineSingletons coroutineSingleton = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows any failure carried in the resumption value before writing.
        CoroutineUtils.throwOnFailure(p1);
        ((MutablePreferences) this.p).set(SettingsRepository.themeModeKey, this.mode.name());
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object p, Continuation continuation1) {
        // Each call works on its own copy, so p is never set on this instance.
        ThemeModeWriter copy = new ThemeModeWriter(mode, continuation1);
        copy.p = p;
        return copy;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ThemeModeWriter) create((MutablePreferences) p1,
                (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }
}

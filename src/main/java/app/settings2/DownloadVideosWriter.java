/*
 * Edit block that sets the download videos key to the captured boolean p$0 in the
 * MutablePreferences it runs on. invoke casts both arguments, gets a new copy from create with the
 * preferences in p, and runs its body immediately. Since the body never suspends, the call always
 * yields Unit.
 */
package app.settings2;

import androidx.datastore.preferences.core.MutablePreferences;

import app.util.coroutines.CoroutineUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class DownloadVideosWriter extends SuspendLambda implements Function2 {
    public Object p;
    public final boolean p$0;

    public DownloadVideosWriter(boolean p0, Continuation continuation1) {
        super(2, continuation1);
        this.p$0 = p0;
    }

    @Override
    public final Object invokeSuspend(Object p1) {
        CoroutineSingletons coroutineSingleton = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure carried in the resumption value so that nothing is written after it.
        CoroutineUtils.throwOnFailure(p1);
        ((MutablePreferences) this.p).set(SettingsRepository.downloadVideosKey, this.p$0);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object p, Continuation continuation1) {
        // The copy keeps the same flag but its own p, which leaves this instance unbound and
        // reusable.
        DownloadVideosWriter copy = new DownloadVideosWriter(p$0, continuation1);
        copy.p = p;
        return copy;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((DownloadVideosWriter) create((MutablePreferences) p1,
                (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }
}

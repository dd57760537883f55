/*
 * Callback that hands a Throwable to the owning repository's error reporter and returns Unit.
 * SettingsRepository creates it with variant 0 for failed edits and 1 for failed reads; both
 * branches run the same steps.
 */
package app.settings2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorForwarder implements Function1 {
    public final int variant;
    public final SettingsRepository nopOpt;

    public ErrorForwarder(SettingsRepository nop, int ThrowableArg) {
        this.variant = ThrowableArg;
        this.nopOpt = nop;
    }

    @Override
    public final Object invoke(Object o) {
        int variant = this.variant;
        // A non-Throwable argument fails this cast with ClassCastException before any branch runs.
        Throwable throwable = (Throwable) o;
        switch (variant) {
            case 0:
                // A null argument makes this check throw instead of reaching the reporter.
                Intrinsics.checkNotNullParameter(throwable, "it");
                nopOpt.preferences.report(throwable);
                return Unit.INSTANCE;
            default:
                Intrinsics.checkNotNullParameter(throwable, "it");
                nopOpt.preferences.report(throwable);
                return Unit.INSTANCE;
        }
    }
}

/*
 * Serves as the completion callback attached by DeferredSettingsAction: when invoked, it calls
 * onFinished only if c() on the stored job returns false. Mode 0 and every other mode run the same
 * check. The argument is cast to Throwable, so anything other than a Throwable or null would throw
 * ClassCastException.
 */
package app.settings;

import T.Z3_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SettingsCompletionHandler implements Function1 {
        public final Z3_2 job;
        public final Function0 onFinished;
        public final int mode;

        public SettingsCompletionHandler(Z3_2 job, Function0 onFinished, int mode) {
            this.mode = mode;
            this.job = job;
            this.onFinished = onFinished;
        }

        @Override
        public final Object invoke(Object obj) {
            Throwable th = (Throwable) obj;
            switch (this.mode) {
                case 0:
                    if (!this.job.c()) {
                        this.onFinished.invoke();
                    }
                    return Unit.INSTANCE;
                default:
                    if (!this.job.c()) {
                        this.onFinished.invoke();
                    }
                    return Unit.INSTANCE;
            }
        }
    }

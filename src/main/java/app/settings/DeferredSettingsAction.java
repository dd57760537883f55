/*
 * Runs one of two deferred tasks when invoked: mode 0 builds a ProcessPendingRequests task and any
 * other mode a SheetStateTask, each given the same job. That task goes to Df.F_2.B together with
 * the scope. The returned object gets a SettingsCompletionHandler carrying the job, onCompleted
 * and the matching mode, so onCompleted is reached through that handler and never directly from
 * invoke. invoke returns Unit in both branches.
 */
package app.settings;

import T.Z3_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DeferredSettingsAction implements Function0 {
        public final If.c_2 scope;
        public final Z3_2 job;
        public final Function0 onCompleted;
        public final int mode;

        public DeferredSettingsAction(If.c_2 scope, Z3_2 job, Function0 onCompleted, int mode) {
            this.mode = mode;
            this.scope = scope;
            this.job = job;
            this.onCompleted = onCompleted;
        }

        @Override
        public final Object invoke() {
            // Any mode other than 0, not only 1, takes the SheetStateTask branch.
            switch (this.mode) {
                case 0: {
                    Z3_2 job = this.job;
                    ProcessPendingRequests pendingRequests = new ProcessPendingRequests(job, null);
                    // Both branches pass the same two nulls and 3; only the task object and the
                    // handler's mode differ.
                    Df.F_2.B(this.scope, null, null, pendingRequests, 3)
                            .invokeOnCompletion(new SettingsCompletionHandler(job, onCompleted, 0));
                    return Unit.INSTANCE;
                }
                default: {
                    Z3_2 job = this.job;
                    SheetStateTask sheetTask = new SheetStateTask(job, null);
                    Df.F_2.B(this.scope, null, null, sheetTask, 3)
                            .invokeOnCompletion(new SettingsCompletionHandler(job, onCompleted, 1));
                    return Unit.INSTANCE;
                }
            }
        }
    }

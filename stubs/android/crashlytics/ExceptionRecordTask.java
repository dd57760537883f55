// Stand-in for Crashlytics' internal record task (not served): stores the event's exception with the crash reporter.
package crashlytics;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class ExceptionRecordTask implements Runnable {
    private final ExceptionEvent event;

    public ExceptionRecordTask(ReportExecutor executor, ExceptionEvent event) {
        this.event = event;
    }

    @Override
    public void run() {
        FirebaseCrashlytics.getInstance().recordException(event.throwable);
    }
}

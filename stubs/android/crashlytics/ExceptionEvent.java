// Stand-in for Crashlytics' internal exception event (not served): one throwable with when and where it happened.
package crashlytics;

import java.util.Date;

public final class ExceptionEvent {
    public final CrashReportingContext context;
    public final Date date;
    public final Throwable throwable;
    public final Thread thread;

    public ExceptionEvent(CrashReportingContext context, Date date, Throwable throwable, Thread thread) {
        this.context = context;
        this.date = date;
        this.throwable = throwable;
        this.thread = thread;
    }
}

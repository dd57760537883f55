/*
 * Turns each breadcrumb string into a LogEntry and submits it to the worker of the controller's
 * reporting context.
 */
package crashlytics;

import app.crashlytics.BreadcrumbEvent;

public final class BreadcrumbLogger implements BreadcrumbEvent {

    public final CrashController crashContext;

    @Override
    public final void log(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        CrashController crashController = this.crashContext;
        CrashReportingContext crashReportingContext = crashController.reportingContext;
        // The offset is relative to the controller's startTime: a message logged at 12,500 ms when
        // startTime is 10,000 ms gets 2,500.
        LogEntry logEntry = new LogEntry(crashReportingContext, currentTimeMillis - crashController.startTime, str);
        crashReportingContext.worker.submit(logEntry);
    }

    public BreadcrumbLogger(CrashController crashController) {
        this.crashContext = crashController;
    }
}

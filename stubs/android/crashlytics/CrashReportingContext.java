// Stand-in for Crashlytics' internal reporting context (not served): owns the executor that records events.
package crashlytics;

public final class CrashReportingContext {
    public final ReportExecutor executor = new ReportExecutor();
}

// Stand-in for Firebase Crashlytics (not served): records reports in memory instead of sending them.
package com.google.firebase.crashlytics;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import crashlytics.CrashReportingContext;

public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics instance = new FirebaseCrashlytics();

    /** The reporting core whose context runs the recording tasks. */
    public final Core core = new Core();
    final List<Throwable> recorded = new CopyOnWriteArrayList<>();
    private int unsentReports;
    private volatile String userId;

    public static final class Core {
        public final CrashReportingContext reportingContext = new CrashReportingContext();
    }

    public static FirebaseCrashlytics getInstance() {
        return instance;
    }

    public void recordException(Throwable throwable) {
        recorded.add(throwable);
        unsentReports++;
    }

    public void setUserId(String identifier) {
        userId = identifier;
    }

    public void sendUnsentReports() {
        unsentReports = 0;
    }

    public List<Throwable> getRecordedExceptions() {
        return recorded;
    }
}

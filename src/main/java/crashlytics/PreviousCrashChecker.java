/*
 * Callable reporting whether a previous run left a crash behind. It returns true if the crash
 * marker file exists; otherwise it returns true only when a current session id exists and the
 * native component has crash data for it.
 */
package crashlytics;

import android.util.Log;

import java.util.concurrent.Callable;

public class PreviousCrashChecker implements Callable {
    public final CrashController owner;

    public PreviousCrashChecker(CrashController crashController) {
        this.owner = crashController;
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        CrashReportingContext crashContext = this.owner.reportingContext;
        boolean exists = crashContext.crashMarker.getMarkerFile().exists();
        boolean found = true;
        if (!exists) {
            String sessionId = crashContext.getCurrentSessionId();
            found = sessionId != null && crashContext.nativeComponent.hasCrashDataForSession(sessionId);
        } else {
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", "Found previous crash marker.", null);
            }
            // The marker is deleted once seen, so a later call returns true only through the
            // native-session check.
            crashContext.crashMarker.getMarkerFile().delete();
        }
        return found;
    }
}

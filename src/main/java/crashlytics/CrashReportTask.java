/*
 * Packages a controller and its settings as a Callable whose call() passes both to the static
 * CrashController.initializeWithSettings and returns that result, so the initialization runs only
 * when something invokes call().
 */
package crashlytics;

import java.util.concurrent.Callable;

import crashsettings.Settings;

public class CrashReportTask implements Callable {
    public final CrashController owner;
    public final Settings settings;

    public CrashReportTask(CrashController crashController, Settings settings) {
        this.owner = crashController;
        this.settings = settings;
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        CrashController controller = this.owner;
        return CrashController.initializeWithSettings(controller, this.settings);
    }
}

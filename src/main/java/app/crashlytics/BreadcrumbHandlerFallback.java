/*
 * Registers no breadcrumb handler at all: it drops the given handler and, only when debug logging
 * is enabled for the FirebaseCrashlytics tag, logs that registration failed.
 */
package app.crashlytics;

import android.util.Log;

public class BreadcrumbHandlerFallback implements BreadcrumbRegistry {

    @Override
    public void registerBreadcrumbHandler(BreadcrumbEvent handler) {
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Could not register handler for breadcrumbs events.", null);
        }
    }
}

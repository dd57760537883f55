// Stand-in for Crashlytics' internal report executor (not served): runs recording tasks one at a time.
package crashlytics;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ReportExecutor {
    private final ExecutorService service = Executors.newSingleThreadExecutor();

    public void submit(Runnable task) {
        service.submit(task);
    }
}

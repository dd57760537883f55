/*
 * Formats the process UID and PID into text in a static initializer when the class is first
 * loaded; the constructor only reads the package name from the given context.
 */
package splitinstall;

import android.content.Context;
import android.os.Process;

/** Builds process info text when the class is loaded. */
public final class ProcessInfoLogger {
    private static final String SOURCE = "SplitInstallInfoProvider";

    static {
        String msg = String.valueOf(new StringBuilder(39).append("UID: [").append(Process.myUid())
                .append("]  PID: [").append(Process.myPid()).append("] ").toString());
        if (SOURCE.length() != 0) {
            msg.concat(SOURCE);
        }
    }

    public ProcessInfoLogger(Context context) {
        context.getPackageName();
    }
}

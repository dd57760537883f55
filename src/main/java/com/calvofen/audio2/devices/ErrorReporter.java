/*
 * Stateless error callback with seven shared instances, created once in the static block, one for
 * each kind from 0 to 6. Kinds 0, 3 and 6 pass the error to the static handleError of
 * BluetoothDevice, ConferenceService and ConferenceWarnVideoIssue. Kinds 1, 2, 4 and 5 only print
 * the stack trace.
 */
package com.calvofen.audio2.devices;

import com.calvofen.promise.solve.ErrorPromise;
import com.calvofen.sdk.services.ConferenceService;
import com.calvofen.sdk.services.conference.ConferenceWarnVideoIssue;

public final class ErrorReporter implements ErrorPromise {

    // selects how the error is reported
    public final int kind;
    public static final ErrorReporter BLUETOOTH_ERROR;
    public static final ErrorReporter PRINT_TRACE_FIRST;
    public static final ErrorReporter PRINT_TRACE_SECOND;
    public static final ErrorReporter CONFERENCE_ERROR;
    public static final ErrorReporter PRINT_TRACE_THIRD;
    public static final ErrorReporter PRINT_TRACE_FOURTH;
    public static final ErrorReporter VIDEO_WARNING;

    public ErrorReporter(int ordinal) {
        this.kind = ordinal;
    }

    @Override
    public final void onError(Throwable th) {
        // Kinds 1, 2, 4 and 5 behave identically here. Only the constant names tell those
        // instances apart.
        switch (this.kind) {
            case 0:
                BluetoothDevice.handleError(th);
                return;
            case 1:
                th.printStackTrace();
                return;
            case 2:
                th.printStackTrace();
                return;
            case 3:
                ConferenceService.handleError(th);
                return;
            case 4:
                th.printStackTrace();
                return;
            case 5:
                th.printStackTrace();
                return;
            default:
                ConferenceWarnVideoIssue.handleError(th);
        }
    }

    static {
        // Each constant's argument must match its case in onError. VIDEO_WARNING uses 6, which
        // reaches the default branch.
        BLUETOOTH_ERROR = new ErrorReporter(0);
        PRINT_TRACE_FIRST = new ErrorReporter(1);
        PRINT_TRACE_SECOND = new ErrorReporter(2);
        CONFERENCE_ERROR = new ErrorReporter(3);
        PRINT_TRACE_THIRD = new ErrorReporter(4);
        PRINT_TRACE_FOURTH = new ErrorReporter(5);
        VIDEO_WARNING = new ErrorReporter(6);
    }
}

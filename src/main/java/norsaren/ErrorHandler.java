/*
 * Reusable error callbacks. Six shared instances are each fixed to a kind, and that kind decides
 * in onError whether a Throwable's stack trace is printed or the Throwable is passed to
 * SessionService.n.
 */
package norsaren;

import com.calvofen.promise.solve.ErrorPromise;
import com.calvofen.sdk.services.SessionService;

// Shared error callbacks, selected by kind.
public final class ErrorHandler implements ErrorPromise {

    /**
     * Kinds 0 through 3 and 5 all print the stack trace; each kind has its own named shared
     * instance.
     */
    public static final ErrorHandler printTraceFirst = new ErrorHandler(0);
    public static final ErrorHandler printTraceSecond = new ErrorHandler(1);
    public static final ErrorHandler printTraceThird = new ErrorHandler(2);
    public static final ErrorHandler printTraceFourth = new ErrorHandler(3);
    /**
     * Kind 4 is the only kind that does not print; it hands the throwable to SessionService.n
     * instead.
     */
    public static final ErrorHandler sessionError = new ErrorHandler(4);
    public static final ErrorHandler defaultError = new ErrorHandler(5);

    public final int kind;

    public ErrorHandler(final int kind) {
        this.kind = kind;
    }

    @Override
    public final void onError(final Throwable e) {
        switch (kind) {
            case 0:
                e.printStackTrace();
                break;

            case 1:
                e.printStackTrace();
                break;

            case 2:
                e.printStackTrace();
                break;

            case 3:
                e.printStackTrace();
                break;

            case 4: {
                SessionService.n(e);
                break;
            }

            // Any kind not listed above, such as 5 or a new ErrorHandler(9), ends up here and
            // prints.
            default: {
                e.printStackTrace();
                break;
            }
        }
    }
}

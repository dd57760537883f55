/*
 * Unchecked IllegalStateException whose fixed message tells the caller to register the current
 * activity with ScreenCapturerService in onResume.
 */
package com.calvofen.sdk.exceptions;

import com.calvofen.sdk.utils.Annotate;

@Annotate
public class ScreenCapturerServiceStartException extends IllegalStateException {
    public ScreenCapturerServiceStartException() {
        super("Unable to start the ScreenCapturerService. " +
                "Please check that you registered the last or current activity via " +
                "ScreenCapturerService.register(@NonNull Activity activity) in onResume");
    }
}

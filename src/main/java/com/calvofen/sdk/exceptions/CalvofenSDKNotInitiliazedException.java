/*
 * Unchecked IllegalStateException whose message always starts with a fixed text telling the caller
 * to initialize the SDK first.
 */
package com.calvofen.sdk.exceptions;

import com.calvofen.sdk.utils.Annotate;
import com.calvofen.sdk.utils.NoDocumentation;

/**
 * Exception thrown when the SDK was required but not initialized
 */
@Annotate
public class CalvofenSDKNotInitiliazedException extends IllegalStateException {
    private static final String ERROR_MESSAGE = "The SDK is not initialized. Please use CalvofenSDK.initialize() to perform actions";

    @NoDocumentation
    public CalvofenSDKNotInitiliazedException() {
        super(ERROR_MESSAGE);
    }

    @NoDocumentation
    public CalvofenSDKNotInitiliazedException(String s) {
        // The caller's text is appended after a space. For example, s = "join" gives the base
        // message followed by " join".
        super(ERROR_MESSAGE + " " + s);
    }

    @NoDocumentation
    public CalvofenSDKNotInitiliazedException(String s, Throwable cause) {
        super(ERROR_MESSAGE, cause);
    }

    @NoDocumentation
    public CalvofenSDKNotInitiliazedException(Throwable cause) {
        // With only a cause, IllegalStateException takes its message from the cause rather than
        // from ERROR_MESSAGE.
        super(cause);
    }
}

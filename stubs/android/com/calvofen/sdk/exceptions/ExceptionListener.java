// Stand-in for the video SDK's exception listener interface (missing from the SDK copy).
package com.calvofen.sdk.exceptions;

public interface ExceptionListener {
    void onException(Throwable throwable);
}

// Video SDK authentication error listener (missing from the SDK copy).
package com.calvofen.sdk.authent.exceptions;

public interface AuthentExceptionListener {
    void onException(Throwable e);
}

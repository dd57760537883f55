// Video SDK error (missing from the SDK copy): the participant's identification gave no token.
package com.calvofen.sdk.authent.exceptions;

public class IdentifyUserTokenException extends Exception {
    public IdentifyUserTokenException(String message) {
        super(message);
    }
}

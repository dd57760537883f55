// Video SDK error (missing from the SDK copy): the server refused the SDK's key and secret.
package com.calvofen.sdk.authent.exceptions;

public class InvalidKeySecretPairException extends IllegalStateException {
    public InvalidKeySecretPairException(String message) {
        super(message);
    }
}

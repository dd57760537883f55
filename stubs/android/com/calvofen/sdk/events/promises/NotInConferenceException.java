// Video SDK promise rejection (missing from the SDK copy).
package com.calvofen.sdk.events.promises;

public class NotInConferenceException extends Exception {
    public NotInConferenceException() {
        super("NotInConferenceException");
    }
}

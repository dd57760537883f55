// Video SDK promise rejection (missing from the SDK copy).
package com.calvofen.sdk.events.promises;

public class InDolbyVoiceConferenceException extends Exception {
    public InDolbyVoiceConferenceException() {
        super("InDolbyVoiceConferenceException");
    }
}

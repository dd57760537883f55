// Video SDK enum (missing from the SDK copy): the local audio processing.
package com.calvofen.sdk.services.conference;

public enum AudioProcessing {
    VOICE, ENVIRONMENT
}

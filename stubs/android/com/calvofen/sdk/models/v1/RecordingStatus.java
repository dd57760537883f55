// Video SDK enum (missing from the SDK copy): a conference's recording state.
package com.calvofen.sdk.models.v1;

public enum RecordingStatus {
    RECORDING, NOT_RECORDING
}

// Video SDK enum (missing from the SDK copy): a local media state.
package com.calvofen.sdk.services.media;

public enum MediaState {
    STARTING, STARTED, STOPPING, STOPPED
}

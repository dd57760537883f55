// Video SDK media engine failure (missing from the SDK copy).
package com.calvofen.android.media.errors;

public class PeerConnectionFailedError extends MediaEngineException {
    public PeerConnectionFailedError(String message) {
        super(message);
    }
}

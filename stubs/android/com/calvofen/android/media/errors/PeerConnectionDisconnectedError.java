// Video SDK media engine failure (missing from the SDK copy).
package com.calvofen.android.media.errors;

public class PeerConnectionDisconnectedError extends MediaEngineException {
    public PeerConnectionDisconnectedError(String message) {
        super(message);
    }
}

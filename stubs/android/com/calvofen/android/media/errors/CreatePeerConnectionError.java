// Video SDK media engine failure (missing from the SDK copy).
package com.calvofen.android.media.errors;

public class CreatePeerConnectionError extends MediaEngineException {
    public CreatePeerConnectionError(String message) {
        super(message);
    }
}

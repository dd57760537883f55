// Video SDK media engine failure (missing from the SDK copy).
package com.calvofen.android.media.errors;

public class RemoteDescriptionError extends MediaEngineException {
    public RemoteDescriptionError(String message) {
        super(message);
    }
}

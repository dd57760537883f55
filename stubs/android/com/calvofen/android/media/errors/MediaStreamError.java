// Video SDK media engine failure (missing from the SDK copy).
package com.calvofen.android.media.errors;

public class MediaStreamError extends MediaEngineException {
    public MediaStreamError(String message) {
        super(message);
    }
}

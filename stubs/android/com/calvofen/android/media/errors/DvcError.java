// Video SDK media engine failure (missing from the SDK copy).
package com.calvofen.android.media.errors;

public class DvcError extends MediaEngineException {
    public DvcError(String message) {
        super(message);
    }
}

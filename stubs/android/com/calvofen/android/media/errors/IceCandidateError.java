// Video SDK media engine failure (missing from the SDK copy).
package com.calvofen.android.media.errors;

public class IceCandidateError extends MediaEngineException {
    public IceCandidateError(String message) {
        super(message);
    }
}

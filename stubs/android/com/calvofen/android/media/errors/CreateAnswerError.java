// Video SDK media engine failure (missing from the SDK copy).
package com.calvofen.android.media.errors;

public class CreateAnswerError extends MediaEngineException {
    public CreateAnswerError(String message) {
        super(message);
    }
}

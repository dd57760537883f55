// Video SDK media engine failure (missing from the SDK copy).
package com.calvofen.android.media.errors;

public class MediaEngineException extends Exception {
    public MediaEngineException(String message) {
        super(message);
    }
}

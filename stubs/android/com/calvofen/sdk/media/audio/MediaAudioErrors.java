// Video SDK audio error handlers (missing from the SDK copy): the error steps that log an audio operation's failure.
package com.calvofen.sdk.media.audio;

import android.util.Log;

import com.calvofen.promise.solve.ErrorPromise;

public final class MediaAudioErrors {
    private static final String TAG = "MediaAudioErrors";
    public static final ErrorPromise DEFAULT_ERROR_PROMISE = error -> Log.e(TAG, "audio operation failed", error);
    public static final ErrorPromise ENUMERATE_DEVICES_ERROR = error -> Log.e(TAG, "enumerating the audio devices failed", error);
    public static final ErrorPromise CONNECT_ERROR = error -> Log.e(TAG, "connecting the audio device failed", error);
    public static final ErrorPromise DISCONNECT_ERROR = error -> Log.e(TAG, "disconnecting the audio device failed", error);

    private MediaAudioErrors() {
    }
}

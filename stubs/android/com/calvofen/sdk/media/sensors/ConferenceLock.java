// Video SDK sensor lock (missing from the SDK copy): something held while a conference is live.
package com.calvofen.sdk.media.sensors;

public interface ConferenceLock {
    void acquire(boolean hasVideo);

    void release();

    boolean isProximity();
}

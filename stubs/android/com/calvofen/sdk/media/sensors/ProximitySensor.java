// Video SDK sensor lock (missing from the SDK copy): turns the screen off near the ear, while sound goes to the
// earpiece and no local video runs.
package com.calvofen.sdk.media.sensors;

import android.content.Context;
import android.os.PowerManager;

public class ProximitySensor implements ConferenceLock {
    private final PowerManager.WakeLock lock;

    public ProximitySensor(Context context) {
        PowerManager manager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        lock = manager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "calvofen:proximity");
    }

    @Override
    public void acquire(boolean hasVideo) {
        if (!hasVideo && !lock.isHeld()) lock.acquire();
    }

    @Override
    public void release() {
        if (lock.isHeld()) lock.release();
    }

    @Override
    public boolean isProximity() {
        return true;
    }
}

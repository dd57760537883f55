// Video SDK sensor lock (missing from the SDK copy): keeps the screen on while local video runs.
package com.calvofen.sdk.media.sensors;

import android.content.Context;
import android.os.PowerManager;

public class ScreenSensor implements ConferenceLock {
    private final PowerManager.WakeLock lock;

    @SuppressWarnings("deprecation")
    public ScreenSensor(Context context) {
        PowerManager manager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        lock = manager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "calvofen:screen");
    }

    @Override
    public void acquire(boolean hasVideo) {
        if (hasVideo && !lock.isHeld()) lock.acquire();
        else if (!hasVideo) release();
    }

    @Override
    public void release() {
        if (lock.isHeld()) lock.release();
    }

    @Override
    public boolean isProximity() {
        return false;
    }
}

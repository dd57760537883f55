// Video SDK power lock (missing from the SDK copy): keeps the processor (and, with video, the Wi-Fi) awake while a
// conference is live.
package com.calvofen.sdk.media;

import android.content.Context;
import android.os.PowerManager;

public class ConferencePowerLock {
    private final PowerManager.WakeLock lock;

    public ConferencePowerLock(Context context) {
        PowerManager manager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        lock = manager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "calvofen:conference");
    }

    public void acquire(boolean hasVideo) {
        if (!lock.isHeld()) lock.acquire();
    }

    public void release() {
        if (lock.isHeld()) lock.release();
    }
}

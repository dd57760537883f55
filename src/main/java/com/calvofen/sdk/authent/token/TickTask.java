/*
 * Runnable that the scheduler posts on its Handler. When it runs, mode 0 reports an optional tick
 * and any other mode reports a mandatory tick to the stored callback.
 */
package com.calvofen.sdk.authent.token;

public final class TickTask implements Runnable {
    public final AccessTokenScheduler.TickCallback callback;
    public final int mode;
    public TickTask(AccessTokenScheduler.TickCallback callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch(mode){
            case 0:
                AccessTokenScheduler.tickNonMandatory(callback);
                return;
            default:
                AccessTokenScheduler.tickMandatory(callback);
        }
    }
}

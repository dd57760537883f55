/*
 * Plans refresh ticks for an access token on an Android Handler. start() reads the token's expiry,
 * cancels earlier ticks, and posts two optional ticks and one mandatory tick. The tasks report to
 * the TickCallback through the static tick methods.
 */
package com.calvofen.sdk.authent.token;

import android.os.Handler;

import com.calvofen.sdk.utils.Opt;

public class AccessTokenScheduler {

    private final static long TICK_END = 5L;

    private final Handler handler;

    private Runnable tick_non_mandatory;

    private Runnable tick_mandatory;

    public AccessTokenScheduler(Handler handler, TickCallback callback) {
        this.handler = handler;
        tick_non_mandatory = new TickTask(callback, 0);
        tick_mandatory = new TickTask(callback, 1);
    }

    private static Long bodyExpiry(AccessTokenBody token) {
        return token.exp;
    }


    public static void tickNonMandatory(TickCallback callback) {
        notifyNonMandatory(callback);
    }

    public static void tickMandatory(TickCallback callback) {
        notifyMandatory(callback);
    }

    public void cancel() {
        handler.removeCallbacks(tick_mandatory);
        handler.removeCallbacks(tick_non_mandatory);
    }

    public boolean start(AccessToken token) {
        // Clearing first keeps a restart from stacking ticks from an earlier token on the same
        // Handler.
        cancel();

        // exp is taken as seconds and scaled to milliseconds. A missing token, body or exp falls
        // back to -1, giving -1000, which the next check rejects.
        long expiry = Opt.of(token).then(AccessToken::body).then(AccessTokenScheduler::bodyExpiry).or(-1L) * 1000L;

        long current = System.currentTimeMillis();
        long span = expiry - current;

        // Returns false without posting anything when there is no expiry or less than TICK_END ms
        // remains, including when the token has already expired.
        if (expiry < 0 || span < TICK_END) return false;

        // optional ticks at half and three quarters of the remaining lifetime, mandatory one right before expiry
        long half = span / 2L;
        long three_four = (span * 3L) / 4L;

        long rest = span - TICK_END;
        // With a 100 ms span, rest is 95 and three_four is 75, so the mandatory tick fires at 95.
        // With a 6 ms span, rest is 1, which is less than 4, so it fires at the full span.
        long mandatory_time = rest < three_four ? span : rest;


        // The same Runnable is posted twice. Handler.removeCallbacks in cancel() removes both
        // pending copies.
        handler.postDelayed(tick_non_mandatory, half);

        handler.postDelayed(tick_non_mandatory, three_four);

        handler.postDelayed(tick_mandatory, mandatory_time);

        return true;
    }

    private static void notifyNonMandatory(TickCallback callback) {
        callback.onTick(false);
    }

    private static void notifyMandatory(TickCallback callback) {
        callback.onTick(true);
    }

    public interface TickCallback {
        void onTick(boolean isMandatory);
    }
}

package androidx.lifecycle;

import android.os.Handler;

/**
 * Lifecycle of the whole process: start and resume are dispatched at once,
 * pause and stop only after the last activity, via a delayed runnable.
 */
public class d0_2 implements r_2 {
    public static final d0_2 A = new d0_2();
    /**
     * Never assigned here; it must be set before the first pause or resume reaches it.
     */
    public Handler w;
    // number of started activities
    public int s = 0;
    // number of resumed activities
    public int t = 0;
    // whether ON_PAUSE was dispatched last
    public boolean u = true;
    // whether ON_STOP was dispatched last
    public boolean v = true;
    public final s_2 x = new s_2(this);
    public Runnable y = new Runnable() {
        @Override
        public void run() {
            d0_2 owner = d0_2.this;
            // ON_PAUSE only if nothing resumed meanwhile; ON_STOP then follows only after a
            // dispatched pause.
            if (owner.t == 0) {
                owner.u = true;
                owner.x.f(Lifecycle.Event.ON_PAUSE);
            }
            d0_2 current = d0_2.this;
            if (current.s == 0 && current.u) {
                current.x.f(Lifecycle.Event.ON_STOP);
                current.v = true;
            }
        }
    };
    public f0_2.a_2 z = new f0_2.a_2() {};

    public void a() {
        if (++t == 1) {
            // If the pause was never dispatched, cancelling the pending runnable avoids a spurious
            // pause/resume pair.
            if (u) {
                x.f(Lifecycle.Event.ON_RESUME);
                u = false;
            } else {
                w.removeCallbacks(y);
            }
        }
    }

    public void b() {
        // Only the first started activity counts, and only after a dispatched stop.
        if (++s == 1 && v) {
            x.f(Lifecycle.Event.ON_START);
            v = false;
        }
    }

    @Override
    public Lifecycle getLifecycle() {
        return x;
    }
}

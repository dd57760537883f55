/*
 * Feeds activity callbacks into the d0_2 counters. Pauses and stops decrement the resumed and
 * started counts, and reaching zero either schedules the delayed pause runnable or sends ON_STOP
 * at once. On platforms below API 29 it also hands the owner's z to the report fragment.
 */
package androidx.lifecycle;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;

public class e0_2 extends i_2 {
    public final d0_2 this$0;

    public e0_2(d0_2 owner) {
        super();
        this$0 = owner;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        if (Build.VERSION.SDK_INT < 29) {
            int t = f0_2.t;
            ((f0_2) activity.getFragmentManager()
                    .findFragmentByTag("androidx.lifecycle.LifecycleDispatcher.report_fragment_tag")).s = this$0.z;
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        d0_2 owner = this$0;
        // the last resumed activity paused: report the pause later
        if (--owner.t == 0) {
            // The 700 ms delay lets a resume that follows soon after, in d0_2.a, remove y before
            // it runs, so switching activities reports no pause; w must already be set here.
            owner.w.postDelayed(owner.y, 700L);
        }
    }

    @Override
    public void onActivityPreCreated(Activity activity, Bundle bundle) {
        activity.registerActivityLifecycleCallbacks(new e0_2$a(this));
    }

    @Override
    public void onActivityStopped(Activity activity) {
        d0_2 owner = this$0;
        if (--owner.s == 0 && owner.u) {
            owner.x.f(Lifecycle.Event.ON_STOP);
            owner.v = true;
        }
    }
}

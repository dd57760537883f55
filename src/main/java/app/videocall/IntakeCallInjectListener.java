package app.videocall;

import android.content.Context;

/**
 * Context-available listener that makes {@link IntakeCallBaseActivity} inject itself.
 */
public class IntakeCallInjectListener implements c.b_2 {

    public final IntakeCallBaseActivity activity;

    /**
     * @param activity the activity to inject.
     */
    public IntakeCallInjectListener(IntakeCallBaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Fires when a context is available. injected2 in the activity's inject() stops a second run.
     */
    @Override
    public void a(Context context) {
        activity.inject();
    }
}

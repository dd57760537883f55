package app.videocall;

import android.content.Context;

/**
 * Context-available listener that makes {@link AbstractVideoCallBaseActivity} inject itself.
 */
public class AbstractVideoCallInjectListener implements c.b_2 {

    public final AbstractVideoCallBaseActivity activity;

    /**
     * @param activity the activity to inject.
     */
    public AbstractVideoCallInjectListener(AbstractVideoCallBaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Can fire more than once. The activity's inject() checks its own flag, so repeats do nothing.
     */
    @Override
    public void a(Context context) {
        activity.inject();
    }
}

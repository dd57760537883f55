package app.videocall;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Context-available listener that makes {@link IntakeCallBaseActivity} inject itself.
 */
public class IntakeCallInjectListener implements OnContextAvailableListener {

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
    public void onContextAvailable(Context context) {
        activity.inject();
    }
}

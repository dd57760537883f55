package app.videocall;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Context-available listener that makes {@link AbstractVideoCallBaseActivity} inject itself.
 */
public class AbstractVideoCallInjectListener implements OnContextAvailableListener {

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
    public void onContextAvailable(Context context) {
        activity.inject();
    }
}

package app.videocall;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Context-available listener that makes {@link VideoCallBaseActivity} inject itself.
 */
public class VideoCallInjectListener implements OnContextAvailableListener {

    public final VideoCallBaseActivity activity;

    /**
     * @param activity the activity to inject.
     */
    public VideoCallInjectListener(VideoCallBaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Fires when a context is available. injected3 in the activity's inject() stops a second run.
     */
    @Override
    public void onContextAvailable(Context context) {
        activity.inject();
    }
}

package app.videocall;

import android.content.Context;

/**
 * Context-available listener that makes {@link VideoCallBaseActivity} inject itself.
 */
public class VideoCallInjectListener implements c.b_2 {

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
    public void a(Context context) {
        activity.inject();
    }
}

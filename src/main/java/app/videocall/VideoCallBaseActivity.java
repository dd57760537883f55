package app.videocall;

import com.valtarel.ui.videocall.AbstractVideoCallActivity;
import com.valtarel.ui.videocall.VideoCallActivity;

/**
 * Injection base for {@link VideoCallActivity}.
 */
public abstract class VideoCallBaseActivity extends AbstractVideoCallActivity {

    /** Whether this activity has been injected. */
    public boolean injected3 = false;

    /** Registers a listener that injects this activity once a context is available. */
    public VideoCallBaseActivity() {
        addOnContextAvailableListener(new VideoCallInjectListener(this));
    }

    /**
     * Injects this activity through its component, only once.
     */
    @Override
    public void inject() {
        // Uses its own flag and does not call super.inject(), so only the VideoCallInjector path
        // runs here, once.
        if (!injected3) {
            injected3 = true;
            ((VideoCallInjector) generatedComponent()).inject((VideoCallActivity) this);
        }
    }
}

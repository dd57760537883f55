package app.videocall;

import com.valtarel.ui.videocall.AbstractVideoCallActivity;
import com.valtarel.ui.videocall.IntakeCallActivity;

/**
 * Injection base for {@link IntakeCallActivity}.
 */
public abstract class IntakeCallBaseActivity extends AbstractVideoCallActivity {

    /** Whether this activity has been injected. */
    public boolean injected2 = false;

    /** Registers a listener that injects this activity once a context is available. */
    public IntakeCallBaseActivity() {
        addOnContextAvailableListener(new IntakeCallInjectListener(this));
    }

    /**
     * Injects this activity through its component, only once.
     */
    @Override
    public void inject() {
        // Uses its own flag and does not call super.inject(), so only the IntakeCallInjector path
        // runs here, once.
        if (!injected2) {
            injected2 = true;
            ((IntakeCallInjector) generatedComponent()).inject((IntakeCallActivity) this);
        }
    }
}

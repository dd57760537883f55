package app.videocall;

import androidx.lifecycle.ViewModelProvider;

import fragmentbase.BaseActivity;

import com.valtarel.ui.videocall.AbstractVideoCallActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * inject() casts this to AbstractVideoCallActivity, so subclasses must be one.
 */
public abstract class AbstractVideoCallBaseActivity extends BaseActivity implements GeneratedComponentManager<Object> {

    /** Hilt component manager for this activity, created on first use. */
    public volatile ActivityComponentManager componentManager;

    /** Lock guarding creation of {@code componentManager}. */
    public final Object componentLock = new Object();

    /** Whether this activity has been injected. */
    public boolean injected = false;

    /** Registers a listener that injects this activity once a context is available. */
    public AbstractVideoCallBaseActivity() {
        addOnContextAvailableListener(new AbstractVideoCallInjectListener(this));
    }

    /** Returns the generated component, creating its manager on first use. */
    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets other threads see only a fully built
        // manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Injects this activity through its component, only once.
     */
    public void inject() {
        // The flag is set before injecting, so a repeated context callback or re-entry does not
        // inject twice.
        if (!injected) {
            injected = true;
            ((AbstractVideoCallInjector) generatedComponent()).inject((AbstractVideoCallActivity) this);
        }
    }
}

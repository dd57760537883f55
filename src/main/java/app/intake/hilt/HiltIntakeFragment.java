/*
 * Base fragment that lets Hilt inject a WaitingScreenFragment. On attach it wraps the host context
 * once, builds the FragmentComponentManager lazily and runs the WaitingScreenInjector entry point
 * on this instance. The wrapped context is what getContext returns, and a wrapped inflater serves
 * layout inflation, so views and lookups resolve against the fragment component. The default
 * ViewModel factory is routed through Hilt. Inject casts this to WaitingScreenFragment, so any
 * other subclass throws ClassCastException on attach.
 */
package app.intake.hilt;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.valtarel.ui.autointake.fragments.BaseIntakeFragment;
import com.valtarel.ui.autointake.fragments.waiting_screen.WaitingScreenFragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Fragment to inject with hilt
 */
public abstract class HiltIntakeFragment extends BaseIntakeFragment implements GeneratedComponentManager {
    /**
     * Built from the first attached context and kept for later attaches. onAttach(Activity)
     * requires that any later activity be the same one.
     */
    public ContextWrapper contextWrapper;
    /**
     * Volatile so that the unlocked null check in generatedComponent sees a fully constructed
     * manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set before injection runs and never reset, so the fragment is injected at most once even
     * across repeated attaches.
     */
    public boolean injected = false;

    @Override
    public Context getContext() {
        // While not attached, this returns null instead of wrapping a null context or handing
        // back an earlier wrapper.
        if (super.getContext() == null) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A fragment re-attached to a different activity would otherwise keep a wrapper around the
        // old one, so this check fails with the given message instead.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        initContextWrapper();
        inject();
    }

    private void initContextWrapper() {
        if (contextWrapper == null) {
            // Reads super.getContext, because the overridden getContext calls back into this
            // method and would recurse while the wrapper is still null.
            Context context = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
        }
    }

    public void inject() {
        if (!injected) {
            injected = true;
            // The cast works because the entry point is installed in FragmentComponent, which the
            // component from this manager represents.
            final WaitingScreenInjector hiltViewModelEntryPoint = (WaitingScreenInjector) generatedComponent();
            hiltViewModelEntryPoint.inject(((WaitingScreenFragment) this));
        }
    }

    @Override
    public void onAttach(Context context) {
        // Both attach overloads may run for one attach. The null check and the injected flag turn
        // the second pass into a no-op.
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Wraps the framework's inflater rather than reusing contextWrapper, so views inflated
        // through it see a context tied to this fragment's component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the lock is taken only while no manager exists, and the inner
        // check stops two threads from each building one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the inherited factory to Hilt, which wraps it so that Hilt ViewModels and ordinary
        // ones can both be created.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

/*
 * Adds Hilt injection to an intake fragment. On either onAttach path it wraps the host context
 * once. It then injects the fragment once through the IntakeDisclaimerInjector entry point, taken
 * from a lazily created FragmentComponentManager. getContext and onGetLayoutInflater hand out
 * wrapped contexts rather than the plain ones. Subclasses must be IntakeDisclaimerFragment
 * instances, because inject casts this to that type.
 */
package app.ui.intake;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.valtarel.ui.autointake.fragments.BaseIntakeFragment;
import com.valtarel.ui.autointake.fragments.disclaimer.IntakeDisclaimerFragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltIntakeFragment extends BaseIntakeFragment implements GeneratedComponentManager {
    public ContextWrapper contextWrapper;
    /**
     * Marked volatile so that a manager set inside the lock in generatedComponent is seen fully
     * built by threads reading it outside the lock.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Guards only the creation of componentManager in generatedComponent.
     */
    public final Object componentLock = new Object();
    public boolean injected = false;

    private void injectContext() {
        // The wrapper is built only once, around whatever super.getContext() returns the first time.
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
        }
    }

    public void inject() {
        // Both onAttach methods call this; the flag makes every call after the first a no-op.
        if (!injected) {
            injected = true;
            // Both casts throw ClassCastException unless the component implements
            // IntakeDisclaimerInjector and this is an IntakeDisclaimerFragment.
            IntakeDisclaimerInjector hiltComponent = ((IntakeDisclaimerInjector) generatedComponent());
            hiltComponent.inject((IntakeDisclaimerFragment) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the outer check skips the lock once a manager exists. The inner
        // check stops two threads that both saw null from each creating a manager.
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
    public void onAttach(Activity activity) {
        // Runs first so that super.getContext() is already attached when injectContext wraps it.
        super.onAttach(activity);
        // On a repeat attach, the existing wrapper's activity must be the one now attaching;
        // otherwise checkState throws.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");
        injectContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        injectContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
        // Every call builds a fresh wrapper around the inflater from super.onGetLayoutInflater.
        LayoutInflater layoutInflater = LayoutInflater.from(
                FragmentComponentManager.createContextWrapper(original, this));
        return layoutInflater;
    }

    @Override
    public Context getContext() {
        // While not attached, this returns null instead of wrapping a null context or handing
        // back an earlier wrapper.
        if (super.getContext() == null) {
            return null;
        }

        injectContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the superclass factory through DefaultViewModelFactories together with this
        // fragment.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

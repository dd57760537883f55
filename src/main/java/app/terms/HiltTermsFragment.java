package app.terms;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.valtarel.ui.terms.TermsFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import androidx.preference.PreferenceFragmentCompat;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * A class for TermsFragment which is hilt-aware.
 */
public abstract class HiltTermsFragment extends PreferenceFragmentCompat
        implements GeneratedComponentManager {
    public ContextWrapper contextWrapper;

    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    /**
     * Flipped before injecting, so the two onAttach overloads cannot inject twice and a failed
     * injection is not repeated.
     */
    public boolean injected = false;

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    public void injectOnce() {
        if (!injected) {
            injected = true;
            ((TermsFragmentInjector) generatedComponent()).inject((TermsFragment) this);
        }
    }

    // This causes the Fragment's layout inflater to be constructed with a wrapped Context.
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(
                FragmentComponentManager.createContextWrapper(layoutInflater, /*fragment=*/ this));
    }

    @Override
    public final Object generatedComponent() {
        // The unlocked check avoids taking the lock once the manager exists; the locked recheck
        // keeps creation to a single instance across threads.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    // This causes the Fragment's context to be wrapped.
    @Override
    public Context getContext() {
        // While not attached, this returns null instead of wrapping a null context or handing
        // back an earlier wrapper.
        if (super.getContext() == null) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    // This causes the Fragment's context to be wrapped
    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        // Marks the super contract as met, since the deprecated super.onAttach(Activity) is not
        // called.
        super.onAttach(activity);

        // Guards against reattaching to a different activity, which would leave the cached wrapper
        // pointing at the old one.
        Preconditions.checkState(
                contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper)
                                == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");

        ensureContextWrapper();
        injectOnce();
    }

    // This causes the Fragment's context to be wrapped
    @Override
    public void onAttach(Context context) {
        // Calling super first gives ensureContextWrapper a non-null base context to wrap.
        super.onAttach(context);
        ensureContextWrapper();
        injectOnce();
    }

    // Wraps the default view model factory.
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public HiltTermsFragment() {
        super();
    }
}

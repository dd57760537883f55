/*
 * Hilt base class for the settings preference fragment. On attach it wraps the host context once
 * and injects the fragment once through the SettingsInjector entry point, taken from a
 * FragmentComponentManager created lazily under componentLock. getContext and the layout inflater
 * also hand out the wrapped context, and view models come from Hilt's fragment factory built over
 * the default one.
 */
package hilt.settings;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.preference.PreferenceFragmentCompat;

import com.valtarel.ui.settings.SettingsFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import kotlinx.coroutines.CoroutineScope;

public abstract class HiltSettingsFragment
        extends PreferenceFragmentCompat implements GeneratedComponentManager {
    public ContextWrapper componentContext;
    /**
     * Volatile, so the double-checked locking in generatedComponent never hands another thread a
     * partly built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set before the injection call, so a second onAttach skips injection.
     */
    public boolean injected = false;

    /**
     * Public and final here, and it does nothing once the wrapper exists, so repeated calls keep
     * the first wrapper.
     */
    public final void initComponentContext() {
        if (componentContext == null) {
            Context hostContext = super.getContext();
            componentContext =
                    FragmentComponentManager.createContextWrapper(hostContext, this);
        }
    }

    /**
     * The cast only succeeds when the concrete class is SettingsFragment.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            ((SettingsInjector) generatedComponent()).injectSettings((SettingsFragment) this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = componentContext;
        // Throws IllegalStateException if the fragment was already wrapped for a different
        // activity than the one now attaching.
        Preconditions.checkState(
                wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initComponentContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflating through a wrapped inflater gives the preference views the same component-aware
        // context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public Context getContext() {
        // While not attached, this returns null instead of wrapping a null context or handing
        // back an earlier wrapper.
        if (super.getContext() == null) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public final Object generatedComponent() {
        // Checked twice: once without the lock to skip locking after setup, and once inside it so
        // two threads can't each create a manager.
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
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    /** The fragment's lifecycle scope, for work the screen starts (sign out). */
    public CoroutineScope getScope() {
        return LifecycleOwnerKt.getLifecycleScope(this);
    }
}

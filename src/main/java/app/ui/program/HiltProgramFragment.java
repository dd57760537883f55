package app.ui.program;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.l0_2;

import com.valtarel.ui.program_activity.ProgramFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import fragmentbase.BaseFragment;

import component.GeneratedComponentManager;

import viewmodel.ViewModelFactories;

import app.util.Utils2;

public abstract class HiltProgramFragment extends BaseFragment implements GeneratedComponentManager {
    public ContextWrapper contextWrapper;
    /**
     * volatile lets the double-checked creation below publish the manager safely across threads.
     */
    public volatile dagger.hilt.android.internal.managers.f_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * The wrapper is built only once, around whatever super.k() returns the first time.
     */
    public final void injectContext() {
        if (contextWrapper == null) {
            Context context = super.k();
            contextWrapper = new ViewComponentManager.FragmentContextWrapper(context, this);
        }
    }

    public void inject() {
        // N and O both call this; the flag makes every call after the first a no-op.
        if (!injected) {
            injected = true;
            ProgramInjector hiltComponent = ((ProgramInjector) generatedComponent());
            // The cast succeeds only when the concrete fragment is a ProgramFragment.
            hiltComponent.inject((ProgramFragment) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            // The second null check under the lock stops two threads from each creating a manager.
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.f_2(this);
                }
            }
        }
        return componentManager.i();
    }

    @Override
    public void N(Activity activity) {
        V = true;
        // Fails when a wrapper already exists for a different activity.
        Utils2.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.f_2.b(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");
        injectContext();
        inject();
    }

    @Override
    public void O(Context context) {
        super.O(context);
        injectContext();
        inject();
    }

    @Override
    public LayoutInflater V(Bundle savedInstanceState) {
        LayoutInflater original = super.V(savedInstanceState);
        // Every call builds a fresh wrapper around the inflater from super.V.
        LayoutInflater layoutInflater = LayoutInflater.from(
                new ViewComponentManager.FragmentContextWrapper(original, this));
        return layoutInflater;
    }

    @Override
    public Context k() {
        // Returns null only when neither a base context nor a wrapper exists; otherwise always the
        // wrapper.
        if (super.k() == null && contextWrapper == null) {
            return null;
        }

        injectContext();
        return contextWrapper;
    }

    @Override
    public l0_2.b_2 l() {
        // The factory from super.l() is passed through ViewModelFactories rather than returned
        // directly.
        return ViewModelFactories.getFragmentFactory(this, super.l());
    }
}

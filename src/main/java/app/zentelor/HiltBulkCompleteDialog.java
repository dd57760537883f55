package app.zentelor;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.valtarel.ui.zentelor.BulkCompleteDialog;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.home.tiles.BaseBottomSheetFragment;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * A class for BulkCompleteDialog which is hilt-aware.
 */
public abstract class HiltBulkCompleteDialog extends BaseBottomSheetFragment
        implements GeneratedComponentManager {
    public ContextWrapper contextWrapper;

    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    /**
     * Set before the inject call, so injection runs at most once even when both onAttach overloads
     * fire, and a failed injection is not retried.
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
            ((BulkCompleteDialogInjector) generatedComponent()).inject((BulkCompleteDialog) this);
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
        // Double-checked locking: the volatile read lets later calls skip the lock, and the second
        // check inside stops two threads from each creating a manager.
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
        // Before attach or after detach there is no base context to wrap, so return null instead
        // of building a wrapper around null or returning a stale wrapper.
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
        super.onAttach(activity);

        // A retained fragment reattached to a new activity would keep a wrapper around the old
        // one, so fail fast when the activities differ.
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
        // Super runs first so that super.getContext() is set before the wrapper captures it.
        super.onAttach(context);
        ensureContextWrapper();
        injectOnce();
    }

    // Wraps the default view model factory.
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public HiltBulkCompleteDialog() {
        super();
    }
}

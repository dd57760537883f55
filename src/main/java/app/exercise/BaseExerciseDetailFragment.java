package app.exercise;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import fragmentbase.BaseFragment;

import com.valtarel.ui.exercise_activity.ExerciseDetailFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Subclasses must be ExerciseDetailFragment, because inject() casts this to that type.
 */
public abstract class BaseExerciseDetailFragment extends BaseFragment implements GeneratedComponentManager {

    /** Hilt component manager for this fragment, created on first use. */
    public volatile FragmentComponentManager componentManager;

    /** Lock guarding creation of {@code componentManager}. */
    public final Object componentLock = new Object();

    /**
     * Context wrapper handed out by {@link #getContext()}.
     */
    public ContextWrapper contextWrapper;

    /** Whether this fragment has been injected. */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets other threads see only a fully built
        // manager.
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
        ContextWrapper contextWrapper = this.contextWrapper;
        // Fails with the given message if a wrapper already exists and the activity
        // of it is not this activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // Both attach paths build the wrapper and then inject. The injected flag makes a second
        // attach skip injection.
        initContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Wraps the inflater's context with this fragment.
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void initContextWrapper() {
        // Built only once, so later calls keep the first wrapper even if the base context changes.
        if (contextWrapper == null) {
            Context baseContext = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(baseContext, this);
        }
    }

    public void inject() {
        // The flag is set before injecting, so re-entry or a second attach never injects twice.
        if (!injected) {
            injected = true;
            ((ExerciseDetailFragmentInjector) generatedComponent()).inject((ExerciseDetailFragment) this);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

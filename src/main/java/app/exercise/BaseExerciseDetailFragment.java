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
import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * Subclasses must be ExerciseDetailFragment, because inject() casts this to that type.
 */
public abstract class BaseExerciseDetailFragment extends BaseFragment implements pe.b_2 {

    /** Hilt component manager for this fragment, created on first use. */
    public volatile FragmentComponentManager componentManager;

    /** Lock guarding creation of {@code componentManager}. */
    public final Object componentLock = new Object();

    /**
     * Context wrapper handed out by {@link #k()}.
     */
    public ContextWrapper contextWrapper;

    /** Whether this fragment has been injected. */
    public boolean injected = false;

    @Override
    public final Object i() {
        // Double-checked locking: the volatile field lets other threads see only a fully built
        // manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.i();
    }

    @Override
    public Context k() {
        // Returns null only if neither a base context nor an earlier wrapper exists. Once a
        // wrapper exists it is returned even when super.k() is null.
        if (super.k() == null && contextWrapper == null) {
            return null;
        }

        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public void N(Activity activity) {
        // Marks the call as handled without calling super.
        V = true;
        ContextWrapper contextWrapper = this.contextWrapper;
        // Fails with the given message if a wrapper already exists and FragmentComponentManager.b
        // of it is not this activity.
        a7.a_2.c(contextWrapper == null || FragmentComponentManager.b(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // Both attach paths build the wrapper and then inject. The injected flag makes a second
        // attach skip injection.
        initContextWrapper();
        inject();
    }

    @Override
    public void O(Context context) {
        super.O(context);
        initContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater V(Bundle savedInstanceState) {
        // Wraps the inflater's context with this fragment.
        LayoutInflater inflater = super.V(savedInstanceState);
        return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    public final void initContextWrapper() {
        // Built only once, so later calls keep the first wrapper even if the base context changes.
        if (contextWrapper == null) {
            Context baseContext = super.k();
            contextWrapper = new ViewComponentManager.FragmentContextWrapper(baseContext, this);
        }
    }

    public void inject() {
        // The flag is set before injecting, so re-entry or a second attach never injects twice.
        if (!injected) {
            injected = true;
            ((ExerciseDetailFragmentInjector) i()).inject((ExerciseDetailFragment) this);
        }
    }

    @Override
    public ViewModelProvider.Factory l() {
        return ne.a_2.b(this, super.l());
    }
}

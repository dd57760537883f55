/*
 * Gives an intake fragment Hilt field injection and a fragment-bound context. Each attach overload
 * wraps the host context once and then injects the fragment through IntakeModelFragmentComponent,
 * taken from a lazily built FragmentComponentManager. getContext and the layout inflater then
 * expose that wrapper, and ViewModel creation goes through Hilt's fragment factory.
 */
package app.intake.model;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.valtarel.ui.autointake.fragments.BaseIntakeFragment;
import com.valtarel.ui.autointake.fragments.model.IntakeModelFragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class IntakeFragmentBase extends BaseIntakeFragment implements GeneratedComponentManager {
    public ContextWrapper intakeComponentContext;
    /**
     * Volatile so the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean intakeInjected = false;
    /**
     * Uses super.getContext because the overridden getContext calls this method and would recurse.
     */
    private void initIntakeContextWrapper() {
        if (intakeComponentContext == null) {
            Context base = super.getContext();
            intakeComponentContext = FragmentComponentManager.createContextWrapper(base, this);
        }
    }

    @Override
    public final Object generatedComponent() {
        // The inner check under componentLock keeps concurrent first calls from building two
        // managers.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * The flag makes repeat attach calls skip injection; the cast fails unless the concrete
     * fragment is an IntakeModelFragment.
     */
    public void inject() {
        if (!intakeInjected) {
            intakeInjected = true;
            ((IntakeModelFragmentComponent) generatedComponent()).injectIntakeModelFragment((IntakeModelFragment) this);
        }
    }

    @Override
    public void onAttach(Activity activity) {

        super.onAttach(activity);

        final ContextWrapper wrapper = intakeComponentContext;
        // A first attach has no wrapper and passes; a later attach must come from the same
        // activity instance as the stored wrapper, or checkState throws.
        final boolean booleanValue = wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity;
        String str2 = "onAttach called multiple times with different Context! "
                + "Hilt Fragments should not be retained.";
        Preconditions.checkState(booleanValue, str2);

        initIntakeContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initIntakeContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated for this fragment get a context wrapper carrying the fragment, not the
        // bare host context.
        LayoutInflater inflaterClone = LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
        return inflaterClone;
    }

    @Override
    public Context getContext() {
        // While not attached, this returns null instead of wrapping a null context or handing
        // back an earlier wrapper.
        if (super.getContext() == null) {
            return null;
        }
        // Return a wrapped instance of super.getContext().
        initIntakeContextWrapper();
        return intakeComponentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

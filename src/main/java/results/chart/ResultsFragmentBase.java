/*
 * Adds Hilt field injection and a fragment-bound context to the results fragment. The first attach
 * wraps the host context and injects through ResultsFragmentComponent, taken from a
 * FragmentComponentManager that generatedComponent builds lazily under componentLock. After that,
 * getContext and the layout inflater hand out wrapped contexts and ViewModels come from Hilt's
 * fragment factory.
 */
package results.chart;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.valtarel.ui.results.ResultsFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.internal.Preconditions;
import fragmentbase.BaseFragment;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class ResultsFragmentBase extends BaseFragment implements GeneratedComponentManager {
    public ContextWrapper componentContext;
    /**
     * Volatile because generatedComponent reads it outside the lock; other threads then see either
     * null or a complete manager.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public final void initContextWrapper() {
        if (componentContext == null) {
            // Reads the superclass context directly, since calling the overridden getContext from
            // here would re-enter this method.
            Context base = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(base, this);
        }
    }

    public void inject() {
        // Once set, the flag makes later attach calls skip injection; the cast fails unless the
        // runtime type is ResultsFragment.
        if (!injected) {
            injected = true;
            ((ResultsFragmentComponent) generatedComponent()).injectResultsFragment((ResultsFragment) this);
        }
    }

    @Override
    public void onAttach(Activity activity) {

        super.onAttach(activity);

        final ContextWrapper wrapper = componentContext;
        // True on the first attach because no wrapper exists yet; on reattach the stored wrapper
        // must belong to the same activity instance, otherwise checkState throws.
        final boolean booleanValue = wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity;
        String str2 = "onAttach called multiple times with different Context! "
                + "Hilt Fragments should not be retained.";
        Preconditions.checkState(booleanValue, str2);

        initContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Repeats the Activity overload's steps, which the null check and the flag make
        // idempotent.
        initContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater get a wrapper carrying the fragment in place of the
        // plain host context.
        LayoutInflater inflaterClone = LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
        return inflaterClone;
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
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
        // Return a wrapped instance of super.getContext().
        initContextWrapper();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
        // The default factory is passed to DefaultViewModelFactories, which returns the factory used for
        // this fragment's ViewModels.
        ViewModelProvider.Factory factory = DefaultViewModelFactories.getFragmentFactory(this, defaultFactory);
        return factory;
    }
}

/*
 * Gives the chart segment fragment Hilt field injection and a context tied to the fragment.
 * Attaching builds a single wrapper around the host context and injects through
 * ChartSegmentFragmentComponent, which comes from a FragmentComponentManager created on first use.
 * getContext, the layout inflater and the ViewModel factory then all work from Hilt-provided
 * objects instead of the plain host ones.
 */
package results.chart;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.valtarel.ui.results.ChartSegmentFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.internal.Preconditions;
import fragmentbase.BaseFragment;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class ChartSegmentFragmentBase extends BaseFragment implements GeneratedComponentManager {
    public ContextWrapper componentContext;
    /**
     * Volatile so the double-checked creation in generatedComponent hands other threads a fully
     * built manager.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public final void initContextWrapper() {
        if (componentContext == null) {
            // super.getContext is needed here; the overridden getContext calls this method and
            // would recurse endlessly.
            Context base = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(base, this);
        }
    }

    public void inject() {
        // The flag keeps a second attach from injecting again; the cast requires the instance to
        // be a ChartSegmentFragment.
        if (!injected) {
            injected = true;
            ((ChartSegmentFragmentComponent) generatedComponent()).injectChartSegmentFragment((ChartSegmentFragment) this);
        }
    }

    @Override
    public void onAttach(Activity activity) {

        super.onAttach(activity);

        final ContextWrapper wrapper = componentContext;
        // Passes on first attach, when no wrapper exists; afterwards the wrapper's activity must
        // be this same activity, else checkState throws with the message below.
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
        // Both overloads run the same two steps; the null check and the flag turn any repeat into
        // a no-op.
        initContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater gets a context wrapper holding this fragment, so views inflated here see
        // that wrapper rather than the host context.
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
        // The default factory is handed to DefaultViewModelFactories, whose result supplies this
        // fragment's ViewModels.
        ViewModelProvider.Factory factory = DefaultViewModelFactories.getFragmentFactory(this, defaultFactory);
        return factory;
    }
}

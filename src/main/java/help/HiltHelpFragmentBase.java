/*
 * Adds Hilt injection to the help articles fragment on top of BaseFragment. On attach, the
 * fragment wraps its host context, builds its component lazily and injects itself once. getContext
 * returns that same wrapper, layout inflation uses a wrapper too, and view models get Hilt's
 * default factory. Subclasses must be HelpArticlesFragment, since inject casts this to that type.
 */
package help;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import com.valtarel.ui.help.articles.HelpArticlesFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import fragmentbase.BaseFragment;


/**
 * BaseFragment implementation for Hilt / Dagger
 */
public abstract class HiltHelpFragmentBase extends BaseFragment implements GeneratedComponentManager {

    public ContextWrapper contextWrapper;
    public volatile FragmentComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    /**
     * Builds the wrapper only once, from the superclass's raw context, so later calls keep the
     * first wrapper.
     */
    public final void initContext() {
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
        }
    }

    public void inject() {
        // The flag turns a second attach call into a no-op, so members are injected once per
        // instance.
        if (!injected) {
            injected = true;
            HelpArticlesInjector injector = (HelpArticlesInjector) generatedComponent();
            HelpArticlesFragment fragment = (HelpArticlesFragment) this;
            injector.injectFragment(fragment);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // A fragment reattached to a different activity would still hold a wrapper for the old
        // one, and checkState would then throw IllegalStateException.
        boolean state = (contextWrapper == null ||
                FragmentComponentManager.findActivity(contextWrapper) == activity);

        Preconditions.checkState(state,
                "onAttach called multiple times with different Context! " +
                        "Hilt Fragments should not be retained.");

        initContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflating through a wrapped inflater gives views built for this fragment the same
        // Hilt-aware context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets the unlocked read see a fully built
        // manager, and the lock makes sure only one manager is ever created.
        if (componentManager == null) {
            synchronized (lock) {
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
        if (super.getContext() == null)
            return null;

        initContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so that view models created for this fragment can be supplied
        // by Hilt.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

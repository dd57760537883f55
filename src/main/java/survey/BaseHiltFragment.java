package survey;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.valtarel.ui.survey.start.StartSurveyFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import fragmentbase.BaseFragment;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class BaseHiltFragment extends BaseFragment implements GeneratedComponentManager {

    public ContextWrapper contextWrapper;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;

    public boolean injected;

    public BaseHiltFragment() {
        this.componentLock = new Object();
        this.injected = false;
    }

    /**
     * Built only once; later calls keep the first wrapper even if super.getContext() would now return
     * something else.
     */
    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            ContextWrapper contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            this.contextWrapper = contextWrapper;
        }
    }

    /**
     * The flag is set before injecting, so both onAttach methods calling this inject only once. Only works
     * when this is a StartSurveyFragment and generatedComponent() is a StartSurveyInjector.
     */
    public void injectOnce() {
        if (!this.injected) {
            this.injected = true;
            ((StartSurveyInjector) generatedComponent()).inject((StartSurveyFragment) this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // The first attach passes because the wrapper is still null; a later attach must be to the
        // same activity, or the check fails.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContextWrapper();
        this.injectOnce();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.initContextWrapper();
        this.injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Each call wraps the parent inflater in a new FragmentContextWrapper bound to this
        // fragment.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    // Lazily creates the component manager with double-checked locking.
    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field makes the manager built by one thread visible
        // to others, so it is created at most once.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }

        return this.componentManager.generatedComponent();
    }

    @Override
    public Context getContext() {
        // While not attached, this returns null instead of wrapping a null context or handing
        // back an earlier wrapper.
        if (super.getContext() == null) {
            return null;
        }

        this.initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = super.getDefaultViewModelProviderFactory();
        // The parent's factory is passed through ViewModelFactories rather than returned as is.
        return DefaultViewModelFactories.getFragmentFactory(this, factory);
    }
}

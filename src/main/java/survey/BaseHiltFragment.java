package survey;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.l0_2;

import com.valtarel.ui.survey.start.StartSurveyFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import fragmentbase.BaseFragment2;

import hilt.GeneratedComponentManager;

import app.util.Utils2;

import viewmodels.ViewModelFactories;

public abstract class BaseHiltFragment extends BaseFragment2 implements GeneratedComponentManager {

    public ContextWrapper contextWrapper;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;

    public boolean injected;

    public BaseHiltFragment() {
        this.componentLock = new Object();
        this.injected = false;
    }

    /**
     * Built only once; later calls keep the first wrapper even if super.k() would now return
     * something else.
     */
    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            Context context = super.k();
            ContextWrapper contextWrapper = new ViewComponentManager.FragmentContextWrapper(context, this);
            this.contextWrapper = contextWrapper;
        }
    }

    /**
     * The flag is set before injecting, so N and O both calling this inject only once. Only works
     * when this is a StartSurveyFragment and generatedComponent() is a StartSurveyInjector.
     */
    public void injectOnce() {
        if (!this.injected) {
            this.injected = true;
            ((StartSurveyInjector) generatedComponent()).inject((StartSurveyFragment) this);
        }
    }

    @Override
    public void N(Activity activity) {
        super.N(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // The first attach passes because the wrapper is still null; a later attach must be to the
        // same activity, or the check fails.
        Utils2.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContextWrapper();
        this.injectOnce();
    }

    @Override
    public void O(Context context) {
        super.O(context);
        this.initContextWrapper();
        this.injectOnce();
    }

    @Override
    public LayoutInflater V(Bundle bundle) {
        LayoutInflater layoutInflater = super.V(bundle);
        // Each call wraps the parent inflater in a new FragmentContextWrapper bound to this
        // fragment.
        return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(layoutInflater, this));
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
    public Context k() {
        // Returns null only when neither super.k() nor the wrapper exists; once the wrapper is
        // built it is returned even if super.k() is null.
        if (super.k() == null && this.contextWrapper == null) {
            return null;
        }

        this.initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public l0_2.b_2 l() {
        l0_2.b_2 factory = super.l();
        // The parent's factory is passed through ViewModelFactories rather than returned as is.
        return ViewModelFactories.getFragmentFactory(this, factory);
    }
}

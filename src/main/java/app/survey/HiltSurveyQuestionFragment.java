/*
 * Base fragment that prepares a SurveyQuestionFragment for Hilt injection. The first attach
 * creates a wrapped context and a lazily built FragmentComponentManager, then the
 * SurveyQuestionInjector entry point injects this instance once. getContext, inflation and the
 * default ViewModel factory all go through Hilt-wrapped objects, so dependencies resolve against
 * the fragment component. Any subclass other than SurveyQuestionFragment fails the cast inside
 * inject.
 */
package app.survey;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import com.valtarel.ui.survey.question.SurveyQuestionFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import fragmentbase.BaseFragment;

public abstract class HiltSurveyQuestionFragment extends BaseFragment
        implements GeneratedComponentManager {
    /**
     * Kept once created, so every later getContext returns the same wrapper around the first
     * attached context.
     */
    public ContextWrapper contextWrapper;
    /**
     * Volatile so a thread skipping the lock in generatedComponent never sees a partly built
     * manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Never reset, so injection happens once per instance however often attach runs.
     */
    public boolean injected = false;

    @Override
    public Context getContext() {
        // Before attach, or after detach, this yields null instead of a wrapper around a null
        // context.
        if (super.getContext() == null) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            // Must use super.getContext, since the override of getContext calls this method and
            // would loop forever while the wrapper is unset.
            Context context = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
        }
    }
    public void inject() {
        if (!injected) {
            // Set before the component is requested, so a reentrant call during injection skips a
            // second inject.
            injected = true;
            SurveyQuestionInjector injector =
                    ((SurveyQuestionInjector) generatedComponent());
            injector.inject((SurveyQuestionFragment) this);
        }
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Rejects re-attaching to a different activity, which would leave the stored wrapper
        // pointing at the old one.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        initContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        // When both overloads run for one attach, the guards make the repeated wrapper creation
        // and injection do nothing.
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Builds a fresh wrapper around the framework inflater so that views inflated through it
        // resolve against this fragment's component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }
    @Override
    public final Object generatedComponent() {
        // Only the first caller takes the lock. The second null check inside stops a racing thread
        // from creating another manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Lets Hilt wrap the inherited factory so that both Hilt-provided and ordinary ViewModels
        // can be created.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

/*
 * Injection base for a Hilt fragment, written through renamed base methods. N, given an Activity,
 * and O, given a Context, each build the context wrapper and then inject once through the lazily
 * created fragment component that i returns. k returns that wrapper, V binds the layout inflater
 * to this fragment, and l wraps the base view model factory with ViewModelFactories.b. Subclasses
 * must be ResultListFragment, because inject casts this to that type.
 */
package ui.results;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.l0_2;

import com.valtarel.ui.results.resultslist.ResultListFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import fragmentbase.BaseFragment;

import ne.ViewModelFactories;

import pe.b_2;

 public abstract class ResultListBaseFragment extends BaseFragment implements b_2 {
    /**
     * Volatile so that the double-checked locking in i gives other threads a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public ContextWrapper contextWrapper;
    public final Object componentLock = new Object();
    /**
     * Set before the injector call, so repeated attach calls inject only once.
     */
    public boolean injected = false;

    public final void initContext() {
        if (contextWrapper == null) {
            Context context = super.k();
            contextWrapper = new ViewComponentManager.FragmentContextWrapper(context, this);
        }
    }

    public void inject() {
        if (!injected) {
            injected = true;
            ((ResultListInjector) i())
                    .injectResultList((ResultListFragment)this);
        }
    }

    @Override
    public final Object i() {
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
    public void N(Activity activity) {
        V = true;
        ContextWrapper contextWrapper = this.contextWrapper;
        a7.a_2.c(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        initContext();
        inject();
    }

    @Override
    public void O(Context context) {
        super.O(context);
        initContext();
        inject();
    }

    @Override
    public LayoutInflater V(Bundle savedInstanceState) {
        LayoutInflater inflater = super.V(savedInstanceState);
        // Wrap the inflater in a FragmentContextWrapper bound to this fragment.
        return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    @Override
    public Context k() {
        // Returns null only when super.k() is null and no wrapper exists yet. A wrapper kept from
        // an earlier attach is still returned after super.k() becomes null.
        if (super.k() == null && contextWrapper == null) {
            return null;
        }
        initContext();
        return contextWrapper;
    }
    
    @Override
    public l0_2.b_2 l() {
        return ViewModelFactories.b(this, super.l());
    }
 }

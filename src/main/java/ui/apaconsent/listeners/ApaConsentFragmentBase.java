/*
 * Gives ApaConsentFragment, a preference screen, Hilt support: on attach it wraps the host
 * context, builds a FragmentComponentManager when first needed and injects the fragment through
 * ApaConsentFragmentInjector. getContext and the layout inflater hand out wrappers tied to this
 * fragment, and view models come from Hilt's fragment factory layered over the default one. The
 * wrapper, the component manager and the injected flag are each created or set once per instance.
 */
package ui.apaconsent.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.valtarel.ui.login.ApaConsentFragment;

import androidx.preference.PreferenceFragmentCompat;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class ApaConsentFragmentBase extends PreferenceFragmentCompat
    implements GeneratedComponentManager {

  public volatile FragmentComponentManager componentManager;
  public final Object componentLock = new Object();
  public ContextWrapper contextWrapper;
  public boolean injected = false;

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The wrapper from the first attach is never replaced, so reattaching to another activity
    // would keep the old activity's context; this check throws instead.
    Preconditions.checkState(
        contextWrapper == null
            || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // This overload has no activity check; it only builds the wrapper if absent and injects if not
    // done yet.
    initContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    // Wraps the inflater's context with one tied to this fragment, so views inflated here can
    // reach its Hilt component.
    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
    return LayoutInflater.from(
        FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked creation under componentLock; the volatile field makes the built manager
    // visible to other threads.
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
    initContext();
    return contextWrapper;
  }

  public final void initContext() {
    // Reads super.getContext to avoid recursing into the override above; only the first non-null
    // host context is ever wrapped.
    if (contextWrapper == null) {
      Context context = super.getContext();
      contextWrapper =
          FragmentComponentManager.createContextWrapper(context, this);
    }
  }

  public void inject() {
    // The flag is set before the call, so a failing injection is not retried on a later attach.
    if (!injected) {
      injected = true;
      ApaConsentFragmentInjector injector =
          (ApaConsentFragmentInjector) generatedComponent();

      // Needs this instance to be an ApaConsentFragment, otherwise the cast throws
      // ClassCastException.
      injector.inject((ApaConsentFragment) this);
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory builds its own view models and delegates others to the superclass factory.
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}

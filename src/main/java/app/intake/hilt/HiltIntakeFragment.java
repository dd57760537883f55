package app.intake.hilt;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.util.Utils2;

import com.valtarel.ui.autointake.fragments.BaseIntakeFragment;
import com.valtarel.ui.autointake.fragments.waiting_screen.WaitingScreenFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * Fragment to inject with hilt
 */
public abstract class HiltIntakeFragment extends BaseIntakeFragment {
    public ContextWrapper contextWrapper;
    public boolean injected = false;

    @Override
    public Context getContext() {
        // Null only while there is no host context and no wrapper yet; once a wrapper exists it is
        // returned even after the host context is gone.
        if (super.getContext() == null && contextWrapper == null) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A fragment reattached to another activity would keep a wrapper tied to the old one, so
        // the wrapper's activity must match the new one.
        Utils2.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        initContextWrapper();
        inject();
    }

    private void initContextWrapper() {
        // Built once and then reused, so later calls keep the first host context.
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = new ViewComponentManager.FragmentContextWrapper(context, this);
        }
    }

    @Override
    public void inject() {
        // Both onAttach overloads call this; the flag keeps injection to a single run per
        // instance.
        if (!injected) {
            injected = true;
            // The component must implement WaitingScreenInjector and the subclass must be a
            // WaitingScreenFragment, or these casts throw ClassCastException.
            final WaitingScreenInjector hiltViewModelEntryPoint = (WaitingScreenInjector) generatedComponent();
            hiltViewModelEntryPoint.inject(((WaitingScreenFragment) this));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call wraps the inflater anew, so inflated views get a context tied to this
        // fragment.
        return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }
}

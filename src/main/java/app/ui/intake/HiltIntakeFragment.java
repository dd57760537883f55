package app.ui.intake;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.valtarel.ui.autointake.fragments.BaseIntakeFragment;
import com.valtarel.ui.autointake.fragments.disclaimer.IntakeDisclaimerFragment;

import app.util.Utils2;

import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class HiltIntakeFragment extends BaseIntakeFragment {
    public ContextWrapper contextWrapper;
    public boolean injected = false;

    private void injectContext() {
        // The wrapper is built only once, around whatever super.k() returns the first time.
        if (contextWrapper == null) {
            Context context = super.k();
            contextWrapper = new ViewComponentManager.FragmentContextWrapper(context, this);
        }
    }

    @Override
    public void inject() {
        // N and O both call this; the flag makes every call after the first a no-op.
        if (!injected) {
            injected = true;
            // The cast succeeds only when the concrete fragment is an IntakeDisclaimerFragment.
            IntakeDisclaimerInjector hiltComponent = ((IntakeDisclaimerInjector) generatedComponent());
            hiltComponent.inject((IntakeDisclaimerFragment) this);
        }
    }

    @Override
    public void N(Activity activity) {
        super.N(activity);
        // Fails when a wrapper already exists for a different activity.
        Utils2.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.f_2.b(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");
        injectContext();
        inject();
    }

    @Override
    public void O(Context context) {
        super.O(context);
        injectContext();
        inject();
    }

    @Override
    public LayoutInflater V(Bundle savedInstanceState) {
        LayoutInflater original = super.V(savedInstanceState);
        // Every call builds a fresh wrapper around the inflater from super.V.
        LayoutInflater layoutInflater = LayoutInflater.from(
                new ViewComponentManager.FragmentContextWrapper(original, this));
        return layoutInflater;
    }

    @Override
    public Context k() {
        // Returns null only when neither a base context nor a wrapper exists; otherwise always the
        // wrapper.
        if (super.k() == null && contextWrapper == null) {
            return null;
        }

        injectContext();
        return contextWrapper;
    }
}

package app.intake.model;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.valtarel.ui.autointake.fragments.BaseIntakeFragment;
import com.valtarel.ui.autointake.fragments.model.IntakeModelFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.util.Utils2;

/**
 * Base for IntakeModelFragment that wraps its context and injects it once; the cast in inject()
 * fails for any subclass that is not an IntakeModelFragment.
 */
public abstract class IntakeFragmentBase extends BaseIntakeFragment {
    public ContextWrapper intakeComponentContext;
    public boolean intakeInjected = false;
    /**
     * Builds the wrapper only once, so later calls keep the first base context even if
     * super.getContext() changes.
     */
    private void initIntakeContextWrapper() {
        if (intakeComponentContext == null) {
            Context base = super.getContext();
            intakeComponentContext = new ViewComponentManager.FragmentContextWrapper(base, this);
        }
    }

    @Override
    public void inject() {
        // The flag is set before injecting, so calls from both onAttach overloads inject only
        // once.
        if (!intakeInjected) {
            intakeInjected = true;
            ((IntakeModelFragmentComponent) generatedComponent()).injectIntakeModelFragment((IntakeModelFragment) this);
        }
    }

    @Override
    public void onAttach(Activity activity) {

        super.onAttach(activity);

        final ContextWrapper wrapper = intakeComponentContext;
        // A wrapper left from an earlier attach must belong to this same activity, otherwise
        // checkState fails.
        final boolean booleanValue = wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity;
        String str2 = "onAttach called multiple times with different Context! "
                + "Hilt Fragments should not be retained.";
        Utils2.checkState(booleanValue, str2);

        initIntakeContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initIntakeContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a context tied to this fragment, so they can reach its component.
        LayoutInflater inflaterClone = LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(inflater, this));
        return inflaterClone;
    }

    @Override
    public Context getContext() {
        // Return null if no wrapper has been created previously and super.getContext() == null.
        if (super.getContext() == null && intakeComponentContext == null) {
            return null;
        }
        // Return a wrapped instance of super.getContext().
        initIntakeContextWrapper();
        return intakeComponentContext;
    }
}

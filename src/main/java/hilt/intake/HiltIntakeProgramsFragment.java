package hilt.intake;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.util.Utils2;

import com.valtarel.ui.autointake.fragments.BaseIntakeFragment;
import com.valtarel.ui.autointake.fragments.programs.IntakeProgramsFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * Hilt base for IntakeProgramsFragment. It hands out a wrapped context so that inflation and
 * injection go through this fragment.
 */
public abstract class HiltIntakeProgramsFragment extends BaseIntakeFragment {
    public ContextWrapper componentContext;

    public boolean injected = false;

    private void initComponentContext() {
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext =
                    new ViewComponentManager.FragmentContextWrapper(context, this);
        }
    }

    @Override
    public void inject() {
        // Both onAttach overloads call inject(), so this flag makes injection run only once per
        // instance.
        if (!injected) {
            injected = true;
            ((IntakeProgramsInjector) generatedComponent()).injectIntakePrograms((IntakeProgramsFragment) this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = componentContext;
        // A second attach to a different activity fails here, because the cached wrapper would
        // still point at the first activity.
        Utils2.checkState(
                wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initComponentContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater see the fragment-scoped wrapper, not the bare host
        // context.
        return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    @Override
    public Context getContext() {
        // Before attach, with no wrapper yet, this returns null instead of wrapping a null
        // context.
        if (super.getContext() == null && componentContext == null) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }
}

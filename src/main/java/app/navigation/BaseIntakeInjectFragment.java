package app.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.valtarel.ui.autointake.fragments.BaseIntakeFragment;
import com.valtarel.ui.autointake.fragments.practice.IntakePracticeDetailFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * inject() casts this to IntakePracticeDetailFragment, so any other subclass fails there with
 * ClassCastException.
 */
public abstract class BaseIntakeInjectFragment extends BaseIntakeFragment {
    public ContextWrapper contextWrapper;
    public boolean injected = false;

    private void initContext() {
        if (contextWrapper == null) {
            // Built once and reused; later calls keep the first wrapper even if the base context
            // changes.
            Context context = super.k();
            contextWrapper = new ViewComponentManager.FragmentContextWrapper(context, this);
        }
    }

    @Override
    public void inject() {
        if (!injected) {
            // Set before injecting, so repeated attach callbacks inject only once.
            injected = true;
            ((PracticeDetailInjector) i()).injectPracticeDetail((IntakePracticeDetailFragment) this);
        }
    }

    @Override
    public void N(Activity activity) {
        super.N(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // The first attach always passes because no wrapper exists yet; a later one must bring the
        // same activity.
        a7.a_2.c(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times " + "with different Context! Hilt Fragments should not be retained.");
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
        // Null only while neither a base context nor a wrapper exists; otherwise always the
        // wrapper.
        if (super.k() == null && contextWrapper == null) {
            return null;
        }
        initContext();
        return contextWrapper;
    }

}

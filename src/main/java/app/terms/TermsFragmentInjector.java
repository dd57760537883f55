package app.terms;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;

import com.valtarel.ui.terms.TermsFragment;

/**
 * A component that has injections to a TermsFragment.
 */
@EntryPoint
@InstallIn(FragmentComponent.class)
public interface TermsFragmentInjector {

    /**
     * Injects properties of a TermsFragment.
     */
    void inject(TermsFragment div);
}

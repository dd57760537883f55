package app.terms;

import com.valtarel.ui.terms.TermsFragment;

/**
 * A component that has injections to a TermsFragment.
 */
public interface TermsFragmentInjector {

    /**
     * Injects properties of a TermsFragment.
     */
    void inject(TermsFragment div);
}

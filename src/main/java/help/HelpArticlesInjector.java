package help;

import com.valtarel.ui.help.articles.HelpArticlesFragment;

public interface HelpArticlesInjector {

    /**
     * Called from HiltHelpFragmentBase.inject, at most once per fragment because of its injected
     * flag.
     */
    void injectFragment(HelpArticlesFragment fragment);
}

/*
 * Hilt entry point on the fragment component, through which HiltHelpFragmentBase injects the help
 * articles fragment.
 */
package help;

import com.valtarel.ui.help.articles.HelpArticlesFragment;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;

@EntryPoint
@InstallIn(FragmentComponent.class)
public interface HelpArticlesInjector {

    void injectFragment(HelpArticlesFragment fragment);
}

/*
 * Lets ResultListBaseFragment inject the members of a ResultListFragment.
 */
package ui.results;

import com.valtarel.ui.results.resultslist.ResultListFragment;

public interface ResultListInjector {
    void injectResultList(ResultListFragment resultListFragment);
}

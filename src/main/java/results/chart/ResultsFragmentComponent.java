/*
 * Hilt entry point in the fragment component; ResultsFragmentBase.inject uses its one method to
 * inject the ResultsFragment.
 */
package results.chart;

import com.valtarel.ui.results.ResultsFragment;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;

@EntryPoint
@InstallIn(FragmentComponent.class)
public interface ResultsFragmentComponent {


    void injectResultsFragment(ResultsFragment fragment);
}

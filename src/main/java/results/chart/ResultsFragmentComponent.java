package results.chart;

import com.valtarel.ui.results.ResultsFragment;

/**
 * ResultsFragmentBase casts its generated component to this type.
 */
public interface ResultsFragmentComponent {


    void injectResultsFragment(ResultsFragment fragment);
}

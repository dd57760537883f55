/*
 * Hilt entry point installed in the fragment component; ChartSegmentFragmentBase.inject casts its
 * component to this type to inject the ChartSegmentFragment.
 */
package results.chart;

import com.valtarel.ui.results.ChartSegmentFragment;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;

@EntryPoint
@InstallIn(FragmentComponent.class)
public interface ChartSegmentFragmentComponent {


    void injectChartSegmentFragment(ChartSegmentFragment fragment);
}

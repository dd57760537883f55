package results.chart;

import com.valtarel.ui.results.ChartSegmentFragment;

/**
 * ChartSegmentFragmentBase casts its generated component to this type.
 */
public interface ChartSegmentFragmentComponent {


    void injectChartSegmentFragment(ChartSegmentFragment fragment);
}

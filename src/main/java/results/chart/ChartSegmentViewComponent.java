package results.chart;

import com.valtarel.ui.results.ChartSegmentView;

/**
 * ChartSegmentViewBase casts its generated component to this type.
 */
public interface ChartSegmentViewComponent {


    void injectChartSegmentView(ChartSegmentView view);
}

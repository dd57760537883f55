/*
 * Hilt entry point in the view component whose one method injects a ChartSegmentView;
 * ChartSegmentViewBase.inject calls it.
 */
package results.chart;

import com.valtarel.ui.results.ChartSegmentView;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewComponent;

@EntryPoint
@InstallIn(ViewComponent.class)
public interface ChartSegmentViewComponent {


    void injectChartSegmentView(ChartSegmentView view);
}

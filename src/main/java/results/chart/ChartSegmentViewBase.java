/*
 * Makes the combined chart view inject itself during construction. Both constructors call inject,
 * which asks a ViewComponentManager, created on first use, for the component and passes the view
 * to ChartSegmentViewComponent.
 */
package results.chart;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.CombinedChart;
import com.valtarel.ui.results.ChartSegmentView;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class ChartSegmentViewBase extends CombinedChart implements GeneratedComponentManager {
    public ViewComponentManager componentManager;
    public boolean injected;

    public ChartSegmentViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Injection runs inside this constructor, before any subclass constructor body executes.
        inject();
    }

    public ChartSegmentViewBase(Context context, AttributeSet attrs, int styleAttr) {
        super(context, attrs, styleAttr);
        inject();
    }

    public void inject() {
        if (!injected) {
            injected = true;
            ((ChartSegmentViewComponent) generatedComponent()).injectChartSegmentView((ChartSegmentView) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        // Created on the first call, which the constructors trigger, and reused after that.
        if (componentManager == null) {
            componentManager = new ViewComponentManager(this, false);
        }
        return componentManager.generatedComponent();
    }
}

/*
 * Axis formatter that hides labels by returning an empty string for every value.
 */
package results.chart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.ValueFormatter;

public final class EmptyAxisFormatter extends ValueFormatter {

    @Override
    public String getAxisLabel(float value, AxisBase axis) {
        return "";
    }
}

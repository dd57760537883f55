/*
 * Labels axis values as truncated whole percentages: 42.9 gives "42%", 0.4 gives "0%", and only an
 * exact zero gives an empty label.
 */
package results.chart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.ValueFormatter;

public final class PercentAxisFormatter extends ValueFormatter {

    @Override
    public String getAxisLabel(float value, AxisBase axis) {
        String ret = "";
        if (value != 0f) {
            ret = ((int) value) + "%";
        }
        return ret;
    }
}

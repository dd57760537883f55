/*
 * Turns chart x values into short weekday labels by using each value as an index into the list of
 * Stats.
 */
package results.chart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.joda.time.LocalDate;

import app.valtarel.model.Stats;
import org.joda.time.format.DateTimeFormat;

public final class DateAxisFormatter extends ValueFormatter {
    public final List<Stats> entries;

    public DateAxisFormatter(List<Stats> entries) {
        super();
        this.entries = entries;
    }

    @Override
    public String getAxisLabel(float value, AxisBase axis) {
        String ret = "";
        if (entries != null) {
            // The float is truncated to an index: 2.7 picks the third entry and -0.5 becomes 0,
            // while an index past the end gives null and so an empty label.
            Stats item = CollectionsKt.getOrNull(entries, (int) value);
            if (item != null) {
                LocalDate date = item.getDate();
                if (date != null) {
                    String day = DateTimeFormat.forPattern("EE").print(date);
                    if (day != null) {
                        ret = day;
                    }
                }
            }
        }
        return ret;
    }
}

package results.chart

import app.valtarel.model.Stats
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import org.joda.time.LocalDate

/**
 * A week chart's value taps: entry x indexes [stats]. A day before the programs' start ([startDate]) or after today
 * has nothing logged to show, so its selection is cleared; a day in between stays selected.
 */
class SegmentValueListener(
    private val stats: List<Stats>,
    private val startDate: LocalDate?,
    private val chart: CombinedChart
) : OnChartValueSelectedListener {

    override fun onValueSelected(e: Entry, h: Highlight) {
        val date = stats.getOrNull(e.x.toInt())?.date ?: return chart.highlightValue(null)
        if (date.isAfter(LocalDate()) || (startDate != null && date.isBefore(startDate))) {
            chart.highlightValue(null)
        }
    }

    override fun onNothingSelected() = Unit
}

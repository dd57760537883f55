/*
 * Draws one page of results as a combined chart: each day's average pain is a line colored by pain
 * level against a 0–10 scale, and average adherence is bars against a hidden 0–100 scale. The
 * binding is created in onCreateView and cleared in onDestroyView. Once view state is restored,
 * the fragment observes the results shared with the activity and picks the program at its
 * "POSITION" argument. It then builds both data sets from that program's stats inside a coroutine
 * and configures the axes. painLevelColorRes turns each whole pain level into a color resource.
 */
package com.valtarel.ui.results

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.lantalia.valtarel.nuffield.R
import com.lantalia.valtarel.nuffield.databinding.ChartSegmentBinding
import kotlinx.coroutines.launch
import app.valtarel.model.Stats
import org.joda.time.LocalDate
import results.chart.ChartSegmentFragmentBase
import results.chart.DateAxisFormatter
import results.chart.EmptyAxisFormatter
import results.chart.PercentAxisFormatter
import results.chart.SegmentValueListener

class ChartSegmentFragment : ChartSegmentFragmentBase() {

    /**
     * Scoped to the hosting activity, so every segment page reads the same results list.
     */
    private val resultsViewModel by activityViewModels<ResultsViewModel>()
    /**
     * Non-null only between onCreateView and onDestroyView, and the observer below dereferences it
     * with !!.
     */
    private var binding: ChartSegmentBinding?=null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ChartSegmentBinding.inflate(inflater,container,false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding=null
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
            // Tied to viewLifecycleOwner so observation follows the fragment's view rather than
            // the fragment itself.
            resultsViewModel.results.observe(viewLifecycleOwner) { data ->
                if(data==null) return@observe
            uiScope().launch {
                val position = requireArguments().getInt("POSITION")
                // A position past the end of the results list leaves the chart as it was.
                val programStats = data.getOrNull(position) ?: return@launch
                val chart:ChartSegmentView=binding!!.chart
                val certainDate: LocalDate? = resultsViewModel.getProgramsStartDate()
                val stats:List<Stats> =programStats.stats

                val combinedData = CombinedData()

                // The line is colored per segment: n entries give n−1 segments, and segment i
                // takes the color of its end point i+1. For example, pain values 2, 5 and 8 give
                // two segments colored as levels 5 and 8. A single entry or an empty list still
                // yields one color, taken from a missing point, so level −1 makes it transparent.
                fun List<Entry>.colorsForLine(context: Context): MutableList<Int> {
                    val size = this.count()
                    val lineSegmentsCount = if (size > 1) size - 1 else 1
                    return (0 until lineSegmentsCount).map { i ->
                        val level = this.getOrNull(i + 1)?.y?.toInt() ?: -1
                        ContextCompat.getColor(context, painLevelColorRes(level))
                    }.toMutableList()
                }

                // Each point's circle uses its own level, and toInt truncates, so 4.7 is colored
                // as level 4.
                fun List<Entry>.circleColors(context: Context): List<Int> {
                    return this.map { entry -> ContextCompat.getColor(context, painLevelColorRes(entry.y.toInt())) }
                }
                // Only stats dated today or earlier become pain points, and a missing painAvg is
                // plotted as 0.
                val painEntries = stats.filter {  !it.date.isAfter(LocalDate())
                }.mapIndexed { index, statsSetPait ->
                    Entry(index.toFloat(), statsSetPait.painAvg?.toFloat() ?: 0f)
                }

                // Update graphic elements:
                val set = LineDataSet(painEntries, "pain")
                set.colors = painEntries.colorsForLine(chart.context)
                set.setCircleColors(painEntries.circleColors(chart.context))
                set.setDrawCircleHole(false)
                set.circleRadius = 4f
                set.circleHoleRadius = 3f
                set.lineWidth = 2f
                set.setDrawHighlightIndicators(false)
                val lineData = LineData(set)
                lineData.setDrawValues(false)
                combinedData.setData(lineData)


                // Update graphic elements:
                val adherenceValues = stats.mapIndexedNotNull { index, statsSetPait ->
                    statsSetPait.adherenceAvg?.let { BarEntry(index.toFloat(), it.toFloat()) }
                }

                val set1 = BarDataSet(adherenceValues, "Adherence")
                // Bars are scaled by the right axis (0–100, set below), while the pain line uses
                // the left axis range of 0–10.
                set1.axisDependency = YAxis.AxisDependency.RIGHT
                set1.setColor(ContextCompat.getColor(chart.context, R.color.chart_adherence_bar_color), 255)
                set1.setHighLightAlpha(1)
                set1.setHighLightColor(ContextCompat.getColor(chart.context, R.color.chart_adherence_bar_color)) // color for highlighted bar
                val barData = BarData(set1)
                barData.setDrawValues(false)
                // At 0.45 x units per bar, bars centered on whole indices leave a gap between
                // neighbors.
                barData.setBarWidth(.45f)
                combinedData.setData(barData)

                //Now layout adjustments:
                chart.setData(combinedData)
                chart.disableScroll()
                chart.setDragEnabled(false)
                chart.setScaleEnabled(false)
                chart.setPinchZoom(false)
                chart.setDrawGridBackground(false)
                chart.setDrawBorders(false)
                chart.setDrawValueAboveBar(false)
                chart.setDoubleTapToZoomEnabled(false)
                // The bottom offset leaves room under the content for the date labels and the
                // ticks drawn by the custom renderer.
                chart.setViewPortOffsets(0f, 0f, 0f, 60f)
                chart.xAxis.run {
                    // Renderer that draws a tick below the axis at each label position:
                    val renderer =
                        ChartSegmentView.SegmentAxisRenderer(chart.viewPortHandler, chart.xAxis, chart.mLeftAxisTransformer)
                    // Replaces the default x-axis renderer so that a tick is drawn below the axis
                    // line at each label.
                    chart.setXAxisRenderer(renderer)
                    setDrawGridLines(false)
                    setDrawGridLinesBehindData(false)
                    axisLineWidth = 1.2f
                    this.position = XAxis.XAxisPosition.BOTTOM
                    // A range of −0.5 to 6.5 shows indices 0 through 6 with half a slot of margin
                    // at each side. With scrolling and scaling off, any later index stays out of
                    // view.
                    axisMinimum = -0.5f
                    axisMaximum = 6.5f
                    valueFormatter =
                        DateAxisFormatter(stats)
                }
                chart.axisLeft.run {
                    setDrawAxisLine(false)
                    axisMaximum = 10f
                    axisMinimum = 0f
                    valueFormatter = EmptyAxisFormatter()
                }
                chart.axisRight.run {
                    // The axis is not drawn, but its 0–100 range still applies to the adherence
                    // bars bound to it.
                    isEnabled = false
                    setDrawAxisLine(false)
                    axisMaximum = 100f
                    axisMinimum = 0f
                    valueFormatter =
                        PercentAxisFormatter()
                }
                chart.legend.isEnabled = false
                chart.description.isEnabled = false
                // A tap on a value passes the full stats list, the program start date and the
                // chart to SegmentValueListener.
                chart.setOnChartValueSelectedListener(
                    SegmentValueListener(
                        stats,
                        certainDate,
                        chart
                    )
                )
                // Resets any zoom or viewport scaling before the chart is redrawn.
                chart.fitScreen()
                chart.invalidate()
            }
        }
    }

    /**
     * −1 marks a line segment with no end point and is transparent. Any other level outside 0–10
     * falls back to the color for level 0.
     */
    private fun painLevelColorRes(level: Int) = when (level) {
        -1 -> R.color.transparent
        0 -> R.color.pain_level_0
        1 -> R.color.pain_level_1
        2 -> R.color.pain_level_2
        3 -> R.color.pain_level_3
        4 -> R.color.pain_level_4
        5 -> R.color.pain_level_5
        6 -> R.color.pain_level_6
        7 -> R.color.pain_level_7
        8 -> R.color.pain_level_8
        9 -> R.color.pain_level_9
        10 -> R.color.pain_level_10
        else -> R.color.pain_level_0
    }

}

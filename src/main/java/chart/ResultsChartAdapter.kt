package chart

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.valtarel.model.ProgramStats
import com.valtarel.ui.results.ChartSegmentFragment

/** The results pager's pages: one ChartSegmentFragment a week, which reads its week by its "POSITION" argument. */
class ResultsChartAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    var weeks = listOf<ProgramStats>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = weeks.size

    override fun createFragment(position: Int): Fragment =
        ChartSegmentFragment().apply { arguments = bundleOf("POSITION" to position) }
}

package grid

import androidx.recyclerview.widget.GridLayoutManager
import app.home.tiles.EducationCardAdapter
import app.home.tiles.ProgramCardAdapter2
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter

/**
 * Spans for the today list on a two-column grid: the compact exercise and education cards share a
 * row (one span each); every other tile fills the row.
 */
class TodaySpanSizeLookup(private val adapter: AsyncListDifferDelegationAdapter<Any>) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int = when (adapter.items.getOrNull(position)) {
        is ProgramCardAdapter2.ProgramCardItem, is EducationCardAdapter.EducationItem -> 1
        else -> 2
    }
}

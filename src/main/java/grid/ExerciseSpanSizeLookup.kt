package grid

import androidx.recyclerview.widget.GridLayoutManager
import app.valtarel.model.EducationalContent
import app.valtarel.model.ProgramDayExercise
import fragmentbase.ItemSource

/**
 * Spans for a day of the day plan on a two-column grid: exercise and educational cards share a row
 * (one span each); headers, separators and the other rows fill the row.
 */
class ExerciseSpanSizeLookup(private val items: ItemSource) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int = when (items.itemAt(position)) {
        is ProgramDayExercise, is EducationalContent -> 1
        else -> 2
    }
}

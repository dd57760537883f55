/*
 * Sets the insets around each item in a GridLayoutManager list; any other layout manager fails the
 * cast. Items spanning two columns get the side margin on both sides. Narrower cells get the full
 * margin on a row's outer edges and half of it between cells, so neighbouring halves add up to one
 * margin. Each item gets a top offset, and items in the same row as the last item also get a
 * bottom offset. Logo tiles end up with no horizontal inset.
 */
package app.dayplan

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lantalia.valtarel.core.util.setLeftInLayoutDirection
import com.lantalia.valtarel.core.util.setRightInLayoutDirection
import com.lantalia.valtarel.nuffield.R

class ItemSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val layoutParams = view.layoutParams as RecyclerView.LayoutParams
        layoutParams.viewLayoutPosition
        // outRect is reused between calls, so it is cleared before any side is set.
        outRect.set(0, 0, 0, 0)
        val VERTICAL_OFFSET = parent.context.resources.getDimensionPixelOffset(R.dimen.rf_today_tile_vertical_offset)
        val MARGIN = parent.context.resources.getDimensionPixelSize(R.dimen.rf_horizontal_margin)
        val count = parent.adapter?.itemCount

        // While a changed data set is laid out again, the adapter position is not known yet: the
        // position the view is laid out at stands in.
        val absolutePosition = parent.getChildAdapterPosition(view)
            .takeIf { it != RecyclerView.NO_POSITION } ?: layoutParams.viewLayoutPosition

        val layoutManager = parent.getLayoutManager() as GridLayoutManager
        val spanCount = layoutManager.spanCount
        val spanSize =
                layoutManager.spanSizeLookup.getSpanIndex(absolutePosition, spanCount)
        // spanIndex2 is the row the item falls in, used to compare it with its neighbours and with
        // the last item.
        val spanIndex2 = layoutManager.spanSizeLookup.getSpanGroupIndex(absolutePosition, spanCount)
        val viewType = parent.getChildViewHolder(view).itemViewType
        // With no adapter, every item is treated as last.
        val isLastFromCount = count == null || count - 1 == absolutePosition
        // True for every item in the final row, not just the last item, so the whole row gets a
        // bottom offset.
        val isLastFromSpan = if (count != null) {
            spanIndex2 == layoutManager.spanSizeLookup.getSpanGroupIndex(count - 1, spanCount)
        } else {
            false
        }
        // Two-span items are inset by the full margin on both sides.
        when (layoutManager.spanSizeLookup.getSpanSize(absolutePosition)) {
            2 -> {
                outRect.left = MARGIN
                outRect.right = MARGIN
            }
            else -> {
                // Check if the previous/next item is on the same row
                val hasPrev: Boolean = if (absolutePosition > 0) {
                    layoutManager.spanSizeLookup.getSpanGroupIndex(absolutePosition - 1, spanCount) == spanIndex2
                } else {
                    false
                }
                // The neighbour check runs only when the item is neither the first nor the last,
                // so it never asks about a position past the end.
                val hasNext: Boolean = if (absolutePosition > 0 && !isLastFromCount) {
                    layoutManager.spanSizeLookup.getSpanGroupIndex(absolutePosition + 1, spanCount) == spanIndex2
                } else {
                    false
                }

                // Worked example with spanCount 2 and two one-span items in a row. The first item
                // starts in column 0 with no previous item, so it gets MARGIN on the left and
                // MARGIN/2 on the right. The second starts in column 1 with no next item in the
                // row, so it gets MARGIN/2 on the left and MARGIN on the right.
                if (!hasPrev && spanSize == 0)
                    outRect.setLeftInLayoutDirection(MARGIN)
                else
                    outRect.setLeftInLayoutDirection(MARGIN / 2)

                if (!hasNext && spanSize == spanCount - 1)
                    outRect.setRightInLayoutDirection(MARGIN)
                else
                    outRect.setRightInLayoutDirection(MARGIN / 2)

            }
        }
        // Each item gets a top offset, so rows are VERTICAL_OFFSET apart, and only the final row
        // adds one below.
        outRect.top = VERTICAL_OFFSET


        if (isLastFromSpan) {
            outRect.bottom = VERTICAL_OFFSET
        }

        // Logo tiles get no horizontal insets
        if (viewType == 7) {
            // This runs after the span logic, so it overrides the margins set above for view type
            // 7.
            outRect.setLeftInLayoutDirection(0)
            outRect.setRightInLayoutDirection(0)
        }
    }
}

package app.today

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lantalia.valtarel.core.util.setLeftInLayoutDirection
import com.lantalia.valtarel.core.util.setRightInLayoutDirection
import com.lantalia.valtarel.nuffield.R

/**
 * Item decoration to add margins to the tiles on
 * the today screen
 */
class TodayTileDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        (view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition

        // Starts from zero so each branch below sets only the sides it needs.
        outRect.set(0, 0, 0, 0)

        val horizontalMargin =
            parent.context.resources.getDimensionPixelSize(R.dimen.rf_horizontal_margin)

        // getDimensionPixelOffset truncates. The horizontal margin uses getDimensionPixelSize,
        // which rounds and never yields 0 for a nonzero dimension.
        val verticalMargin =
            parent.context.resources.getDimensionPixelOffset(R.dimen.rf_today_tile_vertical_offset)

        // This is null without an adapter; then no tile gets a bottom offset.
        val size = parent.adapter?.itemCount
        val position = parent.getChildAdapterPosition(view)
        val layoutManager = parent.layoutManager as GridLayoutManager
        val spanCount = layoutManager.spanCount

        layoutManager.spanSizeLookup.getSpanIndex(position, spanCount)
        val group = layoutManager.spanSizeLookup.getSpanGroupIndex(position, spanCount)

        // Position 0 never takes this branch. Any later tile whose K.a value matches the
        // previous position's gets only a top and end margin.
        if (position > 0 && layoutManager.spanSizeLookup.getSpanGroupIndex(position - 1, spanCount) == group) {
            // Same group as the previous tile
            outRect.top = verticalMargin
            outRect.setRightInLayoutDirection(horizontalMargin)
            return
        }

        // Every other tile gets both start and end margins.
        outRect.setLeftInLayoutDirection(horizontalMargin)
        outRect.setRightInLayoutDirection(horizontalMargin)

        // View type 16 gets no vertical offsets
        if (parent.getChildViewHolder(view).itemViewType == 16) {
            return
        }

        outRect.top = verticalMargin
        // Apply the bottom offset to the last tile
        if (size != null && size - 1 == position) {
            // Example: with 5 items, only position 4 gets the bottom offset.
            outRect.bottom = verticalMargin
        }
    }
}

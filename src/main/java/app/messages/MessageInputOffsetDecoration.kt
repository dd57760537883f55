/*
 * Computes message list item margins from dimension resources. The space under adapter position 0
 * reads inputView's height at the moment offsets are computed, which is why
 * InputLayoutChangeListener notifies item 0 when the input's height changes.
 */
package app.messages

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lantalia.valtarel.nuffield.R

class MessageInputOffsetDecoration(val inputView: View) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val params: RecyclerView.LayoutParams = view.layoutParams as RecyclerView.LayoutParams
        params.viewLayoutPosition
        // Clearing first leaves the bottom at zero for every item except position 0.
        outRect.set(0, 0, 0, 0)
        val resources = parent.context.resources

        // every item gets the same top and side offsets
        val verticalOffset =
            resources.getDimensionPixelOffset(R.dimen.vertical_message_offset)

        val horizontalOffset =
            resources.getDimensionPixelOffset(R.dimen.horizontal_message_offset)

        outRect.top = verticalOffset
        outRect.left = horizontalOffset
        outRect.right = horizontalOffset

        // the item at adapter position 0 also leaves room for the input view below it
        if (parent.getChildAdapterPosition(view) == 0) {
            // getDimension returns a float that toInt truncates; for example, a 150 px input plus
            // 12.6 px gives 162.
            outRect.bottom = inputView.height + resources.getDimension(R.dimen.message_input_offset).toInt()
        }
    }
}

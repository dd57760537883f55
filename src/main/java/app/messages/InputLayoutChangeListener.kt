package app.messages

import android.view.View
import com.valtarel.ui.messages.MessagesFragment

/**
 * pendingScrollIndex holds the input height from the last layout. It is updated on every call, so
 * each height change is handled once.
 */
class InputLayoutChangeListener(val fragment: MessagesFragment) : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {

        // detect any height changes and update the list's bottom offset
        if (v.height != fragment.pendingScrollIndex) {

            // only update the list if it has elements
            if ((fragment.binding!!.recycler.adapter?.itemCount ?: 0) > 0) {
                // Rebinding item 0 makes the decoration recompute its bottom offset from the new
                // input height.
                fragment.binding!!.recycler.adapter?.notifyItemRangeChanged(0, 1, null)
            }

            // if the input grew, scroll the list by the height difference
            if (v.height > fragment.pendingScrollIndex) {
                fragment.binding!!.recycler.scrollBy(0, v.height - fragment.pendingScrollIndex)
            }
        }
        fragment.pendingScrollIndex = v.height
    }
}

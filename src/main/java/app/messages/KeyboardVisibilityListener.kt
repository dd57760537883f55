/*
 * Detects the soft keyboard on each global layout pass from the gap between the root view height
 * and the visible window frame. The fragment's hasPendingScroll flag holds the last detected
 * state, so each show or hide transition scrolls the recycler to position 0 once.
 */
package app.messages

import android.graphics.Rect
import android.view.ViewTreeObserver
import com.valtarel.ui.messages.MessagesFragment
import com.valtarel.ui.root.MainActivity

class KeyboardVisibilityListener(val fragment: MessagesFragment) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        fragment.binding?.root?.apply {
            val r = Rect()
            this.getWindowVisibleDisplayFrame(r)
            val screenHeight = this.rootView.height

            // For example, a root height of 2000 and a frame bottom of 1200 give 800, which is
            // above the 300 threshold, so the keyboard counts as shown.
            val keypadHeight = screenHeight - r.bottom

            if (keypadHeight > screenHeight * 0.15) { // 0.15 ratio is perhaps enough to determine keypad height.
                if (!fragment.hasPendingScroll) {
                    fragment.hasPendingScroll = true

                    // leave full screen mode while the keyboard is shown
                    (fragment.requireActivity() as MainActivity).rawSetFullScreen(false)

                    fragment.binding?.recycler?.scrollToPosition(0)
                }
            } else {
                if (fragment.hasPendingScroll) {
                    fragment.hasPendingScroll = false
                    fragment.binding?.recycler?.scrollToPosition(0)
                }

                (fragment.activity as MainActivity?)?.rawSetFullScreen(true)
                fragment.handler.postDelayed(KeyboardHideTask.task, 20L)
            }
        }
    }
}

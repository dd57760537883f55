/*
 * Sends the fragment's message on the Enter key's ACTION_DOWN and consumes that event; the
 * matching ACTION_UP and all other keys return false and pass through.
 */
package app.messages

import android.view.KeyEvent
import android.view.View
import com.valtarel.ui.messages.MessagesFragment

class SendOnKeyListener(val fragment: MessagesFragment) : View.OnKeyListener {

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        val consumed = when {
            event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER -> {
                fragment.sendMessage()
                true
            }
            else -> false
        }
        return consumed
    }
}

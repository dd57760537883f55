/*
 * Sends the fragment's message when the keyboard's Send action fires and returns true; any other
 * action returns false, so default handling still applies.
 */
package app.messages

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.valtarel.ui.messages.MessagesFragment

class EditorActionListener(val fragment: MessagesFragment) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean = when (actionId) {
        EditorInfo.IME_ACTION_SEND -> {
            fragment.sendMessage()
            true
        }
        else -> false
    }
}

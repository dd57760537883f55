package app.messages

import android.content.res.Configuration
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import com.valtarel.ui.messages.MessagesFragment

/**
 * Every touch event is consumed. performClick runs only for ACTION_UP.
 */
class InputTouchListener(val fragment: MessagesFragment) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val consumed = when (event.action) {
            MotionEvent.ACTION_UP -> {
                val manager = ContextCompat.getSystemService(
                    fragment.requireContext(),
                    InputMethodManager::class.java
                )
                if (v.hasFocus()) {
                    // force the soft keyboard when a hardware keyboard is present
                    if (fragment.resources.configuration.keyboard != Configuration.KEYBOARD_NOKEYS) {
                        manager?.showSoftInput(v, InputMethodManager.SHOW_FORCED)
                    } else {
                        manager?.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT)
                    }
                } else {
                    // Focus moves to the input, but showSoftInput is still called with the touched
                    // view v.
                    fragment.binding!!.input.requestFocus()
                    manager?.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT)
                }
                true
            }
            else -> true
        }
        if (event.action == MotionEvent.ACTION_UP) v.performClick()
        return consumed
    }
}

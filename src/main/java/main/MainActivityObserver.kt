/*
 * Updates the main activity's bottom navigation from observed values, and the behaviour is fixed
 * by kind when the observer is built. Each observed source therefore needs its own instance with a
 * matching kind and value type.
 */
package main

import androidx.lifecycle.Observer
import com.valtarel.ui.root.MainActivity
import com.lantalia.valtarel.nuffield.R

/** Kind 0 shows or removes the messages badge, 1 toggles the fourth menu item, anything else sets the program badge count. */
class MainActivityObserver(
    private val activity: MainActivity,
    private val kind: Int
) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        when (kind) {
            0 -> {
                // A value that isn't a Boolean, null included, makes the cast throw.
                if (it as Boolean)
                    activity.binding.bottomNav.getOrCreateBadge(R.id.messages)
                else
                    activity.binding.bottomNav.removeBadge(R.id.messages)
            }
            // Index 3 is the fourth menu item, counting from zero.
            1 -> {
                (activity.binding.bottomNav.menu.getItem(3))?.isVisible = it as Boolean
            }
            else -> {
                // Zero or a negative count removes the badge, while 3 creates the badge if needed
                // and shows 3.
                if (it as Int > 0) {
                    activity.binding.bottomNav.getOrCreateBadge(R.id.program).number = it
                } else
                    activity.binding.bottomNav.removeBadge(R.id.program)
            }
        }
    }
}

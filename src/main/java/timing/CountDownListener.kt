package timing

import android.content.Context
import com.lantalia.valtarel.nuffield.R

/** A duration in seconds split for display: seconds under a minute, whole minutes from there. */
class CountDownListener(private val seconds: Int) {
    fun valuePart(): String = (if (seconds < 60) seconds else seconds / 60).toString()

    fun unitPart(context: Context): String =
        context.getString(if (seconds < 60) R.string.seconds_unit else R.string.minutes_unit)
}

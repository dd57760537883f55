package format

import android.content.Context
import com.lantalia.valtarel.nuffield.R

/** A duration given in seconds, shown in seconds under a minute and in whole minutes from there. */
class TimeAmount(private val seconds: Int) {
    fun value(): Int = if (seconds < 60) seconds else seconds / 60

    fun unitLabel(context: Context): String =
        context.getString(if (seconds < 60) R.string.seconds_unit else R.string.minutes_unit)
}

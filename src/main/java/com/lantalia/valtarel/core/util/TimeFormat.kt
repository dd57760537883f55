package com.lantalia.valtarel.core.util

import android.content.Context

/** These seconds as a count-down clock, m:ss (90 gives 1:30). */
@Suppress("UNUSED_PARAMETER")
fun Int.secondsCountDownTimerFormat(context: Context): String = "%d:%02d".format(this / 60, this % 60)

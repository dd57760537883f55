package logging

import android.util.Log

/** The app's log: messages and caught exceptions go to logcat under one tag. */
object Logger2 {
    private const val TAG = "Valtarel"

    fun info(message: String) {
        Log.i(TAG, message)
    }

    fun debug(message: String) {
        Log.d(TAG, message)
    }

    fun error(message: String) {
        Log.e(TAG, message)
    }

    fun error(throwable: Throwable) = log(throwable)

    fun log(throwable: Throwable) {
        Log.e(TAG, throwable.message, throwable)
    }
}

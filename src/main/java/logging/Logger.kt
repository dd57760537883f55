package logging

import android.util.Log

/**
 * The app's log, on android.util.Log; a Throwable is logged with its stack trace.
 */
object Logger {
    private const val TAG = "Valtarel"

    fun log(message: Any?) {
        Log.d(TAG, message.toString(), message as? Throwable)
    }

    fun debug(message: String) {
        Log.d(TAG, message)
    }

    fun info(message: String) {
        Log.i(TAG, message)
    }

    fun error(message: Any?) {
        Log.e(TAG, message.toString(), message as? Throwable)
    }
}

fun Throwable.log() = Logger.error(this)

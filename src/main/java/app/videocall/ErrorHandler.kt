/*
 * Error callbacks for promises, chosen by kind: 0 logs through Logger2, 1 and 2 print the stack
 * trace, and any other kind passes the error to ConferenceService.f. Kinds 0 to 2 throw on a null
 * error because of !!.
 */
package app.videocall

import com.calvofen.promise.solve.ErrorPromise
import com.calvofen.sdk.services.ConferenceService
import logging.Logger2

class ErrorHandler(val kind: Int) : ErrorPromise {
    override fun onError(error: Throwable?) {
        when (kind) {
            0 -> Logger2.logError(error!!)
            1 -> error!!.printStackTrace()
            2 -> error!!.printStackTrace()
            else -> ConferenceService.f(error)
        }
    }

    companion object {
        @JvmField
        val ERROR_LOGGER = ErrorHandler(0)
        @JvmField
        val STACK_TRACE_PRINTER = ErrorHandler(1)
        @JvmField
        val STACK_TRACE_PRINTER_ALT = ErrorHandler(2)
        @JvmField
        val CONFERENCE_ERROR_HANDLER = ErrorHandler(3)
    }
}

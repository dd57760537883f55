/*
 * Implements ErrorHandler by passing every exception to Logger2.log and rethrowing nothing.
 */
package errors

import handlers.ErrorHandler
import logging.Logger2

object LoggingExceptionHandler : ErrorHandler {
    override fun handleException(exception: Exception) {
        Logger2.log(exception)
    }
}

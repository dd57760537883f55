/*
 * Wraps another sink so that the first IOException from a write, flush or close sets hasErrors and
 * goes to onException instead of being thrown. After that, flush and close return at once and
 * writes no longer reach the delegate, so onException runs at most once.
 */
package app.net.cache

import dg.g_2
import dg.k_2
import dg.y_2
import java.io.IOException

/**
 * A sink that swallows all write, flush & close exceptions and notifies the provided [onException] method.
 */
open class FaultHidingSink internal constructor(delegate: y_2,
    private val onException: (IOException) -> Unit
): k_2(delegate) {
  /**
   * Once set, this flag is never reset.
   */
  var hasErrors: Boolean = false

  @Throws(IOException::class)
  override fun w0(source: g_2, byteCount: Long) {
    if (hasErrors) {
      source.v(byteCount)
      return
    }
    try {
      super.w0(source, byteCount)
    } catch (e: IOException) {
      hasErrors = true
      onException(e)
    }

  }

  @Throws(IOException::class)
  override fun flush() {
    if (hasErrors) return
    try {
      s.flush()
    } catch (e: IOException) {
      hasErrors = true
      onException(e)
    }

  }

  @Throws(IOException::class)
  override fun close() {
    if (hasErrors) return
    try {
      super.close()
    } catch (e: IOException) {
      hasErrors = true
      onException(e)
    }

  }
}

/*
 * Pairs a resume result with the callback to run on cancellation.
 */
package coroutines.internal

import kotlin.jvm.JvmField

data class CompletedWithCancellation(
	@JvmField val result: Any?,
	@JvmField val onCancellation: (cause: Throwable) -> Unit
)

/*
 * Records a resume result with an optional cancel handler, cancellation callback,
 * idempotent-resume token and cancel cause.
 */
package coroutines.internal

import kotlin.jvm.JvmField

data class CompletedContinuation(
	@JvmField val result: Any?,
	@JvmField val cancelHandler: CancelHandler? = null,
	@JvmField val onCancellation: ((cause: Throwable) -> Unit)? = null,
	@JvmField val idempotentResume: Any? = null,
	@JvmField val cancelCause: Throwable? = null
)
